/*
 * Checks TextBookActivity, the chapter list reached from the main screen's Textbooks tab for
 * subject code cs: it shows 12 rows, a chapter click starts PdfTextActivity on that chapter's page
 * range, and an offline click without the book file shows a retry snackbar instead. Files placed
 * in the files dir are deleted after each test, so whether cstb.pdf exists is decided by each test
 * alone.
 */
package com.first.puc;

import static com.first.puc.TestSupport.clickRow;
import static com.first.puc.TestSupport.idle;
import static com.first.puc.TestSupport.pick;
import static com.first.puc.TestSupport.placeFile;
import static com.first.puc.TestSupport.setOnline;
import static com.first.puc.TestSupport.snackbarAction;
import static com.first.puc.TestSupport.snackbarText;
import static com.first.puc.TestSupport.writePdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The textbook chapter list. */
@RunWith(RobolectricTestRunner.class)
public class TextBookActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearFiles() {
        for (File file : context.getFilesDir().listFiles()) {
            file.delete();
        }
    }

    private TextBookActivity start() {
        Intent intent = new Intent(context, TextBookActivity.class);
        intent.putExtra("prefix", "cs");
        intent.putExtra("desc", "Computer Science");
        intent.putExtra("suffix", "sfx");
        intent.putExtra("name", "Computer Science");
        // setup takes the activity to resumed, and idle runs what it posted before any row is
        // clicked.
        TextBookActivity activity = Robolectric.buildActivity(TextBookActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listShowsChaptersAndAChapterOpensTheViewerOnItsPages() throws Exception {
        setOnline(true);
        // From the real start: the main screen's Textbooks tab.
        Intent fromMain = pick(1, "cs");
        assertEquals(TextBookActivity.class.getName(), fromMain.getComponent().getClassName());
        TextBookActivity activity = Robolectric.buildActivity(TextBookActivity.class, fromMain).setup().get();
        idle();
        RecyclerView recyclerView = activity.binding.recyclerView;
        assertEquals(12, recyclerView.getAdapter().getItemCount());
        TextView title = activity.binding.toolbar.findViewById(R.id.title_view);
        assertEquals("Computer Science " + activity.getString(R.string.tab_textbooks), title.getText().toString());

        clickRow(activity.binding.recyclerView, 1);
        TextView row = (TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1: Computer System", row.getText().toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfTextActivity.class.getName(), started.getComponent().getClassName());
        // The prefix extra carries the full file name cstb.pdf built for code cs.
        assertEquals("cstb.pdf", started.getStringExtra("prefix"));
        assertEquals("Computer Science", started.getStringExtra("name"));
        // The chapter spans pages 3 to 28 of cstb.pdf.
        assertEquals(3, started.getIntExtra("s1", -1));
        assertEquals(28, started.getIntExtra("e1", -1));
        assertEquals(0, started.getIntExtra("e2", -1));

        // The viewer opens the chapter's pages; its answers file (anscstb.pdf) is not needed for that.
        writePdf(new File(context.getFilesDir(), "cstb.pdf"), 30);
        PdfTextActivity viewer = Robolectric.buildActivity(PdfTextActivity.class, started).setup().get();
        idle();
        assertEquals(26, viewer.firstPageCount);
        assertEquals("Computer Science", viewer.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void offlineWithoutFileShowsRetryAndRetryShowsItAgainAfterDelay() {
        // Offline with no cstb.pdf, a click opens nothing and shows the retry snackbar instead.
        setOnline(false);
        TextBookActivity activity = start();
        clickRow(activity.binding.recyclerView, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.something_went_wrong), snackbarText(activity));

        View retry = snackbarAction(activity);
        retry.performClick();
        idle();
        // Still offline, the retry shows the snackbar again once 350 ms have passed.
        idle(350);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.something_went_wrong), snackbarText(activity));

        setOnline(true);
        // Once online, the same retry opens row 2, whose pages are 29 to 46.
        snackbarAction(activity).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(29, started.getIntExtra("s1", -1));
        assertEquals(46, started.getIntExtra("e1", -1));
    }

    @Test
    public void offlineWithLocalFileOpensTheChapter() throws IOException {
        // Only a PDF header is written; a local file is enough to open the chapter while offline,
        // here row 0 from page 253, with no snackbar.
        placeFile("cstb.pdf");
        setOnline(false);
        TextBookActivity activity = start();
        clickRow(activity.binding.recyclerView, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(253, started.getIntExtra("s1", -1));
        assertNull(snackbarText(activity));
    }
}
