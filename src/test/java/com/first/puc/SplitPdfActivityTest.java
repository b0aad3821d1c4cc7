/*
 * Runs SplitPdfActivity under Robolectric against two generated PDFs in the app's files dir, a
 * 6-page paper and a 4-page answer file, and checks the page ranges, the stored pages, the
 * draggable divider and the download flow. Downloads are driven from outside the screen: publish
 * pushes states into the static DownloadService.stateStore and idles the main looper so the
 * screen's collector reacts, while nextDownload takes the service intents the screen started.
 * Every screen comes from the same intent built in start, so all page numbers asserted here follow
 * from its s, e, s2 and e2 extras. The store and SnackbarManager outlive a single test, so the
 * store is reset before each test and every snackbar is given time to go away after its click.
 */
package com.first.puc;

import static com.first.puc.TestSupport.pageCount;
import static com.first.puc.TestSupport.setOnline;
import static com.first.puc.TestSupport.writePdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.IdleState;
import app.pdf.ui.DownloadCanceled;
import app.pdf.ui.DownloadComplete;
import app.pdf.ui.DownloadFailed;
import app.pdf.ui.DownloadProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** The split view shows two PDFs on their page ranges and the divider shares the height. */
@RunWith(RobolectricTestRunner.class)
public class SplitPdfActivityTest {
    private Context context;
    /**
     * Kept from start so a test can drive later lifecycle steps, such as the pause that saves the
     * pages.
     */
    private ActivityController<SplitPdfActivity> controller;

