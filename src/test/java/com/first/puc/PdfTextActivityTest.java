/*
 * Runs the PDF paper viewer against small PDFs written to the files dir before each test, started
 * with a page range for the paper and one for its answers. Download progress reaches the screen
 * through the static DownloadService.stateStore, which setUp resets so one test's state cannot
 * leak into the next. Tests cover the switch between paper and answers, zoom and invert, the
 * go-to-page dialog, the stored reading position, and downloads with progress, failure, retry and
 * cancel. They also cover the automatic page turn, volume-key scrolling, the screenshot share and
 * the hand-off to the split screen. Tests start offline; those that need the network switch it on
 * before start.
 */
package com.first.puc;

import static com.first.puc.TestSupport.findEditText;
import static com.first.puc.TestSupport.findText;
import static com.first.puc.TestSupport.idle;
import static com.first.puc.TestSupport.pageCount;
import static com.first.puc.TestSupport.setOnline;
import static com.first.puc.TestSupport.writePdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.IdleState;
import app.pdf.ui.DownloadComplete;
import app.pdf.ui.DownloadFailed;
import app.pdf.ui.DownloadProgress;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The paper and answers viewer, started the way its caller starts it (name, prefix = the paper's
 * file, suffix, s1/e1 = the paper's page range, s2/e2 = the answers'), on small PDFs in the files dir.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfTextActivityTest {
    /**
     * Filled in setUp for each test, together with the two PDFs the intent names.
     */
    private Application context;
    private File paper;
    private File answers;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The store is static and shared, so an old Complete or Failed state left from another
        // test would reach this screen.
        DownloadService.stateStore.setValue(IdleState.INSTANCE);
        paper = new File(context.getFilesDir(), "eco2019.pdf");
        answers = new File(context.getFilesDir(), "anseco2019.pdf");
        // The paper has 6 pages and the answers 5, enough for every range used below.
        writePdf(paper, 6);
        writePdf(answers, 5);
        // Offline by default, so a start never asks the service for a file unless the test opts
        // in.
        setOnline(false);
    }

    @Test
    public void opensThePaperSwitchesToTheAnswersZoomsGoesToAPageAndCloses() {
        // Paper range 1 to 3 gives three pages; answers range 0 to 1 gives two.
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        assertTrue(activity.pdfLoaded);
        assertFalse(activity.isAnsVisible);
        assertEquals(3, activity.firstPageCount);
        assertEquals(paper, activity.currentDocument);
        assertEquals("Economics", activity.getSupportActionBar().getTitle().toString());

        activity.binding.firstMaterialButton.performClick(); // answers (code 6)
        idle();
        assertTrue(activity.isAnsVisible);
        assertEquals(2, activity.secondPageCount);
        assertEquals(activity.answerTitle, activity.getSupportActionBar().getTitle().toString());
        // A second tap on the answers button while the answers are shown only toasts.
        activity.binding.firstMaterialButton.performClick();
        assertEquals(context.getString(R.string.only_pdf), ShadowToast.getTextOfLatestToast());

        activity.binding.secondMaterialButton.performClick(); // paper (code 8)
        assertFalse(activity.isAnsVisible);
        assertEquals("Economics", activity.getSupportActionBar().getTitle().toString());

        activity.binding.zoomInButton.performClick(); // zoom in
        // One zoom-in step adds 0.25 to 1.0. The same value goes to the view's scale and, as a
        // percentage, to the label.
        assertEquals(1.25f, activity.zoomLevel, 0.0001f);
        assertEquals(1.25f, activity.pdfView.getScaleX(), 0.0001f);
        assertEquals("125%", activity.binding.firstTextView.getText().toString());
        activity.binding.invertButton.performClick(); // invert
        // Invert negates the zoom level, so the sign stores the inverted state, and the view
        // switches to a hardware layer.
        assertEquals(-1.25f, activity.zoomLevel, 0.0001f);
        assertEquals(View.LAYER_TYPE_HARDWARE, activity.pdfView.getLayerType());
        activity.binding.zoomOutButton.performClick(); // zoom out, still inverted
        // Zoom-out shrinks the size of the level and keeps its sign: -1.25 becomes -1.
        assertEquals(-1f, activity.zoomLevel, 0.0001f);

        activity.binding.hideBarButton.performClick(); // hide the bottom bar (belowL)
        // 600 ms lets the delayed hide finish. The hidden state is stored under "belowL" so later
        // screens open with the bar hidden.
        idle(600);
        assertEquals(View.GONE, activity.binding.bottomLayout.getVisibility());
        assertTrue(activity.getBasePreferences().getBoolean("belowL", false));
        activity.binding.showBarButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.bottomLayout.getVisibility());

        activity.binding.sixthImageButton.performClick(); // go to page
        AlertDialog dialog = (AlertDialog) activity.overlay;
        assertTrue(dialog.isShowing());
        // The 400 ms wait passes the 300 ms delay before the input takes focus.
        idle(400);
        EditText input = findEditText(dialog.getWindow().getDecorView());
        assertNotNull(input);
        assertTrue(input.hasFocus()); // ShowKeyboardCoroutine, 300 ms after the dialog opened
        input.setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Entry "3" lands on index 2, so the dialog counts pages from one.
        assertEquals(2, activity.pdfView.getCurrentPage());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }


    @Test
    public void aSingleZoomOutClickStopsAboveTheLimit() {
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        // Six steps from 1.0 would pass zero. The level goes 0.75, 0.5, 0.25 and then stays there
        // for the last three clicks.
        for (int i = 0; i < 6; i++) {
            activity.binding.zoomOutButton.performClick();
        }
        assertEquals(0.25f, activity.zoomLevel, 0.0001f);
    }

    @Test
    public void pageRangesAreInclusiveAndAnInvertedRangeIsEmpty() throws Exception {
        PdfTextActivity activity = start(2, 5, 3, 1).get();
        // Both ends of the range count, so 2 to 5 is four pages; s2 3 above e2 1 loads no answer
        // pages.
        assertEquals(4, activity.firstPageCount);   // pages 2, 3, 4, 5
        activity.binding.firstMaterialButton.performClick();
        assertEquals(0, pageCount(activity.anspdfView)); // s2 3 > e2 1
        assertEquals(0, activity.secondPageCount);
    }

    @Test
    public void thePageShownIsStoredPerFileAndRangeAndReopened() {
        ActivityController<PdfTextActivity> controller = start(0, 4, 0, 1);
        controller.get().pdfView.jumpTo(3, false);
        // Destroying the screen saves the page shown.
        controller.pause().stop().destroy();
        // The key joins the file name with a 0, which matches the range start passed here, so
        // another range of the same file keeps its own page.
        assertEquals(3, context.getSharedPreferences("pdfPrefs", Context.MODE_PRIVATE).getInt("eco2019.pdf0", -1));

        // A fresh screen with the same file and range reopens at page 3.
        assertEquals(3, start(0, 4, 0, 1).get().pdfView.getCurrentPage());
    }

    @Test
    public void aMissingPaperIsDownloadedAndOpenedWhenTheServiceReportsIt() throws Exception {
        paper.delete();
        setOnline(true);
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        Intent service = shadowOf(context).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The service gets base_url followed by the file name, and the file name on its own.
        assertEquals(context.getString(R.string.base_url) + "eco2019.pdf", service.getStringExtra("extra_url"));
        assertEquals("eco2019.pdf", service.getStringExtra("extra_file_name"));
        assertTrue(activity.isDownloading);
        // While downloading, the open button is disabled.
        assertFalse(activity.binding.openButton.isEnabled());

        // Only the 40 and the file name are checked below; the state must name the paper for the
        // screen to show it.
        DownloadService.stateStore.setValue(new DownloadProgress(40, "eco2019.pdf", 10L, 1.0));
        idle(0);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressInd.getProgress());
        assertEquals("40%", activity.progressText.getText().toString());

        // The file is written before Complete is sent, so the load that follows finds a real PDF.
        writePdf(paper, 6);
        DownloadService.stateStore.setValue(new DownloadComplete("eco2019.pdf"));
        idle(0);
        assertFalse(activity.isDownloading);
        assertTrue(activity.binding.openButton.isEnabled());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(3, activity.firstPageCount);
        assertEquals(paper, activity.currentDocument);
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        paper.delete();
        setOnline(true);
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        // Clears the service start from the launch, so the next one seen comes from the retry.
        shadowOf(context).clearStartedServices();
        DownloadService.stateStore.setValue(new DownloadFailed("eco2019.pdf", "Network error"));
        idle(0);
        assertFalse(activity.isDownloading);
        // After a failure the open button stays disabled and the progress bar is hidden.
        assertFalse(activity.binding.openButton.isEnabled());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Retry online: the same file is asked for again.
        activity.retryDownload(new DownloadFailed("eco2019.pdf", "Network error"));
        assertEquals("eco2019.pdf", shadowOf(context).getNextStartedService().getStringExtra("extra_file_name"));
    }

    @Test
    public void statesFromBeforeThisScreenAreIgnored() {
        // This Complete state is already in the store before the screen starts. It must not switch
        // to the answers, so only states sent after start count.
        DownloadService.stateStore.setValue(new DownloadComplete("anseco2019.pdf"));
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        idle(0);
        assertFalse(activity.isAnsVisible);
        assertEquals("Economics", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void offlineWithoutThePaperSaysSoWithARetry() throws Exception {
        paper.delete();
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        // Offline with no paper: no service start, no document, and a not-found message on screen.
        assertNull(shadowOf(context).getNextStartedService());
        assertNull(activity.currentDocument);
        assertFalse(activity.isDownloading);
        assertNotNull(findText(activity.binding.getRoot().getRootView(), context.getString(R.string.notFound)));
        // Switching to the answers first shows that the title follows the paper once the retry
        // completes.
        activity.binding.firstMaterialButton.performClick(); // the answers, titled through the bar
        idle();

        // The retry (MultiClickListener 5) downloads the paper once online; the title follows it.
        setOnline(true);
        // The retry is found by its text and, once online, starts the download of the paper.
        findText(activity.binding.getRoot().getRootView(), context.getString(R.string.retry)).performClick();
        assertEquals("eco2019.pdf", shadowOf(context).getNextStartedService().getStringExtra("extra_file_name"));
        writePdf(paper, 6);
        DownloadService.stateStore.setValue(new DownloadComplete("eco2019.pdf"));
        idle(0);
        assertFalse(activity.isAnsVisible);
        assertEquals("Economics", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backDuringADownloadStopsTheServiceAndCloses() {
        paper.delete();
        setOnline(true);
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        // A running progress state makes back cancel the download instead of just closing.
        DownloadService.stateStore.setValue(new DownloadProgress(10, "eco2019.pdf", 10L, 1.0));
        idle(0);
        shadowOf(context).clearStartedServices();
        activity.getOnBackPressedDispatcher().onBackPressed();
        Intent cancel = shadowOf(context).getNextStartedService();
        // The cancel request goes to the service as its own action, with the file name.
        assertEquals("action_download_cancel", cancel.getAction());
        assertEquals("eco2019.pdf", cancel.getStringExtra("extra_file_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theToolsButtonHoldsTheOrientationAndTurnsThePagesUpToTheLast() {
        PdfTextActivity activity = start(0, 3, 0, 1).get();
        activity.binding.toggleButton.performClick();
        // The tools button locks the orientation and starts the automatic page turn.
        assertTrue(activity.rotationActive);
        assertTrue(activity.isAutoScrolling);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        idle(PdfTextActivity.AUTO_PAGE_DELAY);
        // One AUTO_PAGE_DELAY turns one page.
        assertEquals(1, activity.pdfView.getCurrentPage());
        idle(3 * PdfTextActivity.AUTO_PAGE_DELAY);
        // Range 0 to 3 loads four pages. Three more delays reach index 3, the last, where the turn
        // stops, toasts, and frees the orientation again.
        assertEquals(3, activity.pdfView.getCurrentPage());
        assertFalse(activity.isAutoScrolling);
        assertFalse(activity.rotationActive);
        assertEquals(context.getString(R.string.autotscrolled), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void theToolsButtonAgainStopsThePageTurn() {
        PdfTextActivity activity = start(0, 3, 0, 1).get();
        activity.binding.toggleButton.performClick();
        idle(PdfTextActivity.AUTO_PAGE_DELAY);
        // A second tap cancels the job, so the page stays at 1 however long the clock runs.
        activity.binding.toggleButton.performClick();
        assertFalse(activity.rotationActive);
        assertNull(activity.rotateJob);
        idle(3 * PdfTextActivity.AUTO_PAGE_DELAY);
        assertEquals(1, activity.pdfView.getCurrentPage());
    }

    @Test
    public void aHeldVolumeKeyScrollsTheDocumentInFront() {
        PdfTextActivity activity = start(0, 3, 0, 1).get();
        // The key handlers are called directly; a held volume-down starts a repeating scroll job.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(activity.isScrolling);
        idle(80);
        float moved = activity.pdfView.getCurrentYOffset();
        // Scrolling down makes the y offset negative, by at least five SCROLL_STEPs within 80 ms.
        assertTrue(moved <= -PdfTextActivity.SCROLL_STEP * 5);
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(80);
        assertNull(activity.scrollJob);
        // After key up the job is cleared and the offset moves by less than one step.
        assertEquals(moved, activity.pdfView.getCurrentYOffset(), PdfTextActivity.SCROLL_STEP);
    }

    @Test
    public void sharesAScreenshotThroughTheFileProvider() throws Exception {
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        // The screen's views are drawn into the picture on the main thread, not beside its updates.
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(new View(activity) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                drawnOn.add(Thread.currentThread());
            }
        }, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idle(0);
        // Draws from the first layout pass are discarded; only the screenshot's draws count.
        drawnOn.clear();
        shadowOf(activity).clickMenuItem(PdfTextActivity.MENU_SHARE_SCREENSHOT);
        Intent chooser = null;
        // The share finishes off the main looper. The test sleeps in real time and drains the
        // looper, up to 500 times 10 ms, about 5 s, until the chooser is started.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(10);
            idle(0);
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The PNG is shared as a FileProvider content URI for Screenshot.png in the cache dir, and
        // the file is not empty.
        assertEquals("content://com.first.puc.fileprovider/cache/Screenshot.png", uri.toString());
        assertTrue(new File(context.getCacheDir(), "Screenshot.png").length() > 0);
        // The job field is cleared once the share is done.
        assertNull(activity.screenshotJob);
        assertFalse(drawnOn.isEmpty());
        // Every recorded draw ran on the main looper's thread.
        assertTrue(drawnOn.stream().allMatch(thread -> thread == Looper.getMainLooper().getThread()));
    }

    @Test
    public void backWithTheGoToPageDialogOpenClosesItFirst() {
        PdfTextActivity activity = start(1, 3, 0, 1).get();
        activity.binding.sixthImageButton.performClick();
        // Opening the go-to-page dialog marks an overlay as shown.
        assertTrue(activity.isOverlayShown);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first back press only closes the dialog; the screen stays open.
        assertFalse(activity.isFinishing());
        assertFalse(activity.overlay.isShowing());
        // Closed with its cancel button, the dialog is no overlay any more either.
        activity.binding.sixthImageButton.performClick();
        ((AlertDialog) activity.overlay).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Cancel clears the overlay flag too, so the next back press finishes the screen.
        assertFalse(activity.isOverlayShown);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOpenButtonOnlineShowsBothInTheSplitScreenWhichFetchesTheMissingAnswers() {
        answers.delete();
        setOnline(true);
        // commit writes at once, so the screen reads dark mode as it starts and passes it on as
        // "isNight".
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("dark_mode", true).commit();
        PdfTextActivity activity = start(1, 3, 2, 4).get();
        // Online, with the answers missing, the open button still goes to the split screen.
        activity.binding.openButton.performClick(); // code 7
        Intent split = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplitPdfActivity.class.getName(), split.getComponent().getClassName());
        assertEquals("eco2019.pdf", split.getStringExtra("pdf1"));
        assertEquals("anseco2019.pdf", split.getStringExtra("pdf2"));
        assertEquals(1, split.getIntExtra("s", -1));
        assertEquals(3, split.getIntExtra("e", -1));
        assertEquals(2, split.getIntExtra("s2", -1));
        assertEquals(4, split.getIntExtra("e2", -1));
        assertTrue(split.getBooleanExtra("isNight", false));
        assertEquals("Economics", split.getStringExtra("name"));
        assertEquals("ecoe", split.getStringExtra("suffix"));
        // This screen starts no download for the missing answers; the split screen does that
        // itself.
        assertNull(shadowOf(context).getNextStartedService());

        Robolectric.buildActivity(SplitPdfActivity.class, split).setup();
        // Started from that intent, the split screen asks the service for the answers file.
        assertEquals("anseco2019.pdf", shadowOf(context).getNextStartedService().getStringExtra("extra_file_name"));
    }

    private ActivityController<PdfTextActivity> start(int s1, int e1, int s2, int e2) {
        // Name, file and suffix are fixed; only the two page ranges vary between tests.
        Intent intent = new Intent(context, PdfTextActivity.class)
                .putExtra("name", "Economics").putExtra("prefix", "eco2019.pdf").putExtra("suffix", "ecoe")
                .putExtra("s1", s1).putExtra("e1", e1).putExtra("s2", s2).putExtra("e2", e2);
        ActivityController<PdfTextActivity> controller = Robolectric.buildActivity(PdfTextActivity.class, intent).setup();
        // Runs work queued on the main looper during start before the controller is returned.
        idle(0);
        return controller;
    }
}
