/*
 * Tests the notes list screen from the intents the main screen and pinned shortcuts send. It
 * checks which rows each subject code yields, and where a row click leads: the PDF viewer with a
 * page range, the browser, or another notes list. It covers the offline retry snackbar and the
 * deferred delete of downloads. It also checks the toolbar menu and how up and back behave
 * depending on whether the screen came from a pinned shortcut. Every test starts online; tests
 * that need offline flip it after the activity is up, and an @After hook empties the files dir and
 * resets the night mode.
 */
package com.first.puc;

import static com.first.puc.TestSupport.clickRow;
import static com.first.puc.TestSupport.idle;
import static com.first.puc.TestSupport.pick;
import static com.first.puc.TestSupport.placeFile;
import static com.first.puc.TestSupport.setOnline;
import static com.first.puc.TestSupport.snackbarAction;
import static com.first.puc.TestSupport.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.pdf.ui.TextItem;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The notes list and its menu, from the intent the main screen sends. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of the last start only; each start overwrites it.
     */
    private ActivityController<NotesActivity> controller;

    @Before
    public void online() {
        // Starting online lets the list load normally; offline tests switch after start so only
        // the row click sees the offline state.
        setOnline(true);
    }

    @After
    public void clearFiles() {
        // Removes every file placed by placeFile so a file from one test cannot make a later test
        // take its local-file path.
        for (File file : context.getFilesDir().listFiles()) {
            file.delete();
        }
        // A pinned-shortcut launch sets the app-wide night mode; later tests start from the default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    // --- helpers -------------------------------------------------------------------------------

    /** The extras the main screen's notes tab sends (as the pinned shortcut also does). */
    private static Intent notesIntent(Context context, String code) {
        // These five extras are the ones the screen reads. Only the code varies between tests, so
        // titles built from "desc" read "Subject ...".
        Intent intent = new Intent(context, NotesActivity.class);
        intent.putExtra("prefix", code);
        intent.putExtra("desc", "Subject");
        intent.putExtra("suffix", "sfx");
        intent.putExtra("name", "subject name");
        intent.putExtra("img", R.drawable.subject_placeholder);
        return intent;
    }

    private NotesActivity start(Intent intent) {
        // setup runs create, start and resume; idle then drains work the list posts while loading.
        controller = Robolectric.buildActivity(NotesActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private NotesActivity start(String code) {
        return start(notesIntent(context, code));
    }

    private static RecyclerView list(NotesActivity activity) {
        return activity.binding.recyclerView;
    }

    /**
     * Searches the loaded items for the one whose extra, the file name, matches, and returns its
     * position. A missing item fails the test with the name in the message instead of returning
     * -1.
     */
    private static int indexOf(NotesActivity activity, String extra) {
        List items = activity.notesItems;
        for (int i = 0; i < items.size(); i++) {
            if (((TextItem) items.get(i)).extra.equals(extra)) {
                return i;
            }
        }
        throw new AssertionError("no item " + extra);
    }

    private static Menu menu(NotesActivity activity) {
        // A fresh RoboMenu is filled each call, so visibility reflects the activity's state at
        // that moment, not a cached menu.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private static boolean selectMenu(NotesActivity activity, int id) {
        // Returns whether the activity handled the item, and drains the looper so its toasts,
        // dialogs and started activities can be checked.
        boolean handled = activity.onOptionsItemSelected(menu(activity).findItem(id));
        idle();
        return handled;
    }

    // --- the list ------------------------------------------------------------------------------

    @Test
    public void listShowsSubjectItemsAndAPickOpensTheViewerOnItsPages() {
        // From the real start: the main screen's notes tab, subject Computer Science.
        Intent fromMain = pick(0, "cs");
        assertEquals(NotesActivity.class.getName(), fromMain.getComponent().getClassName());
        NotesActivity activity = start(fromMain);
        // The "cs" list has 12 rows.
        assertEquals(12, list(activity).getAdapter().getItemCount());
        TextView title = activity.binding.toolbar.findViewById(R.id.title_view);
        // The toolbar title joins the subject name with the notes tab label.
        assertEquals("Computer Science " + activity.getString(R.string.tab_notes), title.getText().toString());

        // Row 1 is a chapter row; in "eng" row 0 is the web link tested below.
        clickRow(list(activity), 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1: Computer System", started.getStringExtra("desc"));
        // The chapter's PDF file travels as "prefix", while "suffix" and "name" carry the
        // subject's code and name on to the viewer.
        assertEquals("cstb.pdf", started.getStringExtra("prefix"));
        assertEquals("cs", started.getStringExtra("suffix"));
        assertEquals("Computer Science", started.getStringExtra("name"));
        assertEquals("notes", started.getStringExtra("diff"));
        // Pages 3 to 28 form the first range. A second range of 0 and 0 stands for none, and both
        // flags default to false.
        assertEquals(3, started.getIntExtra("s1", -1));
        assertEquals(28, started.getIntExtra("e1", -1));
        assertEquals(0, started.getIntExtra("s2", -1));
        assertEquals(0, started.getIntExtra("e2", -1));
        assertFalse(started.getBooleanExtra("kan", true));
        assertFalse(started.getBooleanExtra("belowLayout", true));
    }

    @Test
    public void httpsItemOpensTheBrowser() {
        NotesActivity activity = start("eng");
        clickRow(list(activity), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Rows whose target is an https address open an ACTION_VIEW intent instead of the viewer.
        assertTrue(started.getData().toString().startsWith("https://"));
    }

    @Test
    public void offlineWithoutLocalFileShowsRetrySnackbarAndRetryRepeatsItWhileOffline() {
        NotesActivity activity = start("cs");
        setOnline(false);
        clickRow(list(activity), 1);
        // Offline with no local copy, nothing is launched and the error snackbar is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.something_went_wrong), snackbarText(activity));

        // Retry while still offline: after 300 ms the error snackbar comes back.
        snackbarAction(activity).performClick();
        // 350 ms passes the 300 ms retry delay, so the repeated attempt has run and failed again.
        idle(350);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.something_went_wrong), snackbarText(activity));

        // Retry once online opens the viewer for the failed item.
        setOnline(true);
        // The retry remembers the failed row, so once online the same file and page range open
        // without a new click.
        snackbarAction(activity).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("cstb.pdf", started.getStringExtra("prefix"));
        assertEquals(3, started.getIntExtra("s1", -1));
    }

    @Test
    public void offlineWithLocalFileOpensTheViewer() throws IOException {
        // The file is placed before start, so the click offline finds a local copy and opens the
        // viewer with no snackbar.
        placeFile("cstb.pdf");
        NotesActivity activity = start("cs");
        setOnline(false);
        clickRow(list(activity), 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        assertNull(snackbarText(activity));
    }

    @Test
    public void offlineKannadaSubjectOpensTheViewerWithoutFile() {
        // For "busk" the row opens the viewer offline even without a file, with the "kan" flag
        // set.
        NotesActivity activity = start("busk");
        setOnline(false);
        clickRow(list(activity), 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("kan", false));
    }

    @Test
    public void duCodeShowsTwoSubListsThatReopenNotesForTheDerivedCodes() {
        // A du code lists no chapters, only two rows that lead to further lists; their extras are
        // the derived codes "buse" and "busk".
        NotesActivity activity = start(pick(0, "busdu"));
        assertTrue(activity.isDuSubject);
        assertEquals(2, activity.notesItems.size());
        assertEquals("buse", ((TextItem) activity.notesItems.get(0)).extra);
        assertEquals("busk", ((TextItem) activity.notesItems.get(1)).extra);

        clickRow(list(activity), 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("busk", started.getStringExtra("prefix"));
        // The child's "desc" joins the subject name with the du link label. "suffix" keeps the
        // original du code, and the image id passes through unchanged.
        assertEquals("Business Studies " + activity.getString(R.string.notes_du_link), started.getStringExtra("desc"));
        assertEquals("busdu", started.getStringExtra("suffix"));
        assertEquals("Business Studies", started.getStringExtra("name"));
        assertEquals(R.drawable.subject_placeholder, started.getIntExtra("img", -1));

        // The derived code gets its own list, with the Kannada flags.
        NotesActivity sub = Robolectric.buildActivity(NotesActivity.class, started).setup().get();
        TextView title = sub.binding.toolbar.findViewById(R.id.title_view);
        assertEquals("Business Studies Kannada medium Notes", title.getText().toString());
        assertTrue(sub.isKannada);
        // The Kannada list puts "ansbus.pdf" at row 1.
        assertEquals(1, indexOf(sub, "ansbus.pdf"));
    }


    @Test
    public void theLastTwoAutomobileChaptersOpenOnPagesOfTheirOwn() {
        NotesActivity activity = start(pick(0, "aut"));
        int rows = list(activity).getAdapter().getItemCount();
        // The last two rows of the "aut" list.
        clickRow(list(activity), rows - 2);
        Intent wheels = shadowOf(activity).getNextStartedActivity();
        clickRow(list(activity), rows - 1);
        Intent brakes = shadowOf(activity).getNextStartedActivity();
        assertEquals("8: Servicing of Wheels", wheels.getStringExtra("desc"));
        assertEquals("9: Maintenance of Brakes", brakes.getStringExtra("desc"));
        // The wheels chapter ends before the brakes chapter starts, so the two ranges do not
        // overlap.
        assertTrue(wheels.getIntExtra("e1", -1) < brakes.getIntExtra("s1", -1));
    }

    @Test
    public void theStatisticsRowOpensTheDefaultList() {
        NotesActivity activity = start(pick(0, "sta"));
        // "sta" is a plain code, not du; its row 1 opens "sta.pdf".
        assertEquals("sta.pdf", ((TextItem) activity.notesItems.get(1)).extra);
        assertFalse(activity.isDuSubject);
    }


    @Test
    public void openNoteViewerStripsAMatchingSectionHeaderOnly() {
        NotesActivity activity = start("kan");
        // The static list of section headers, cast because it is held untyped.
        String header = (String) NotesActivity.sectionHeaders.get(0);
        // A made-up item whose description starts with a full header; the viewer gets only the
        // text after it.
        activity.openNoteViewer(new TextItem(header + "1: Chapter", "kan.pdf", 1, 2, 0, 0));
        assertEquals("1: Chapter", shadowOf(activity).getNextStartedActivity().getStringExtra("desc"));

        // A header without its leading spaces does not match, so nothing is stripped.
        String loose = header.trim() + "\n1: Chapter";
        activity.openNoteViewer(new TextItem(loose, "kan.pdf", 1, 2, 0, 0));
        assertEquals(loose, shadowOf(activity).getNextStartedActivity().getStringExtra("desc"));

        // Every section title in the kan list loses exactly its header.
        for (Object item : activity.notesItems) {
            String desc = ((TextItem) item).descLan;
            // Rows whose description starts with four spaces are the section titles this loop
            // checks.
            if (desc.startsWith("    ")) {
                activity.openNoteViewer((TextItem) item);
                String sent = shadowOf(activity).getNextStartedActivity().getStringExtra("desc");
                // The sent description has no line break and is the tail of the row's text, so
                // only the header was removed.
                assertFalse(sent, sent.contains("\n"));
                assertTrue(desc.endsWith(sent));
            }
        }
    }

    // --- the menu ------------------------------------------------------------------------------

    @Test
    public void menuSharesExitsAndHidesClearDownloadsForDuAndKannada() {
        NotesActivity activity = start(pick(0, "cs"));
        Menu menu = menu(activity);
        // A plain subject shows the clear-downloads item.
        assertTrue(menu.findItem(R.id.clear_downloads).isVisible());

        assertTrue(selectMenu(activity, R.id.share_app));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser that wraps the real ACTION_SEND-style intent holding the
        // share text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(selectMenu(activity, R.id.exit_app));
        assertEquals(activity.getString(R.string.app_exiting), ShadowToast.getTextOfLatestToast());
        // Exit shows a toast and finishes this activity.
        assertTrue(activity.isFinishing());

        // The item is hidden for the Kannada code "busk" and the du code "ecodu", but shown for
        // "buse". Each start replaces the controller, but the menus are read at once.
        assertFalse(menu(start("busk")).findItem(R.id.clear_downloads).isVisible());
        assertFalse(menu(start("ecodu")).findItem(R.id.clear_downloads).isVisible());
        assertTrue(menu(start("buse")).findItem(R.id.clear_downloads).isVisible());
    }

    @Test
    public void clearDownloadsWithNoFileShowsToastAndNoDialog() throws IOException {
        // A file of another subject does not count as this subject's download.
        placeFile("eng.pdf"); // another subject's file
        NotesActivity activity = start("cs");
        selectMenu(activity, R.id.clear_downloads);
        assertEquals(activity.getString(R.string.no_link_selected), ShadowToast.getTextOfLatestToast());
        // With no own file, only a toast shows and no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearDownloadsDeleteRemovesOnlyThisSubjectsFiles() throws IOException {
        File own = placeFile("cstb.pdf");
        File other = placeFile("eng.pdf");
        NotesActivity activity = start("cs");
        selectMenu(activity, R.id.clear_downloads);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog closes on confirm and the snackbar reports the delete as done.
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.delete_done), snackbarText(activity));
        // The delete waits for the snackbar to close, so undo stays possible until then.
        assertTrue("kept until the snackbar closes", own.exists());

        idle(10_000);
        assertFalse(own.exists());
        // After the wait only this subject's file is gone; the "eng" file is untouched.
        assertTrue(other.exists());
    }


    @Test
    public void clearDownloadsUndoAndCancelKeepTheFiles() throws IOException {
        File own = placeFile("cstb.pdf");
        NotesActivity activity = start("cs");

        selectMenu(activity, R.id.clear_downloads);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel in the confirm dialog; the 10 s idle is long enough for any deferred delete, and
        // the file is still there.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10_000);
        assertFalse(dialog.isShowing());
        assertTrue(own.exists());

        selectMenu(activity, R.id.clear_downloads);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirm, then undo on the snackbar: the file is kept even after the snackbar's time
        // passes.
        snackbarAction(activity).performClick();
        idle(10_000);
        assertTrue(own.exists());
    }

    @Test
    public void pinShortcutRequestsAShortcutThatReopensThisList() {
        NotesActivity activity = start("cs");
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        // The pin request is handled and confirmed by a toast. Robolectric's ShortcutManager
        // records the request as pinned at once.
        assertTrue(selectMenu(activity, R.id.create_homescreen_widget));
        assertEquals(activity.getString(R.string.shortcut_request_sent), ShadowToast.getTextOfLatestToast());
        List<ShortcutInfo> pinned = shortcutManager.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ShortcutInfo shortcut = pinned.get(0);
        // The label uses the intent's "desc", here "Subject", followed by the notes tab label.
        assertEquals("Subject " + activity.getString(R.string.tab_notes), shortcut.getShortLabel().toString());
        Intent intent = shortcut.getIntent();
        assertEquals(NotesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals("cs", intent.getStringExtra("prefix"));
        assertEquals("Subject", intent.getStringExtra("desc"));
        // The shortcut is an ACTION_MAIN intent to this same screen, with the list's extras and
        // "shortcut" set to true.
        assertTrue(intent.getBooleanExtra("shortcut", false));

        // The shortcut's intent opens the same list.
        NotesActivity reopened = start(intent);
        assertEquals(12, reopened.notesItems.size());
        // Reopened from it, the screen loads the same 12 items and marks the launch as a
        // pinned-shortcut launch.
        assertTrue((Boolean) reopened.isPinShortcutLaunch.getValue());
    }

    @Test
    public void upAndBackFromPinnedShortcutOpenMainScreenWithFirstTab() {
        Intent intent = notesIntent(context, "cs");
        intent.putExtra("shortcut", true);
        NotesActivity activity = start(intent);
        // A stored tab of 1 lets the test see that up resets it to 0, so the main screen opens on
        // its first tab.
        activity.getBasePreferences().edit().putInt("frag", 1).apply();

        activity.onSupportNavigateUp();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The main screen is started with "pinShortcut" false, then this screen finishes.
        assertFalse(started.getBooleanExtra("pinShortcut", true));
        assertEquals(0, activity.getBasePreferences().getInt("frag", -1));
        assertTrue(activity.isFinishing());

        NotesActivity second = start(intent);
        // Back from a shortcut launch starts the main screen too, since there is no main screen
        // beneath to return to.
        second.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void upAndBackFromTheMainScreenLeaveTheList() {
        NotesActivity activity = start("cs");
        activity.onSupportNavigateUp();
        // Opened from the main screen, up only finishes and starts nothing, because the caller is
        // still on the stack.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        NotesActivity second = start("cs");
        second.getOnBackPressedDispatcher().onBackPressed();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing());
    }
}