    @Before
    public void placePdfs() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // stateStore is static, so the last state from an earlier test is still in it; setting it
        // to idle first keeps that state from reaching the new screen's collector.
        DownloadService.stateStore.setValue(IdleState.INSTANCE);
        // 6 and 4 pages, so the ranges passed in start (pages 1 to 3 and 0 to 1) both fit inside
        // their files.
        writePdf(new File(context.getFilesDir(), "phy2019.pdf"), 6);
        writePdf(new File(context.getFilesDir(), "ansphy2019.pdf"), 4);
    }

    @Test
    public void showsBothPdfsOnTheirRangesAndTheDividerMovesTheWeights() throws Exception {
        SharedPreferences pages = context.getSharedPreferences("pdfPrefs", Context.MODE_PRIVATE);
        // Stored pages are keyed by the file name plus a digit; here the digits match the s and s2
        // extras of start, 1 and 0.
        pages.edit().putInt("phy2019.pdf1", 2).putInt("ansphy2019.pdf0", 1).apply();
        SplitPdfActivity activity = start();
        assertEquals(3, pageCount(activity.binding.pdfViewPrimary)); // pages 1..3 of pdf1
        assertEquals(2, pageCount(activity.binding.pdfViewSecondary)); // pages 0..1 of pdf2
        // Stored page 2 is the last index of the three loaded pages of the primary view.
        assertEquals(2, activity.binding.pdfViewPrimary.getCurrentPage()); // each on its stored page
        assertEquals(1, activity.binding.pdfViewSecondary.getCurrentPage());
        // Both files exist, so no download is started.
        assertFalse(activity.isDownloading);

        View divider = activity.binding.container;
        // Weights follow the drag as a fraction of the drag range: moving down by a fifth of it is
        // expected to give the top view 0.7 and the bottom view 0.3.
        float range = dragRange(activity);
        drag(divider, 300f, range * 0.2f);

        assertEquals(0.7f, topWeight(activity), 0.001f);
        assertEquals(0.3f, bottomWeight(activity), 0.001f);
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        // The drag is also expected to vibrate once, for 50 ms.
        assertEquals(50L, vibrator.getMilliseconds());

        // Moving the primary view to page 0 and then pausing checks that pages are written back on
        // pause: the primary key now holds 0, and the untouched secondary keeps 1.
        activity.binding.pdfViewPrimary.jumpTo(0, false);
        controller.pause();
        assertEquals(0, pages.getInt("phy2019.pdf1", -1));
        assertEquals(1, pages.getInt("ansphy2019.pdf0", -1));
    }

    @Test
    public void dragIsClampedBetweenOneTenthAndNineTenths() {
        SplitPdfActivity activity = start();
        View divider = activity.binding.container;
        float range = dragRange(activity);

        // Twice the range up, then twice the range down, would push the weights far outside 0..1;
        // the asserted 0.1 and 0.9 show the clamp at both ends, with the two weights still summing
        // to 1.
        drag(divider, 300f, -range * 2);
        assertEquals(0.1f, topWeight(activity), 0.0001f);
        assertEquals(0.9f, bottomWeight(activity), 0.0001f);

        drag(divider, 300f, range * 2);
        assertEquals(0.9f, topWeight(activity), 0.0001f);
        assertEquals(0.1f, bottomWeight(activity), 0.0001f);
    }


    @Test
    public void aFileThatDoesNotOpenIsDeletedAndOfferedAgain() throws Exception {
        File paper = new File(context.getFilesDir(), "phy2019.pdf");
        // HTML bytes under the PDF's name cannot be opened as a PDF; the screen is expected to
        // delete the file and still show the other view.
        Files.write(paper.toPath(), "<html>Not found</html>".getBytes(StandardCharsets.ISO_8859_1));
        SplitPdfActivity activity = start();
        assertFalse(paper.exists());
        assertEquals(2, pageCount(activity.binding.pdfViewSecondary)); // the other one still opens

        // The snackbar's retry only starts a download when online (see the retry test below), so
        // the network is set first.
        setOnline(true);
        clickSnackbarAction(activity);
        assertEquals("phy2019.pdf", nextDownload());
        assertTrue(activity.isDownloading);
    }

    @Test
    public void aMissingFileIsDownloadedWithProgressAndOpenedOnCompletion() throws Exception {
        new File(context.getFilesDir(), "phy2019.pdf").delete();
        SplitPdfActivity activity = start();
        // The missing paper makes the screen start DownloadService as soon as it opens, without
        // any click.
        assertEquals("phy2019.pdf", nextDownload());
        assertTrue(activity.isDownloading);

        // A progress state shows the bar and sets it to the state's percentage, 40.
        publish(new DownloadProgress(40, "phy2019.pdf", 3L, 1.5));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());

        // The file has to exist before DownloadComplete is published, because completion is when
        // the screen opens it; a completion with no file is handled like an empty download (see
        // the retry test).
        writePdf(new File(context.getFilesDir(), "phy2019.pdf"), 6);
        publish(new DownloadComplete("phy2019.pdf"));
        assertFalse(activity.isDownloading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(3, pageCount(activity.binding.pdfViewPrimary));
        assertEquals(2, pageCount(activity.binding.pdfViewSecondary));
        assertEquals("abc", activity.fileName);
    }

    @Test
    public void theAnswerIsFetchedAfterThePaper() throws Exception {
        new File(context.getFilesDir(), "phy2019.pdf").delete();
        new File(context.getFilesDir(), "ansphy2019.pdf").delete();
        SplitPdfActivity activity = start();
        assertEquals("phy2019.pdf", nextDownload());

        writePdf(new File(context.getFilesDir(), "phy2019.pdf"), 6);
        publish(new DownloadComplete("phy2019.pdf"));
        assertEquals("ansphy2019.pdf", nextDownload());
        assertTrue(activity.isDownloading);

        writePdf(new File(context.getFilesDir(), "ansphy2019.pdf"), 4);
        publish(new DownloadComplete("ansphy2019.pdf"));
        assertEquals(2, pageCount(activity.binding.pdfViewSecondary));
        assertFalse(activity.isDownloading);
    }

    @Test
    public void aFailedOrEmptyDownloadIsRetriedFromItsSnackbarOnlyWhenOnline() throws Exception {
        new File(context.getFilesDir(), "phy2019.pdf").delete();
        SplitPdfActivity activity = start();
        nextDownload();

        // A failure clears the busy flag, hides the bar and offers a retry snackbar.
        publish(new DownloadFailed("phy2019.pdf", "Connection refused"));
        assertFalse(activity.isDownloading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        setOnline(true);
        clickSnackbarAction(activity); // MultiClickListener 8
        assertEquals("phy2019.pdf", nextDownload());
        assertTrue(activity.isDownloading);

        publish(new DownloadComplete("phy2019.pdf")); // the server sent nothing: no file
        clickSnackbarAction(activity); // ClickHandler 0
        assertEquals("phy2019.pdf", nextDownload());

        publish(new DownloadFailed("phy2019.pdf", "Network error"));
        // Offline, the retry click starts no service; after the 300 ms the test waits, the latest
        // toast is expected to carry the text of R.string.pdf_split_success.
        setOnline(false);
        clickSnackbarAction(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(context.getString(R.string.pdf_split_success), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aCancelledDownloadClosesTheScreen() throws Exception {
        new File(context.getFilesDir(), "phy2019.pdf").delete();
        SplitPdfActivity activity = start();
        nextDownload();

        // A cancel from the service shows a toast and then closes the screen after a pause.
        publish(new DownloadCanceled("phy2019.pdf"));
        assertFalse(activity.isDownloading);
        assertEquals(context.getString(R.string.download_cancelled), ShadowToast.getTextOfLatestToast());
        // The 600 ms pause runs on the coroutines' own clock (whenStarted's dispatcher has no
        // delay of its own), so real time has to pass.
        long end = System.currentTimeMillis() + 5_000;
        // The loop gives up after 5 s, so a screen that never finishes fails the assertion below
        // instead of hanging the test.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStopsARunningDownloadAndCloses() throws Exception {
        new File(context.getFilesDir(), "phy2019.pdf").delete();
        SplitPdfActivity activity = start();
        nextDownload();
        // A progress state first, so a download is running when back is pressed.
        publish(new DownloadProgress(10, "phy2019.pdf", 9L, 0.5));

        // Back during a download sends DownloadService a cancel intent that names the running
        // file, then finishes the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Intent cancel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("action_download_cancel", cancel.getAction());
        assertEquals("phy2019.pdf", cancel.getStringExtra("extra_file_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutADownloadJustCloses() {
        SplitPdfActivity activity = start();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(activity.isFinishing());
    }

    /** The file name of the download the screen asked DownloadService for. */
    private static String nextDownload() {
        // Each call takes the next intent from the application's started-service queue, so calls
        // must follow the order in which the screen starts downloads; with none started the intent
        // is null and the test fails on the next line.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        String name = intent.getStringExtra("extra_file_name");
        // The URL must be R.string.base_url with the file name appended, for example base_url
        // followed by phy2019.pdf.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_url) + name,
                intent.getStringExtra("extra_url"));
        return name;
    }

    /** A state from DownloadService, as the screen's collector receives it. */
    private static void publish(Object state) {
        DownloadService.stateStore.setValue((app.pdf.ui.DownloadState) state);
        // Idling the main looper lets the screen's collector run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the action of the snackbar on screen and lets it go away (SnackbarManager is shared by all tests). */
    private static void clickSnackbarAction(SplitPdfActivity activity) {
        // The first wait lets the snackbar appear with its action laid out; the assertion fails
        // when no action is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View action = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_action);
        assertTrue(action != null && action.getVisibility() == View.VISIBLE);
        action.performClick();
        // The second wait lets the snackbar go away, since SnackbarManager shows only one snackbar
        // at a time and would otherwise hold the next one back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private SplitPdfActivity start() {
        // The extras give pdf1 pages 1 to 3 and pdf2 pages 0 to 1.
        Intent intent = new Intent(context, SplitPdfActivity.class)
                .putExtra("pdf1", "phy2019.pdf").putExtra("pdf2", "ansphy2019.pdf")
                .putExtra("s", 1).putExtra("e", 3).putExtra("s2", 0).putExtra("e2", 1)
                .putExtra("isNight", true).putExtra("name", "Physics").putExtra("suffix", "2019");
        // setup runs create, start, resume and visible; the idle after it lets work the screen
        // posted, such as opening the files, finish before the test looks.
        controller = Robolectric.buildActivity(SplitPdfActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The height the divider can move over: the root's height minus its padding (ViewTask 0). */
    private static float dragRange(SplitPdfActivity activity) {
        LinearLayout root = activity.binding.rootLayout;
        float range = root.getHeight() - root.getPaddingTop() - root.getPaddingBottom();
        // A range of zero means the root was never laid out, and every drag fraction would be
        // meaningless, so the test fails here.
        assertTrue(range > 0);
        return range;
    }

    /** A drag: past the touch slop first (where the drag starts), then deltaY further. */
    private static void drag(View view, float fromY, float deltaY) {
        // Example: with a slop of 8 px, fromY 300 and deltaY 100, the first move goes to 309, just
        // past the slop where the drag starts, and the second goes to 409, exactly deltaY beyond
        // it. For deltaY 0, signum is 0 and the slop is never crossed.
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        float start = fromY + Math.signum(deltaY) * (slop + 1);
        long now = SystemClock.uptimeMillis();
        // All events go straight to the divider at a fixed x of 10: down, two moves and up, 10 ms
        // apart.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10f, start, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10f, start + deltaY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10f, start + deltaY, 0));
    }

    private static float topWeight(SplitPdfActivity activity) {
        // The weights are read from the views' LinearLayout params, so the views must be direct
        // children of a LinearLayout.
        return ((LinearLayout.LayoutParams) activity.binding.pdfViewPrimary.getLayoutParams()).weight;
    }

    private static float bottomWeight(SplitPdfActivity activity) {
        return ((LinearLayout.LayoutParams) activity.binding.pdfViewSecondary.getLayoutParams()).weight;
    }
}
