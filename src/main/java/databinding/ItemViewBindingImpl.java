/*
 * Binds a list item with a LinearLayout root, a ShapeableImageView and a TextView, found by index
 * through a table keyed by R.id.avatar and R.id.title. The constructor clears the root's tag and
 * sets flag 1. After that, b0 resets the flags and c0 reports any set bit, so no data reaches the
 * views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.first.puc.R;
import com.google.android.material.imageview.ShapeableImageView;

import binding.ImageTitleBinding;

public final class ItemViewBindingImpl extends ImageTitleBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public ItemViewBindingImpl(View view) {
        // Size 3 is the highest map value, 2, plus one; index 0 is the LinearLayout root.
        this(view, ViewDataBinding.e0(view, 3, sViewsWithIds));
    }

    private ItemViewBindingImpl(View view, Object[] bindings) {
        // Index 2, keyed by R.id.title, becomes the TextView, and index 1, keyed by R.id.avatar,
        // becomes the image, in the parent's argument order.
        super(view, (TextView) bindings[2], (ShapeableImageView) bindings[1]);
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
