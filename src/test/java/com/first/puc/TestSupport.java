/*
 * Static helpers shared by the Robolectric tests: running the main looper, faking the network,
 * reaching the main screen's subject list and clicking a row, searching view trees, and writing
 * small PDF files into the app's files dir. Everything works on the one application and main
 * looper Robolectric gives each test, so helpers that trigger posted work call idle before
 * returning. pick combines the others: it opens MainActivity on a tab, finds the subject by its
 * code, clicks it through clickRow and returns the intent that click started.
 */
package com.first.puc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pdf.ui.ImageItem;
import app.pdf.ui.ItemAdapter;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Helpers the tests share: the main looper, the network, views, files and small PDFs. */
final class TestSupport {
    private TestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * idleFor runs the tasks that fall due within the span; the extra idle then runs whatever
     * those tasks posted for the same moment.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Online: the default network is active and has validated internet; offline: no network. */
    static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setDefaultNetworkActive(online);
        if (online) {
            // Both INTERNET and VALIDATED are added, so a check that asks for either one sees the
            // network as usable.
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // The capabilities are attached to whatever cm.getActiveNetwork() returns once the
            // network has been made active above.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }
    }

    /** Returns the intent the main screen starts when the subject with this code is picked on the tab. */
    static Intent pick(int tab, String code) {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The shortcut extra picks the tab the main screen opens on, e.g. 1 for the textbooks tab
        // that TextBookActivityTest uses.
        launch.putExtra("shortcut", tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        RecyclerView list = subjectList(main);
        ItemAdapter adapter = (ItemAdapter) list.getAdapter();
        int position = -1;
        // The loop keeps the last row whose code matches; with no match, position stays -1, no row
        // is found there and the test fails in clickRow.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((ImageItem) adapter.items.get(i)).code.equals(code)) {
                position = i;
            }
        }
        clickRow(list, position);
        // getNextStartedActivity takes the intent off the main activity's queue and hands it to
        // the caller.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** The subject list on the main screen's current tab. */
    static RecyclerView subjectList(MainActivity main) {
        // The pager's first child holds one view per page; the page at the current item holds the
        // subject list as its first child.
        RecyclerView pages = (RecyclerView) main.binding.viewPager.getChildAt(0);
        ViewGroup page = (ViewGroup) pages.getLayoutManager().findViewByPosition(main.binding.viewPager.getCurrentItem());
        return (RecyclerView) page.getChildAt(0);
    }

    /** Clicks the row at position through the adapter's own click path. */
    static void clickRow(RecyclerView recyclerView, int position) {
        // Scrolling only asks for the position; measuring and laying out by hand at a fixed 1080 ×
        // 1920 makes the list create the holder, so it can be found.
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " laid out", holder);
        // performClick runs the row's own listener, as a tap would, and idle lets what it posted
        // run.
        holder.itemView.performClick();
        idle();
    }

    static TextView findText(View view, String text) {
        // contentEquals compares with whatever CharSequence the TextView holds, spanned or not.
        // The search is depth first in child order, so the first match in layout order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView findText(View view, int id) {
        // The same depth-first search, by id; a view with the id that is not a TextView is passed
        // over and its children are still searched.
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static EditText findEditText(View view) {
        // Returns the first EditText found depth first, matched by type alone.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the snackbar shown on the activity, or null. */
    static String snackbarText(Activity activity) {
        // The snackbar is added under the window's decor view, so the search starts there; with no
        // snackbar shown the result is null.
        TextView text = findText(activity.getWindow().getDecorView(),
                com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static Button snackbarAction(Activity activity) {
        // Null when no action is on screen.
        return (Button) findText(activity.getWindow().getDecorView(),
                com.google.android.material.R.id.snackbar_action);
    }

    /** A file in the files dir holding only a PDF header. */
    static File placeFile(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the header line, so the file exists and starts like a PDF but holds no pages;
            // enough where a test only needs the file to be present.
            out.write("%PDF-1.4\n".getBytes());
        }
        return file;
    }

    /** The pages the view shows. */
    static int pageCount(PDFView view) throws Exception {
        // The field is read by reflection from PDFView's own declared field; setAccessible lets it
        // be read whatever its access.
        Field field = PDFView.class.getDeclaredField("pageCount");
        field.setAccessible(true);
        return field.getInt(view);
    }

    /** A minimal PDF with the given number of empty pages. */
    static void writePdf(File file, int pages) throws IOException {
        // No padding is added.
        Files.write(file.toPath(), pdf(pages, 0));
    }

    /** A PDF of the given pages, padded with comment lines to at least padding bytes. */
    static byte[] pdf(int pages, int padding) {
        // Object 1 is the catalog, object 2 the page tree, and objects 3 onward the pages.
        // Example: pages = 2 gives kids "3 0 R 4 0 R " and /Count 2.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            pdf.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n");
        }
        pdf.append("2 0 obj << /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages).append(" >> endobj\n");
        // Whole comment lines are added while the text is shorter than padding, so the result can
        // run past padding by part of a line plus the %%EOF line; padding 0 adds none.
        while (pdf.length() < padding) {
            pdf.append("% padding padding padding padding padding padding padding padding padding\n");
        }
        // ISO-8859-1 writes each char as one byte, so the byte count equals the length of the
        // text.
        return pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
