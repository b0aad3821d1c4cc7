/*
 * Binds the main drawer layout: a DrawerLayout root plus a LinearLayout, NavigationView,
 * TabLayout, MaterialToolbar and ViewPager2, all found by index through a five-entry id table.
 * After the super call stores them, only the root's tag is cleared. The flags carry no data: the
 * constructor sets 1, b0 resets them to 0 and c0 tests for any bit, so nothing is written into the
 * views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import binding.MainDrawerBinding;

public final class ActivityMainBindingImpl extends MainDrawerBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 until the constructor stores 1; both values keep c0 true until the first b0.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Five entries with values 1 to 5; the array size below is one more than the highest
        // value.
        sparseIntArray.put(2131296532, 1);
        sViewsWithIds.put(2131296808, 2);
        sViewsWithIds.put(2131296768, 3);
        sViewsWithIds.put(2131296833, 4);
        sViewsWithIds.put(2131296623, 5);
    }

    public ActivityMainBindingImpl(View view) {
        // Size 6 is the highest map value, 5, plus one.
        this(view, ViewDataBinding.e0(view, 6, sViewsWithIds));
    }

    private ActivityMainBindingImpl(View view, Object[] bindings) {
        // Indexes go out of order: 5 is the NavigationView, 3 the TabLayout, 2 the toolbar, 4 the
        // pager. Index 0 is the DrawerLayout root.
        super(view, (DrawerLayout) bindings[0], (LinearLayout) bindings[1], (NavigationView) bindings[5], (TabLayout) bindings[3], (MaterialToolbar) bindings[2], (ViewPager2) bindings[4]);
        // drawerLayout is the parent's field, filled by the super call, so this line must come
        // after it.
        this.drawerLayout.setTag(null);
        g0(view);
        // Set under the lock that b0 and c0 use.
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
