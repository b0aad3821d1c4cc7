/*
 * Binds a layout holding a RelativeLayout root, a MaterialToolbar and a RecyclerView, found by
 * index through an id table built once per class. The constructor clears the root's tag and marks
 * the binding dirty. After that, b0 only clears the flags and c0 reports whether any bit is set,
 * so no values are ever pushed into the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import binding.RecyclerToolbarBinding;

public final class ActivityLanBindingImpl extends RecyclerToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so c0 answers true from creation until the first b0.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296808, 1);
        sViewsWithIds.put(2131296694, 2);
    }

    public ActivityLanBindingImpl(View view) {
        // Size 3 is the highest map value, 2, plus one.
        this(view, ViewDataBinding.e0(view, 3, sViewsWithIds));
    }

    private ActivityLanBindingImpl(View view, Object[] bindings) {
        // Index 2 is cast to the RecyclerView and index 1 to the toolbar; index 0 must be a
        // RelativeLayout.
        super(view, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        g0(view);
        // Marked dirty under the same lock b0 and c0 use.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        f0();
    }

    @Override
    public final void b0() {
        // Zeroing the flags is the whole pass, since nothing here is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c0() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
