/*
 * Robolectric tests that drive PdfViewerActivity through the intents it really receives, with
 * DownloadService.stateStore standing in for a running download. setUp empties that store and
 * marks the device offline; a test that needs the network calls setOnline(true) before launching.
 * Most tests launch through start, which names bio1.pdf and a page range, and choose their case by
 * writing a good, empty or unreadable file, or no file, before launch. Download events are
 * simulated by setting states on the store and then calling idle before asserting; one test takes
 * its intent from the notes list through fromNotes, and the last from the service's own
 * notification.
 */
package com.first.puc;

import static com.first.puc.TestSupport.clickRow;
import static com.first.puc.TestSupport.findEditText;
import static com.first.puc.TestSupport.findText;
import static com.first.puc.TestSupport.idle;
import static com.first.puc.TestSupport.pick;
import static com.first.puc.TestSupport.setOnline;
import static com.first.puc.TestSupport.writePdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import app.IdleState;
import app.pdf.ui.DownloadCanceled;
import app.pdf.ui.DownloadComplete;
import app.pdf.ui.DownloadFailed;
import app.pdf.ui.DownloadProgress;
import app.pdf.ui.TextItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The notes viewer, started with the extras openNoteViewer sends, on a small PDF in the files dir
 * and the subject's second document from the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {
    /**
     * The application context, shared by preferences, the files dir and the started-service queue
     * checked through shadowOf.
     */
    private Application context;
    /**
     * The notes file that start's "prefix" extra names; each test decides whether it exists and
     * what it holds.
     */
    private File notes;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        notes = new File(context.getFilesDir(), "bio1.pdf");
        // The store is static, so without this a state set by an earlier test would still be its
        // value when the next activity starts.
        DownloadService.stateStore.setValue(IdleState.INSTANCE);
        // Offline by default, so no test starts the download service unless it opts in first.
        setOnline(false);
    }

    @Test
    public void opensTheStoredPageZoomsInvertsHidesTheBarShowsTheSecondDocumentAndStoresThePage() throws Exception {
        // Main screen -> Notes -> Physics -> chapter 2: pages 28-39 of phy.pdf, 27-52 of the asset "phy".
        writePdf(new File(context.getFilesDir(), "phy.pdf"), 60);
        // The stored page is keyed by the file name followed by the range's first page, 28 here;
        // the value 3 is the page the viewer must open at.
        context.getSharedPreferences("pdfPrefs", Context.MODE_PRIVATE).edit().putInt("phy.pdf28", 3).apply();
        ActivityController<PdfViewerActivity> controller =
                Robolectric.buildActivity(PdfViewerActivity.class, fromNotes("phy", "2: Motion in a Straight Line")).setup();
        idle(0);
        PdfViewerActivity activity = controller.get();

        assertTrue(activity.pdfLoaded);
        // 12 is the size of the range 28 to 39 inclusive, 39 - 28 + 1, not the 60 pages written to
        // the file.
        assertEquals(12, activity.pageCount);
        assertEquals(3, activity.pdfView.getCurrentPage());
        assertEquals("Physics", activity.getSupportActionBar().getTitle().toString());
        assertEquals("2: Motion in a Straight Line", activity.binding.textView.getText().toString());

        activity.binding.zoomInButton.performClick(); // zoom in (code 0)
        // One step takes the zoom from 1 to 1.25, and the view's scale follows it.
        assertEquals(1.25f, activity.zoomLevel, 0f);
        assertEquals(1.25f, activity.pdfView.getScaleX(), 0f);
        activity.binding.invertButton.performClick(); // invert (code 2)
        // Inverting negates zoomLevel, so its sign records the inversion; the view's scale stays
        // positive, as the rotation test checks.
        assertEquals(-1.25f, activity.zoomLevel, 0f);
        assertEquals(View.LAYER_TYPE_HARDWARE, activity.pdfView.getLayerType());
        activity.binding.zoomOutButton.performClick(); // zoom out (code 1)
        // Zooming out from -1.25 lowers the magnitude by one 0.25 step and keeps the sign, giving
        // -1.
        assertEquals(-1f, activity.zoomLevel, 0f);

        activity.binding.hideBarButton.performClick(); // hide the bar (code 8)
        // The bar is checked as GONE only after 500 ms have been run.
        idle(500);
        assertEquals(View.GONE, activity.binding.bottomLayout.getVisibility());
        // Each assertion passes the opposite default, so it holds only if the button really wrote
        // true, and later false, to the base preferences.
        assertTrue(activity.getBasePreferences().getBoolean("belowL", false));
        activity.binding.showBarButton.performClick(); // show it again (code 9)
        assertEquals(View.VISIBLE, activity.binding.bottomLayout.getVisibility());
        assertFalse(activity.getBasePreferences().getBoolean("belowL", true));

        activity.binding.firstMaterialButton.performClick(); // the second document (code 5)
        idle();
        assertTrue(activity.usingAlternate);
        assertTrue(activity.ansPdfLoaded);
        // 26 is the asset's range 27 to 52 inclusive, 52 - 27 + 1.
        assertEquals(26, activity.answerPageCount);
        // The displayed name is the asset name "phy", not the notes file phy.pdf.
        assertEquals("phy", activity.displayedFileName);
        activity.binding.secondMaterialButton.performClick(); // back to the notes (code 6)
        assertFalse(activity.usingAlternate);

        // Moving to page 4 before stopping proves the page is written on pause or stop, under the
        // same key that supplied 3 at launch.
        activity.pdfView.jumpTo(4, false);
        controller.pause().stop();
        assertEquals(4, context.getSharedPreferences("pdfPrefs", Context.MODE_PRIVATE).getInt("phy.pdf28", 0));
    }

    @Test
    public void aMissingFileIsDownloadedFromTheBaseUrlWhenOnlineAndOpensOnCompletion() throws Exception {
        setOnline(true);
        PdfViewerActivity activity = start(0, 3).get();

        Intent service = shadowOf(context).getNextStartedService();
        assertNotNull(service);
        // The download URL is the base_url string with the file name appended.
        assertEquals(context.getString(R.string.base_url) + "bio1.pdf", service.getStringExtra("extra_url"));
        assertEquals("bio1.pdf", service.getStringExtra("extra_file_name"));
        assertTrue(activity.isDownloading);
        // keepOpen stays false for a download started at launch, unlike one started from the
        // second document below.
        assertFalse(activity.keepOpen);

        // Only the first value, 40, is checked, as the progress bar's position.
        DownloadService.stateStore.setValue(new DownloadProgress(40, "bio1.pdf", 10L, 1.0));
        idle(0);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());

        // The file must exist before the completion state arrives, since completion makes the
        // activity open it; 6 pages written, range 0 to 3, so 4 pages count.
        writePdf(notes, 6);
        DownloadService.stateStore.setValue(new DownloadComplete("bio1.pdf"));
        idle(0);
        assertFalse(activity.isDownloading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.pdfLoaded);
        assertEquals(4, activity.pageCount);
    }

    @Test
    public void aFailedDownloadOffersARetryThatWaitsForTheNetwork() {
        setOnline(true);
        PdfViewerActivity activity = start(0, 3).get();
        // Drops the service started at launch so the later null check sees only what retry starts.
        shadowOf(context).clearStartedServices();

        DownloadService.stateStore.setValue(new DownloadFailed("bio1.pdf", "Network error"));
        idle(0);
        assertFalse(activity.isDownloading);
        TextView retry = findText(activity.binding.getRoot().getRootView(), activity.getString(R.string.retry));
        setOnline(false);
        // Going offline just before the click makes retry give the delayed message instead of
        // starting the service.
        retry.performClick(); // MultiClickListener 6
        idle(300);
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(context).getNextStartedService());

        setOnline(true);
        // Called directly and online, retry starts the service again for the same file name.
        activity.retryDownload(new DownloadFailed("bio1.pdf", "Network error"));
        assertEquals("bio1.pdf", shadowOf(context).getNextStartedService().getStringExtra("extra_file_name"));
        assertTrue(activity.isDownloading);
    }

    @Test
    public void anEmptyDownloadIsDeletedAndACancelledDownloadWithNothingShownClosesTheScreen() throws Exception {
        setOnline(true);
        PdfViewerActivity activity = start(0, 3).get();

        // A zero-byte file stands for a download that finished with nothing in it.
        Files.write(notes.toPath(), new byte[0]);
        DownloadService.stateStore.setValue(new DownloadComplete("bio1.pdf"));
        idle(0);
        // Completion on an empty file deletes it and leaves nothing loaded.
        assertFalse(notes.exists());
        assertFalse(activity.pdfLoaded);

        activity.downloadPdf("bio1.pdf");
        DownloadService.stateStore.setValue(new DownloadCanceled("bio1.pdf"));
        idle(0);
        assertEquals(activity.getString(R.string.download_cancelled), ShadowToast.getTextOfLatestToast());
        // The cancel message appears at once, but the screen is not closed yet.
        assertFalse(activity.isFinishing());
        // whenStarted's dispatcher has no delay of its own, so the 600 ms pass on the real clock.
        Thread.sleep(800);
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingFileOfflineGivesTheDelayedMessage() {
        PdfViewerActivity activity = start(0, 3).get();

        // No message yet: the offline message appears only after 300 ms.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        idle(300);
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        // Offline, no download is started for the missing file.
        assertEquals(null, shadowOf(context).getNextStartedService());
    }




    @Test
    public void theMenuSetsPageSnapAndFlingAndTurnsPagesUntilTheLastOneHoldingTheOrientation() throws Exception {
        writePdf(notes, 6);
        PdfViewerActivity activity = start(0, 3).get();

        activity.binding.menuButton.performClick(); // code 3: opens the menu
        assertTrue(activity.menuOpen);
        // While the menu is open the orientation is locked; closing it unlocks it again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(activity.pageSnap);
        assertEquals(activity.getString(R.string.page_snap_on), ShadowToast.getTextOfLatestToast());
        activity.binding.menuButton.performClick(); // closes it
        assertFalse(activity.menuOpen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        activity.binding.menuButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(activity.pageFling);
        activity.binding.menuButton.performClick();
        activity.binding.menuButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertTrue(activity.autoPaging);
        idle(3000);
        // Auto paging turns one page per 3000 ms: page 1 after 3000, page 3 after another 6000.
        assertEquals(1, activity.pdfView.getCurrentPage());
        idle(6000);
        assertEquals(3, activity.pdfView.getCurrentPage());
        idle(600);
        // Page 3 is the last of the range 0 to 3, so 600 ms later paging stops and says so.
        assertFalse(activity.autoPaging);
        assertEquals(activity.getString(R.string.auto_turn_stopped), ShadowToast.getTextOfLatestToast());

        activity.pdfView.jumpTo(0, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle(3000);
        activity.binding.menuButton.performClick(); // closing the menu stops the paging
        assertFalse(activity.autoPaging);
        idle(6000);
        // After one turn at 3000 ms, closing the menu stops paging, so another 6000 ms leave page
        // 1 shown.
        assertEquals(1, activity.pdfView.getCurrentPage());
    }

    @Test
    public void holdingZoomInRepeatsUntilReleased() throws Exception {
        writePdf(notes, 4);
        PdfViewerActivity activity = start(0, 3).get();

        // The button is pressed before the long click because the repeat runs only while the press
        // lasts.
        activity.binding.zoomInButton.setPressed(true);
        activity.binding.zoomInButton.performLongClick();
        assertEquals(Boolean.TRUE, activity.holdZoom);
        idle(250);
        // From the default 1, 1.75 is three 0.25 steps taken within the first 250 ms.
        assertEquals(1.75f, activity.zoomLevel, 0f);
        activity.binding.zoomInButton.setPressed(false);
        idle(100);
        // Within 100 ms of release holdZoom goes back to null and the zoom stops at 1.75.
        assertEquals(null, activity.holdZoom);
        assertEquals(1.75f, activity.zoomLevel, 0f);
    }

    @Test
    public void theGoToPageDialogShowsTheTypedPage() throws Exception {
        writePdf(notes, 8);
        // Range 0 to 5 gives 6 pages, so page 4 is inside it.
        PdfViewerActivity activity = start(0, 5).get();

        activity.binding.findButton.performClick(); // code 4
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The typed page counts from 1, so "4" shows the page at index 3.
        assertEquals(3, activity.pdfView.getCurrentPage());
    }

    @Test
    public void anUnreadableFileIsDeletedAndOffersADownloadAgain() throws Exception {
        // ASCII text in place of a PDF makes opening fail.
        Files.write(notes.toPath(), "not a pdf".getBytes(StandardCharsets.US_ASCII));
        PdfViewerActivity activity = start(0, 3).get();
        // A file that cannot be opened is deleted during launch.
        assertFalse(notes.exists());

        setOnline(true);
        findText(activity.binding.getRoot().getRootView(), activity.getString(R.string.redownload)).performClick(); // code 7
        // The redownload button starts the service for the same file once online.
        assertEquals("bio1.pdf", shadowOf(context).getNextStartedService().getStringExtra("extra_file_name"));
    }

    @Test
    public void backWithTheBarHiddenShowsTheBarFirst() throws Exception {
        writePdf(notes, 4);
        PdfViewerActivity activity = start(0, 3).get();
        activity.binding.hideBarButton.performClick(); // hide the bar
        idle(500);

        // With the bar hidden, the first back only shows the bar again; the second closes the
        // screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.binding.bottomLayout.getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSecondDocumentShowsWhileTheNotesAreMissingAndTheNotesButtonDownloadsThemWhenOnline() {
        // No notes file and offline, so nothing is loaded or downloaded at launch.
        PdfViewerActivity activity = start(0, 3).get();
        activity.binding.firstMaterialButton.performClick(); // code 5
        // The second document opens from the assets even though the notes are missing.
        assertTrue(activity.ansPdfLoaded);
        assertEquals(activity.getString(R.string.label_answers), activity.getSupportActionBar().getTitle().toString());
        activity.binding.firstMaterialButton.performClick();
        // Pressing the same button again, while its document is already shown, gives the
        // use_url_orig message.
        assertEquals(activity.getString(R.string.use_url_orig), ShadowToast.getTextOfLatestToast());

        activity.binding.secondMaterialButton.performClick(); // code 6, offline: the delayed message
        idle(300);
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        setOnline(true);
        activity.binding.secondMaterialButton.performClick(); // online: the download
        assertEquals("bio1.pdf", shadowOf(context).getNextStartedService().getStringExtra("extra_file_name"));
        // A download started from the second document sets keepOpen and puts the subject name back
        // as the title.
        assertTrue(activity.keepOpen);
        assertEquals("Biology", activity.getSupportActionBar().getTitle().toString());
        activity.binding.secondMaterialButton.performClick();
        // A second press while that download runs gives only the wait message.
        assertEquals(activity.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theZoomAndInversionSurviveARotation() throws Exception {
        writePdf(notes, 4);
        ActivityController<PdfViewerActivity> controller = start(0, 3);
        controller.get().binding.zoomInButton.performClick();
        controller.get().binding.invertButton.performClick();

        // Recreating stands in for a rotation; the zoom and its sign must come back.
        controller.recreate();
        idle(0);
        PdfViewerActivity activity = controller.get();
        assertEquals(-1.25f, activity.zoomLevel, 0f);
        // restorePending is false once the restored zoom has been applied after idle.
        assertFalse(activity.restorePending);
        assertEquals(1.25f, activity.pdfView.getScaleX(), 0f);
    }


    @Test
    public void theDownloadNotificationOpensTheScreenAgainAndBackThereGoesUpToTheNotesListEvenInFullScreen() throws Exception {
        setOnline(true);
        start(0, 3);
        Intent request = shadowOf(context).getNextStartedService();
        writePdf(notes, 4); // in place before the service runs: it completes without the network
        DownloadService service = Robolectric.buildService(DownloadService.class, request).create().startCommand(0, 1).get();
        // The service's notifications, its foreground one included, all come from this builder; the
        // foreground one itself is gone as soon as the service's IO thread finishes.
        Intent tapped = shadowOf(service.buildProgressNotification(0, 0L, -1L, 0.0).build().contentIntent).getSavedIntent();
        // belowL is true in app_preferences before the screen opens from the notification, yet one
        // back press still closes it.
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("belowL", true).apply();

        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, tapped).setup().get();
        assertEquals("Biology", activity.getSupportActionBar().getTitle().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        Intent up = NavUtils.getParentActivityIntent(activity);
        // Up from here leads to the notes list, with CLEAR_TOP set so it replaces any screens
        // above it.
        assertEquals(NotesActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** The intent the notes list sends for its row with this title, reached from the main screen. */
    private static Intent fromNotes(String code, String row) {
        // Opens the notes list for the subject code as the main screen would, through pick(0,
        // code).
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, pick(0, code)).setup().get();
        int position = 0;
        // The loop has no bound, so the title must be one of the list's rows.
        while (!((TextItem) notes.notesItems.get(position)).descLan.equals(row)) {
            position++;
        }
        clickRow(notes.binding.recyclerView, position);
        // The intent the row click started, carrying every extra the viewer expects.
        return shadowOf(notes).getNextStartedActivity();
    }

    private ActivityController<PdfViewerActivity> start(int s1, int e1) {
        // s1 and e1 set the notes range; s2 and e2 set the second document's range; "prefix" names
        // the notes file, which is bio1.pdf.
        Intent intent = new Intent(context, PdfViewerActivity.class)
                .putExtra("desc", "1: Cells").putExtra("suffix", "bio").putExtra("name", "Biology")
                .putExtra("prefix", "bio1.pdf").putExtra("diff", "notes")
                .putExtra("s1", s1).putExtra("e1", e1).putExtra("s2", 1).putExtra("e2", 2)
                .putExtra("kan", false).putExtra("belowLayout", false);
        ActivityController<PdfViewerActivity> controller = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup();
        // Runs the launch's pending work so each test sees the screen already settled.
        idle(0);
        return controller;
    }
}
