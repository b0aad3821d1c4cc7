package app.pdf.ui;

import com.first.puc.MainActivity;

import java.util.ArrayList;

public final class TabsPagerAdapter extends androidx.viewpager2.adapter.e_2 {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public TabsPagerAdapter(MainActivity mainActivity) {
        super(mainActivity);
    }

    /**
     * Always reports two pages, however many entries fragments or titles hold.
     */
    @Override
    public final int a() {
        return 2;
    }

}
