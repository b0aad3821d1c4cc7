/*
 * Binds a layout made of one TextView root, which the parent keeps as titleView. The constructor
 * clears that view's tag and sets flag 1. b0 only resets the flags and c0 reports any set bit, so
 * this class never writes a title.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import binding.TitleBinding;

public final class ToolbarLanBindingImpl extends TitleBinding {
    public long mDirtyFlags = -1;

    public ToolbarLanBindingImpl(View view) {
        // A single view: the root TextView at index 0, so no id table is needed.
        this(view, ViewDataBinding.e0(view, 1, null));
    }

    private ToolbarLanBindingImpl(View view, Object[] bindings) {
        super(view, (TextView) bindings[0]);
        // titleView is filled by the super call, so this must follow it.
        this.titleView.setTag(null);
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
