/*
 * Wraps a RecyclerView handed in by the caller, extending ViewDataBinding directly with no id
 * table or index lookup. Its only other state is mDirtyFlags, which b0 zeroes and c0 tests under
 * this object's lock; nothing is written into the view.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Flags start at 0, so c0 returns false until a bit is set; b0 only clears them.
 */
public final class FragmentStudyMaterialBindingImpl extends ViewDataBinding {
    public long mDirtyFlags;
    public final RecyclerView recyclerView;

    /**
     * Holds the RecyclerView, assigned once.
     */
    public FragmentStudyMaterialBindingImpl(View view, RecyclerView recyclerView2) {
        super(null, view, 0);
        this.recyclerView = recyclerView2;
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
