/*
 * Extends ViewDataBinding directly and keeps no view fields: the constructor fetches the single
 * root LinearLayout, clears its tag and sets flag 1. b0 then zeroes the flags and c0 reports
 * whether any bit remains, both under this object's lock.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binds no views of its own: the header's title is fixed text, so only the root is looked up.
 */
public final class NavHeaderBindingImpl extends ViewDataBinding {
    public long mDirtyFlags = -1;

    public NavHeaderBindingImpl(View view) {
        super(null, view, 0);
        Object[] bindings = ViewDataBinding.e0(view, 1, null);
        ((LinearLayout) bindings[0]).setTag(null);
        g0(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        f0();
    }

    @Override
    public final void b0() {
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
