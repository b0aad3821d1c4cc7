/*
 * Supplies ViewPager2 pages for MainActivity from the fragments list, which must be filled before
 * paging. getItemCount always returns 2, so fragments needs at least two entries or createFragment
 * throws IndexOutOfBoundsException.
 */
package app.pdf.ui;

import androidx.fragment.app.Fragment;

import com.first.puc.MainActivity;

import java.util.ArrayList;

public final class TabsPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public TabsPagerAdapter(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

}
