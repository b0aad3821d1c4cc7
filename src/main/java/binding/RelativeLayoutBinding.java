package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps the root RelativeLayout, assigned once when the binding is built.
 */
public abstract class RelativeLayoutBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public RelativeLayoutBinding(View view, RelativeLayout relativeLayout) {
        super(null, view, 0);
        this.rootLayout = relativeLayout;
    }
}
