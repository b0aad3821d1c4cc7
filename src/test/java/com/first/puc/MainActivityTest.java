/*
 * Drives the main screen in Robolectric and checks what the user sees and what it launches: the
 * two tabs of subjects, the subject row that opens the notes list, the language dialog that
 * recreates the screen, the delete item with its undo snackbar, and the dynamic shortcuts that
 * reopen a tab. Each test starts the activity through the local start helper or an
 * ActivityController, so the main looper has run before anything is asserted. Menu items are
 * picked through select, which also moves the looper clock so delayed work runs.
 */
package com.first.puc;

import static com.first.puc.TestSupport.idle;
import static com.first.puc.TestSupport.placeFile;
import static com.first.puc.TestSupport.snackbarAction;
import static com.first.puc.TestSupport.subjectList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, the language choice, the menu and the app shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context, used to build launch intents and to reach system services such as
     * ShortcutManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the activity through create, start and resume. It then drains the main looper so work
     * the screen posts while starting has finished before a test reads its views.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The first row of the pager's current page. */
    private View firstRow(MainActivity activity) {
        // Row 0 of the list that TestSupport finds on the current page; its children exist only
        // after the looper has run in start.
        return subjectList(activity).getChildAt(0);
    }

    @Test
    public void startShowsToolbarAndTwoTabsOfSubjects() {
        MainActivity activity = start(new Intent(context, MainActivity.class));

        assertNotNull(activity.getSupportActionBar());
        // Exactly two tabs, the notes tab first, and the pager opens on index 0 when nothing else
        // was chosen.
        assertEquals(2, activity.binding.tabLayout.getTabCount());
        assertEquals("Notes", activity.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Textbooks", activity.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertEquals("English", ((TextView) firstRow(activity).findViewById(R.id.title)).getText().toString());

        // The tab last shown is the one the next start opens.
        activity.binding.viewPager.setCurrentItem(1, false);
        // A second, separate activity opens on tab 1. The choice is therefore kept outside the
        // first instance, not in its fields.
        assertEquals(1, start(new Intent(context, MainActivity.class)).binding.viewPager.getCurrentItem());
    }

    @Test
    public void pickingASubjectOpensItsNotes() {
        MainActivity activity = start(new Intent(context, MainActivity.class));

        firstRow(activity).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), started.getComponent().getClassName());
        // The subject's code and its display name travel as the "prefix" and "desc" extras, which
        // NotesActivity reads to build its list.
        assertEquals("eng", started.getStringExtra("prefix"));
        assertEquals("English", started.getStringExtra("desc"));
    }

    /** Picks the item from the menu the screen puts on its toolbar. */
    private static void select(MainActivity activity, int id) {
        // Calls the handler with the item from the toolbar's own menu, so the ids must exist
        // there.
        activity.onOptionsItemSelected(activity.binding.toolbar.getMenu().findItem(id));
        // Moves the clock 300 ms so work posted with a delay after the click, such as the dialog
        // or the toast, has appeared before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void languageChoiceIsStoredAndTheScreenRecreated() {
        // The controller is kept because recreating the screen swaps the instance it holds.
        // controller.get() later returns the new activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        select(activity, MainActivity.LANGUAGE_ITEM);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Picks position 2 of the single-choice list; the choice only takes effect on the positive
        // button below.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // "sys" is the default when nothing is stored, so reading "kn" proves the choice was
        // written.
        assertEquals("kn", activity.getBasePreferences().getString("language", "sys"));
        MainActivity recreated = controller.get();
        // The recreated activity's configuration carries the stored language as its first locale.
        assertEquals("kn", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void theDeleteItemRemovesTheDownloadsWhenTheSnackbarGoesAndUndoKeepsThem() throws Exception {
        MainActivity activity = start(new Intent(context, MainActivity.class));
        // With no downloaded file the item shows a toast and no confirm dialog.
        select(activity, MainActivity.DELETE_ITEM);
        assertEquals(context.getString(R.string.no_link_selected), ShadowToast.getTextOfLatestToast());

        File notes = placeFile("phy.pdf");
        select(activity, MainActivity.DELETE_ITEM);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Undo on the snackbar cancels the pending delete, so the file survives the full 10 s
        // wait.
        snackbarAction(activity).performClick(); // Undo
        idle(10_000);
        assertTrue(notes.exists());

        select(activity, MainActivity.DELETE_ITEM);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming only queues the delete. The file goes once the snackbar closes, which the 10
        // s idle below allows for.
        assertTrue("kept until the snackbar goes", notes.exists());
        idle(10_000);
        assertFalse(notes.exists());
    }

    @Test
    public void shortcutsArePublishedAndOpenTheirTab() {
        MainActivity activity = start(new Intent(context, MainActivity.class));

        List<ShortcutInfo> shortcuts = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Two dynamic shortcuts are published as the screen starts, without any user action.
        assertEquals(2, shortcuts.size());
        Intent pdfShortcut = shortcuts.get(0).getIntent();
        // The "shortcut" extra holds the pager index the shortcut opens, 1 for the first one.
        assertEquals(1, pdfShortcut.getIntExtra("shortcut", -1));

        MainActivity opened = start(pdfShortcut);
        // A launch with that intent opens on tab 1 rather than the default 0.
        assertEquals(1, opened.binding.viewPager.getCurrentItem());
    }
}
