/*
 * A data-binding base exposing the donate screen's root RelativeLayout; the parent gets no binding
 * component and zero observable fields.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps the root RelativeLayout, assigned once when the binding is built.
 */
public abstract class ActivityDonateBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public ActivityDonateBinding(View view, RelativeLayout relativeLayout) {
        super(null, view, 0);
        this.rootLayout = relativeLayout;
    }
}
