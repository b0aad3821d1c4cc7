package com.first.puc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job J11: the textbook chapter list. */
@RunWith(RobolectricTestRunner.class)
public class TextBookActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearFiles() {
        for (File file : context.getFilesDir().listFiles()) {
            file.delete();
        }
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setDefaultNetworkActive(online);
        if (online) {
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }
    }

    private TextBookActivity start() {
        Intent intent = new Intent(context, TextBookActivity.class);
        intent.putExtra("prefix", "cs");
        intent.putExtra("desc", "Computer Science");
        intent.putExtra("suffix", "sfx");
        intent.putExtra("name", "Computer Science");
        TextBookActivity activity = Robolectric.buildActivity(TextBookActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(TextBookActivity activity, int position) {
        RecyclerView recyclerView = activity.binding.recyclerView;
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String snackbarText(TextBookActivity activity) {
        TextView text = (TextView) find(activity.getWindow().getDecorView(),
                com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void j11_listShowsChaptersAndAChapterOpensTheViewerOnItsPages() throws Exception {
        setOnline(true);
        // From the real start: the main screen's Textbooks tab.
        Intent fromMain = MainScreenPick.pick(1, "cs");
        assertEquals(TextBookActivity.class.getName(), fromMain.getComponent().getClassName());
        TextBookActivity activity = Robolectric.buildActivity(TextBookActivity.class, fromMain).setup().get();
        idle();
        RecyclerView recyclerView = activity.binding.recyclerView;
        assertEquals(TextBookActivity.textItems.size(), recyclerView.getAdapter().getItemCount());
        TextView title = activity.binding.toolbar.findViewById(R.id.title_view);
        assertEquals("Computer Science " + activity.getString(R.string.tab_textbooks), title.getText().toString());

        clickRow(activity, 1);
        TextView row = (TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1: Computer System", row.getText().toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfTextActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cstb.pdf", started.getStringExtra("prefix"));
        assertEquals("Computer Science", started.getStringExtra("name"));
        assertEquals(3, started.getIntExtra("s1", -1));
        assertEquals(28, started.getIntExtra("e1", -1));
        assertEquals(0, started.getIntExtra("e2", -1));

        // The viewer opens the chapter's pages; its answers file (anscstb.pdf) is not needed for that.
        PdfTextActivityTest.writePdf(new File(context.getFilesDir(), "cstb.pdf"), 30);
        PdfTextActivity viewer = Robolectric.buildActivity(PdfTextActivity.class, started).setup().get();
        idle();
        assertEquals(26, viewer.firstPageCount);
        assertEquals("Computer Science", viewer.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void offlineWithoutFileShowsRetryAndRetryShowsItAgainAfterDelay() {
        setOnline(false);
        TextBookActivity activity = start();
        clickRow(activity, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.something_went_wrong), snackbarText(activity));

        View retry = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action);
        retry.performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.something_went_wrong), snackbarText(activity));

        setOnline(true);
        find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(29, started.getIntExtra("s1", -1));
        assertEquals(46, started.getIntExtra("e1", -1));
    }

    @Test
    public void offlineWithLocalFileOpensTheChapter() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "cstb.pdf"))) {
            out.write("%PDF-1.4\n".getBytes());
        }
        setOnline(false);
        TextBookActivity activity = start();
        clickRow(activity, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(253, started.getIntExtra("s1", -1));
        assertNull(snackbarText(activity));
    }
}
