package com.first.puc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.pdf.ui.ImageItem;
import app.pdf.ui.ItemAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the real start. Opens the main screen on a tab and picks a subject there. */
final class MainScreenPick {
    private MainScreenPick() {
    }

    /** Returns the intent the main screen starts when the subject with this code is picked. */
    static Intent pick(int tab, String code) {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        launch.putExtra("shortcut", tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) main.binding.viewPager.getChildAt(0);
        ViewGroup page = (ViewGroup) pages.getLayoutManager().findViewByPosition(main.binding.viewPager.getCurrentItem());
        RecyclerView list = (RecyclerView) page.getChildAt(0);
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((ImageItem) adapter.items.get(i)).code.equals(code)) {
                position = i;
            }
        }
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("subject " + code + " on tab " + tab, holder);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }
}
