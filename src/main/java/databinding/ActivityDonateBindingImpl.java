/*
 * Data-binding implementation that locates the layout's views by id, checks their types by
 * casting, and tracks pending rebinding work in a flag word guarded by the object's lock. No
 * variables are bound, so b0 only clears the flags and c0 only reports whether any are set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import binding.ActivityDonateBinding;

public final class ActivityDonateBindingImpl extends ActivityDonateBinding {
    /**
     * Six entries with values 1 to 6; the array size passed below must stay one larger than the
     * highest value.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor then narrows it to 1, so c0 reports pending work
     * until b0 clears it.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Keys are view ids. Each value is the slot in the bindings array where that view lands,
        // and slot 0 holds the root.
        sparseIntArray.put(2131296485, 1);
        sViewsWithIds.put(2131296639, 2);
        sViewsWithIds.put(2131296496, 3);
        sViewsWithIds.put(2131296828, 4);
        sViewsWithIds.put(2131296340, 5);
        sViewsWithIds.put(2131296827, 6);
    }

    public ActivityDonateBindingImpl(View view) {
        // Size 7 is the highest map value, 6, plus one.
        this(view, ViewDataBinding.e0(view, 7, sViewsWithIds));
    }

    private ActivityDonateBindingImpl(View view, Object[] bindings) {
        // The local views go unused beyond their casts; only the root RelativeLayout reaches the
        // parent.
        super(view, (RelativeLayout) bindings[0]);
        // The casts check the view types of the inflated layout
        LinearLayout linearLayout = (LinearLayout) bindings[5];
        TextView textView = (TextView) bindings[1];
        LinearLayout secondLinearLayout = (LinearLayout) bindings[3];
        CardView cardView = (CardView) bindings[2];
        ImageButton imageButton = (ImageButton) bindings[6];
        ImageButton secondImageButton = (ImageButton) bindings[4];
        this.rootLayout.setTag(null);
        g0(view);
        // Written under the same lock that b0 and c0 use to read and clear it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        f0();
    }

    @Override
    public final void b0() {
        synchronized (this) {
            // Clearing under the lock pairs with c0's locked read; a long write is not guaranteed
            // to be atomic in Java without it.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c0() {
        synchronized (this) {
            // Any nonzero bit, including the constructor's 1, counts as pending work.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
