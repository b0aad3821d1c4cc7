/*
 * Keeps final typed references to a screen's recycler list and its toolbar, set once by the
 * constructor; the base binding gets no component and no observed fields.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public RecyclerToolbarBinding(View view, RecyclerView recyclerView2, MaterialToolbar materialToolbar) {
        super(null, view, 0);
        this.recyclerView = recyclerView2;
        this.toolbar = materialToolbar;
    }
}
