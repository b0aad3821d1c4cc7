/*
 * Gives typed access to a navigation drawer screen's views: the drawer layout, its navigation
 * view, a content layout, a toolbar, a tab strip and a view pager. The constructor only stores the
 * views it is given. Each field is final, so the set of views is fixed for the binding's lifetime.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class MainDrawerBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public MainDrawerBinding(View view, DrawerLayout drawerLayout2, LinearLayout linearLayout, NavigationView navigationView2, TabLayout tabLayout2, MaterialToolbar materialToolbar, ViewPager2 viewPager2) {
        // No binding component and a local field count of zero, so this base binding observes no
        // data fields of its own.
        super(null, view, 0);
        this.drawerLayout = drawerLayout2;
        this.contentLayout = linearLayout;
        this.navigationView = navigationView2;
        this.tabLayout = tabLayout2;
        this.toolbar = materialToolbar;
        this.viewPager = viewPager2;
    }
}
