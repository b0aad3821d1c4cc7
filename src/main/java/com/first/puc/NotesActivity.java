/*
 * Shows one subject's list of study entries and sends the user from it to a PDF viewer, a share
 * sheet, a download-cleanup dialog or a pinned home-screen shortcut. onCreate does the setup in a
 * fixed order: an optional night-mode override, the toolbar and its title view, a hard-coded list
 * of TextItem entries chosen by matching the lazily read subject code, the isKannada, isDuSubject
 * and showBelowLayout flags, and finally the RecyclerView with its adapter and a back callback.
 * The menu handlers, showErrorSnackbar and openNoteViewer all read the binding, the list or those
 * flags, so they depend on onCreate having run first. openNoteViewer packs an item's label, file
 * name and four start/end values, together with the flags, into an intent for PdfViewerActivity.
 */
package com.first.puc;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import compat.InsetsListener;
import androidx.core.view.ViewCompat;

import app.pdf.ui.ItemAdapter;
import app.pdf.ui.MultiClickListener;
import app.pdf.ui.NotesArgs;
import app.pdf.ui.NotesBackCallback;
import app.pdf.ui.TextItem;

import binding.RecyclerToolbarBinding;
import binding.TitleBinding;

import kotlin.text.StringsKt;


import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.activity.OnBackPressedDispatcherKt;


import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Activity built on BaseActivity, from which it uses getBasePreferences and showConfirmDialog. The
 * eight Lazy fields are created in the constructor and resolved only when first read. The plain
 * mutable fields below start at their Java defaults (false or null) and are filled during
 * onCreate, so each new instance, including one recreated after a configuration change, starts
 * from those defaults again.
 */
public final class NotesActivity extends BaseActivity {
    /**
     * Read as a Boolean in two places: onCreate uses it to decide whether to force a night mode,
     * and onSupportNavigateUp uses it to choose between going to MainActivity and ordinary back
     * handling. The cast unboxes the value, so the lazy must produce a non-null Boolean or the
     * read throws.
     */
    public final Lazy isPinShortcutLaunch;
    /**
     * Passed on unchanged as the "name" extra, both to PdfViewerActivity in openNoteViewer and to
     * the intent stored in a pinned shortcut; nothing in this class looks at its content.
     */
    public final Lazy subjectName;
    /**
     * Read only when building a pinned shortcut, where it becomes the "desc" extra. The local
     * variable called description in openNoteViewer holds an item label instead and never touches
     * this field, so the two "desc" extras carry different kinds of text.
     */
    public final Lazy description;
    /**
     * Backing value for getSubjectCode. The "du" test, the big switch, both flag patterns and the
     * shortcut's "prefix" extra all read it, and the lazy keeps the first result for every later
     * read.
     */
    public final Lazy subjectCode;
    /**
     * Used four ways: as the toolbar title text, as the shortcut id, and as both the short and the
     * long shortcut label. Because the title is also the id, two subjects that share a title would
     * build shortcuts with the same id.
     */
    public final Lazy title;
    /**
     * Forwarded as the "suffix" extra to the viewer and to the shortcut intent; this class never
     * reads or changes the string itself.
     */
    public final Lazy suffix;
    /**
     * Checked twice in onCreate. For a shortcut launch it picks MODE_NIGHT_YES or MODE_NIGHT_NO;
     * on every launch it decides whether the navigation and overflow icons get an opaque black
     * tint.
     */
    public final Lazy isDarkTheme;
    /**
     * Unboxed through Number.intValue and used as a drawable resource id, both for the shortcut
     * icon and for the "img" extra. It is read only inside the shortcut menu branch, so its lazy
     * is not resolved on a normal visit.
     */
    public final Lazy imageRes;
    /**
     * Assigned in onCreate by DataBindingUtil. showErrorSnackbar and the clear-downloads action
     * use its root view, so neither may run before onCreate has set it.
     */
    public RecyclerToolbarBinding binding;
    /**
     * Stays false unless the subject code contains "busk" or "ecok". When true it hides the third
     * item of the options menu and is sent to the viewer as the "kan" extra.
     */
    public boolean isKannada;
    /**
     * Set only in the branch for codes that contain "du". Combined with isKannada it decides
     * whether onCreateOptionsMenu hides the third menu item; it is not sent to the viewer.
     */
    public boolean isDuSubject;
    /**
     * True when the code contains "bus" or "eco", which also covers the "busk" and "ecok" codes.
     * It is sent to the viewer as the "belowLayout" extra and read nowhere else in this class.
     */
    public boolean showBelowLayout;
    /**
     * Raw List of TextItem objects, null until onCreate assigns it. The adapter receives this same
     * reference, and the clear-downloads action iterates it and casts each element to TextItem, so
     * every element must be a TextItem.
     */
    public List notesItems;

    /**
     * Seven fixed prefixes; each is four spaces, some text and a newline, with no other newline
     * inside. Some labels in the "kan" and "hin" lists start with one of these, marking the first
     * chapter of a section, and openNoteViewer strips the matching prefix before sending the label
     * on. A label matches only if it begins with exactly the same characters, leading spaces and
     * trailing newline included.
     */
    public static final List sectionHeaders = CollectionsKt.listOf(
            new String[]{
                    "    \u0c95\u0cbe\u0cb5\u0ccd\u0caf \u0cad\u0cbe\u0c97\n",
                    "    \u0c97\u0ca6\u0ccd\u0caf\u0cad\u0cbe\u0c97\n",
                    "    \u0ca8\u0cbe\u0c9f\u0c95\n",
                    "    \u0917\u0926\u094d\u092f \u092d\u093e\u0917\n",
                    "    \u0905\u092a\u0920\u093f\u0924\n",
                    "    \u092e\u0927\u094d\u092f\u092f\u0941\u0917\u0940\u0928 \u0915\u093e\u0935\u094d\u092f\n",
                    "    \u0906\u0927\u0941\u093f\u0928\u0915 \u0915\u0935\u093f\u0924\u093e\n"
            });
    /**
     * The constructor only wires up the Lazy fields. Nothing here reads the intent or resources,
     * because an activity has no attached context or launch intent until the framework attaches
     * it, which happens after construction.
     */
    public NotesActivity() {
        super();
        // Each launch argument is read lazily on first access
        this.subjectCode = LazyKt.lazy(
                new NotesArgs(this, 0));
        // Each NotesArgs receives this activity and an index from 0 to 7. The index is the only
        // thing that differs between the eight lambdas, so the value each field yields is decided
        // by how NotesArgs handles that index. LazyKt.lazy without a mode argument is synchronized
        // and caches the first successful result, so every later getValue returns that cached
        // value.
        this.description = LazyKt.lazy(
                new NotesArgs(this, 1));
        this.suffix = LazyKt.lazy(
                new NotesArgs(this, 2));
        // The title lazy is first resolved when onCreate sets the toolbar text, and the cached
        // string is reused for the shortcut id and labels.
        this.title = LazyKt.lazy(
                new NotesArgs(this, 3)
        );
        this.subjectName = LazyKt.lazy(
                new NotesArgs(this, 4)
        );
        // This lazy is the first one resolved on any launch: onCreate reads it before calling
        // super.onCreate, so its NotesArgs lambda runs at that point.
        this.isPinShortcutLaunch = LazyKt.lazy(
                new NotesArgs(this, 5)
        );
        // Resolved before super.onCreate only for a shortcut launch. On other launches its first
        // read is the icon-tint check after the toolbar is installed.
        this.isDarkTheme = LazyKt.lazy(
                new NotesArgs(this, 6)
        );
        // Its first read happens only if the user picks the shortcut menu item, so an ordinary
        // visit never computes it.
        this.imageRes = LazyKt.lazy(
                new NotesArgs(this, 7)
        );
    }
    /**
     * Shows a long snackbar on the content root with a retry action. The failed TextItem is handed
     * to a MultiClickListener together with this activity and the value 3, so the retry handler
     * receives the same item that failed. No method in this class calls it, and it needs the
     * binding that onCreate sets.
     */
    public final void showErrorSnackbar(final TextItem item) {
        Snackbar.make(
                this.binding.getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG
        ).setAction(
                R.string.app_retry, new MultiClickListener(this, item, 3)
        ).show();
    }
    /**
     * Builds the whole screen. Order matters: the night mode is chosen before super.onCreate, the
     * toolbar is installed before the action bar is queried, and the item list and flags are set
     * before the adapter is created. The layout animation is applied only when there is no saved
     * state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // For a launch from a pinned shortcut, the night mode is chosen from the dark-theme value.
        // This happens before super.onCreate so that AppCompat applies the mode while the delegate
        // sets up this activity, instead of recreating it afterwards. setDefaultNightMode is
        // process-wide, so the chosen mode also applies to other AppCompat activities in the app.
        if ((Boolean) this.isPinShortcutLaunch.getValue()) {
            if ((Boolean) this.isDarkTheme.getValue()) {
                // MODE_NIGHT_YES and MODE_NIGHT_NO are fixed modes, so from here on the app
                // ignores the system's dark setting until something sets the mode again.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
        // Runs after the night-mode choice and before any view work, so any setup in the
        // superclass chain sees the final night mode.
        super.onCreate(savedInstanceState);
        // Lets the content draw behind the system bars. That is why the root view gets an insets
        // listener, configured with the value 3, right after the layout is inflated; without it,
        // content could be laid out under the status or navigation bar.
        EdgeToEdge.enable(this);
        // Inflates R.layout.activity_lan through data binding and makes it the content view. The
        // generated RecyclerToolbarBinding gives typed access to the toolbar and recyclerView used
        // in the rest of this method.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_lan);
        // initialize views
        RecyclerToolbarBinding binding = this.binding;
        ViewCompat.setOnApplyWindowInsetsListener(
                binding
                        .getRoot(), new InsetsListener(3)
        );
        // setSupportActionBar has to come before getSupportActionBar, which returns null until an
        // action bar exists. The null check below still handles the case where none is available.
        setSupportActionBar(this.binding.toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Shows the up arrow; pressing it calls onSupportNavigateUp further down.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // In dark-theme mode both toolbar icons are tinted black with full alpha. Otherwise the
        // icons keep their default tint, because this block is the only place that changes it.
        if ((Boolean) this.isDarkTheme.getValue()) {
            // The navigation icon exists at this point because setDisplayHomeAsUpEnabled was
            // called just above. The null check covers a toolbar that ends up without one.
            Drawable navigationIcon = this.binding.toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.setTint(
                        0xFF000000
                );
            }
            // The overflow icon is tinted before the menu is inflated, so the three-dot button
            // appears already black once onCreateOptionsMenu adds items.
            final Drawable overflowIcon = this.binding.toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                // Set the tint color to black (ARGB format: 0xFF000000 for opaque black)
                overflowIcon.setTint(
                        0xFF000000
                );
            }
        }
        // Create the title view
        final TitleBinding titleBinding = TitleBinding.inflate(
                LayoutInflater.from(this)
        );
        // Full width and content height give a long title all the horizontal space the toolbar
        // leaves after its icons, before the text has to scroll.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // Match parent width
                LinearLayout.LayoutParams.WRAP_CONTENT // Wrap content height
        );
        // The inflated title layout is added as a child view of the toolbar rather than set
        // through the action bar title, so the TextView from TitleBinding controls how the text is
        // drawn.
        this.binding.toolbar.addView(titleBinding.getRoot(), params);
        // Set the title to subject
        final TextView textView = titleBinding.titleView;
        // This is the first read of the title lazy; later uses in the shortcut builder get the
        // cached string.
        textView.setText(
                (String) this.title.getValue()
        );
        // A TextView with marquee ellipsizing scrolls only while it is selected. Selecting it here
        // starts the scroll for titles that are too long, provided the title layout turns marquee
        // on.
        textView.setSelected(
                true
        );
        // The "du" test runs first, and codes that match it skip the switch entirely. It is a
        // case-sensitive substring test, because the ignoreCase argument is false: "ecodu"
        // matches, while "ECODU" does not and would go to the switch, where no case equals it, so
        // it would end in default. The Kotlin call also requires a non-null code.
        if (StringsKt.contains(
                getSubjectCode(), "du", false
        )) {
            // Two entries are built from the subject code: the first replaces every "du" with "e",
            // the second every "du" with "k". For a code such as "busdu" this gives "buse" and
            // "busk", which are also case labels in the switch below. Both entries use the integer
            // arguments 0, 2, 3 and 24, and take their labels from the notes_kan and notes_du_link
            // string resources.
            this.notesItems = CollectionsKt.listOf(
                    new TextItem(
                            getString(R.string.notes_kan),
                            StringsKt.replace(getSubjectCode(), "du", "e", false),
                            0,
                            2,
                            3,
                            24
                    ),
                    new TextItem(
                            getString(R.string.notes_du_link),
                            StringsKt.replace(getSubjectCode(), "du", "k", false),
                            0,
                            2,
                            3,
                            24

                    )
            );
            // Set only after the list is assigned. The flag tests after the switch still run for
            // these codes: "busdu" contains "bus" but not "busk", so showBelowLayout becomes true
            // while isKannada stays false.
            this.isDuSubject = true;
        }
        else {
            // A Java String switch compares codes with equals, so a case must match exactly,
            // including letter case. Any code that no case names, an empty string among them,
            // falls to default and gets the sta.pdf list.
            switch (getSubjectCode()) {
                // For the exact code "eng": 15 entries. The first two are playlist links with all
                // four integers zero. The other thirteen chapters all name eng.pdf; their first
                // start/end values cover 0 to 61 with no gaps (0–5, 6–11 and so on up to 60–61),
                // and their second values stay at zero.
                case "eng":
                    // CollectionsKt.listOf with several arguments wraps them in a fixed-size list,
                    // so notesItems can't gain or lose entries later. The order written here is
                    // the order handed to the adapter and the order the clear-downloads action
                    // scans.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "Watch Video Lectures on YouTube (1)",
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKieEj1mYw10eJFaTeUlKI5m",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "Watch Video Lectures on YouTube (2)",
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKhtv5hsIVs2B3Tl6qF1OOTQ",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: The Gentlemen of the Jungle",
                                    "eng.pdf",
                                    0,
                                    5,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: The School Boy",
                                    "eng.pdf",
                                    6,
                                    11,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Around a Medicinal Creeper",
                                    "eng.pdf",
                                    12,
                                    17,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Oru Manushyan",
                                    "eng.pdf",
                                    18,
                                    21,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Money Madness",
                                    "eng.pdf",
                                    22,
                                    25,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Babar Ali",
                                    "eng.pdf",
                                    26,
                                    29,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7: If I was a Tree",
                                    "eng.pdf",
                                    30,
                                    33,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Watchman of the Lake",
                                    "eng.pdf",
                                    34,
                                    39,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: The Farmer's Wife",
                                    "eng.pdf",
                                    40,
                                    43,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "10: Frederick Douglass",
                                    "eng.pdf",
                                    44,
                                    49,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "11: An Old Woman",
                                    "eng.pdf",
                                    50,
                                    53,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "12: Two Gentlemen of Verona",
                                    "eng.pdf",
                                    54,
                                    59,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "13: Do not ask of Me, My Love",
                                    "eng.pdf",
                                    60,
                                    61,
                                    0,
                                    0
                            )
                    );
                    // Each case ends with break because a Java switch otherwise falls through into
                    // the next case. Every following case would then reassign notesItems, and the
                    // default list would end up on screen for every code.
                    break;
                // For "ecok": 17 entries, one link labelled from notes_link and 16 chapters on
                // anseco.pdf. Both start/end pairs are filled: the first pairs run from 0–0 up to
                // 63–69 and the second pairs from 0–1 up to 57–59, each covering its range without
                // gaps. After the switch, this code sets both isKannada and showBelowLayout.
                case "ecok":
                    // The numbers in this list are the same, entry for entry, as in the "ecoe"
                    // list below; only the labels, the link and the file name (anseco.pdf against
                    // eco.pdf) differ. Changing a range in one list therefore leaves the other
                    // unchanged.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PLdkjHrmt6Y2cDpZ1sRguZJWQA4ylOdi_Q",
                                    0, 0, 0, 0
                            ),
                            new TextItem(
                                    "1: \u0cb8\u0c82\u0c96\u0ccd\u0caf\u0cbe\u0cb6\u0cbe\u0cb8\u0ccd\u0ca4\u0ccd\u0cb0\u0ca6 \u0caa\u0cc0\u0ca0\u0cbf\u0c95\u0cc6",
                                    "anseco.pdf",
                                    0,
                                    0,
                                    0,
                                    1
                            ),
                            new TextItem(
                                    "2: \u0ca6\u0ca4\u0ccd\u0ca4\u0cbe\u0c82\u0cb6\u0c97\u0cb3 \u0cb8\u0c82\u0c97\u0ccd\u0cb0\u0cb9\u0ca3\u0cc6",
                                    "anseco.pdf",
                                    1,
                                    3,
                                    2,
                                    4
                            ),
                            new TextItem(
                                    "3: \u0ca6\u0ca4\u0ccd\u0ca4\u0cbe\u0c82\u0cb6\u0c97\u0cb3 \u0cb8\u0c82\u0c98\u0c9f\u0ca8\u0cc6",
                                    "anseco.pdf",
                                    4,
                                    5,
                                    5,
                                    7
                            ),
                            new TextItem(
                                    "4: \u0ca6\u0ca4\u0ccd\u0ca4\u0cbe\u0c82\u0cb6\u0c97\u0cb3 \u0ca8\u0cbf\u0cb0\u0cc2\u0caa\u0ca3\u0cc6",
                                    "anseco.pdf",
                                    6,
                                    8,
                                    8,
                                    11
                            ),
                            new TextItem(
                                    "5: \u0c95\u0cc7\u0c82\u0ca6\u0ccd\u0cb0\u0cc0\u0caf \u0caa\u0ccd\u0cb0\u0cb5\u0cc3\u0ca4\u0ccd\u0ca4\u0cbf \u0cae\u0cbe\u0caa\u0ca8\u0c97\u0cb3\u0cc1",
                                    "anseco.pdf",
                                    9,
                                    12,
                                    12,
                                    20
                            ),
                            new TextItem(
                                    "6: \u0cb8\u0cb9 \u0cb8\u0c82\u0cac\u0c82\u0ca7",
                                    "anseco.pdf",
                                    13,
                                    15,
                                    21,
                                    24
                            ),
                            new TextItem(
                                    "7: \u0cb8\u0cc2\u0c9a\u0ccd\u0caf\u0cbe\u0c82\u0c95\u0c97\u0cb3\u0cc1",
                                    "anseco.pdf",
                                    16,
                                    18,
                                    25,
                                    29
                            ),
                            new TextItem(
                                    "8: \u0cb8\u0c82\u0c96\u0ccd\u0caf\u0cbe\u0ca4\u0ccd\u0cae\u0c95 \u0cb8\u0cbe\u0ca7\u0ca8\u0c97\u0cb3 \u0c89\u0caa\u0caf\u0ccb\u0c97",
                                    "anseco.pdf",
                                    19,
                                    19,
                                    30,
                                    31
                            ),
                            new TextItem(
                                    "9: \u0cb8\u0ccd\u0cb5\u0cbe\u0ca4\u0c82\u0ca4\u0ccd\u0cb0\u0ccd\u0caf \u0caa\u0cc2\u0cb0\u0ccd\u0cb5\u0ca6\u0cb2\u0ccd\u0cb2\u0cbf \u0cad\u0cbe\u0cb0\u0ca4\u0ca6 \u0c86\u0cb0\u0ccd\u0ca5\u0cbf\u0c95 \u0cb5\u0ccd\u0caf\u0cb5\u0cb8\u0ccd\u0ca5\u0cc6",
                                    "anseco.pdf",
                                    20,
                                    22,
                                    32,
                                    35
                            ),
                            new TextItem(
                                    "10: \u0cad\u0cbe\u0cb0\u0ca4\u0ca6 \u0c86\u0cb0\u0ccd\u0ca5\u0cbf\u0c95\u0ca4\u0cc6 1950 - 1990",
                                    "anseco.pdf",
                                    23,
                                    32,
                                    36,
                                    39
                            ),
                            new TextItem(
                                    "11: \u0c89\u0ca6\u0cbe\u0cb0\u0cc0\u0c95\u0cb0\u0ca3, \u0c96\u0cbe\u0cb8\u0c97\u0cc0\u0c95\u0cb0\u0ca3 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c9c\u0cbe\u0c97\u0ca4\u0cc0\u0c95\u0cb0\u0ca3 \u0c92\u0c82\u0ca6\u0cc1 \u0cae\u0ccc\u0cb2\u0ccd\u0caf\u0cae\u0cbe\u0caa\u0ca8",
                                    "anseco.pdf",
                                    33,
                                    38,
                                    40,
                                    42
                            ),
                            new TextItem(
                                    "12: \u0cad\u0cbe\u0cb0\u0ca4\u0ca6\u0cb2\u0ccd\u0cb2\u0cbf \u0cae\u0cbe\u0ca8\u0cb5 \u0cac\u0c82\u0ca1\u0cb5\u0cbe\u0cb3 \u0ca8\u0cbf\u0cb0\u0ccd\u0cae\u0cbe\u0ca3",
                                    "anseco.pdf",
                                    39,
                                    44,
                                    43,
                                    45
                            ),
                            new TextItem(
                                    "13: \u0c97\u0ccd\u0cb0\u0cbe\u0cae\u0cc0\u0ca3\u0cbe\u0cad\u0cbf\u0cb5\u0cc3\u0ca6\u0ccd\u0ca7\u0cbf",
                                    "anseco.pdf",
                                    45,
                                    50,
                                    46,
                                    48
                            ),
                            new TextItem(
                                    "14: \u0c89\u0ca6\u0ccd\u0caf\u0ccb\u0c97:- \u0cac\u0cc6\u0cb3\u0cb5\u0ca3\u0cbf\u0c97\u0cc6, \u0c85\u0ca8\u0ccc\u0caa\u0c9a\u0cbe\u0cb0\u0cc0\u0c95\u0cb0\u0ca3 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c87\u0ca4\u0cb0\u0cc6 \u0cb8\u0cae\u0cb8\u0ccd\u0caf\u0cc6\u0c97\u0cb3\u0cc1",
                                    "anseco.pdf",
                                    51,
                                    55,
                                    49,
                                    53
                            ),
                            new TextItem(
                                    "15: \u0caa\u0cb0\u0cbf\u0cb8\u0cb0 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0cb8\u0cc1\u0cb8\u0ccd\u0ca5\u0cbf\u0cb0 \u0c85\u0cad\u0cbf\u0cb5\u0cc3\u0ca6\u0ccd\u0ca7\u0cbf",
                                    "anseco.pdf",
                                    56,
                                    62,
                                    54,
                                    56
                            ),
                            new TextItem(
                                    "16: \u0cad\u0cbe\u0cb0\u0ca4 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0ca8\u0cc6\u0cb0\u0cc6 \u0cb0\u0cbe\u0cb7\u0ccd\u0c9f\u0ccd\u0cb0\u0c97\u0cb3 \u0c85\u0cad\u0cbf\u0cb5\u0cc3\u0ca6\u0ccd\u0ca7\u0cbf\u0caf \u0c85\u0ca8\u0cc1\u0cad\u0cb5\u0c97\u0cb3 \u0ca4\u0ccc\u0cb2\u0ca8\u0cbf\u0c95 \u0c85\u0ca7\u0ccd\u0caf\u0caf\u0ca8",
                                    "anseco.pdf",
                                    63,
                                    69,
                                    57,
                                    59
                            )
                    );
                    // Ends the "ecok" list; without it the "ecoe" list below would overwrite it.
                    break;
                // For "ecoe": 17 entries, a link and 16 chapters on eco.pdf, with the same two
                // sets of ranges as "ecok". Chapter 8 shows that a pair can cover a single value:
                // its first pair is 19–19 while its second pair is 30–31.
                case "ecoe":
                    // After the switch, "ecoe" contains "eco" but not "ecok", so it sets
                    // showBelowLayout and leaves isKannada false; the third menu item stays
                    // visible.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKg3cLFMU2D7p4WMBx-usNEk",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Introduction to Statistics",
                                    "eco.pdf",
                                    0,
                                    0,
                                    0,
                                    1
                            ),
                            new TextItem(
                                    "2: Collection of Data",
                                    "eco.pdf",
                                    1,
                                    3,
                                    2,
                                    4
                            ),
                            new TextItem(
                                    "3: Organisation of Data",
                                    "eco.pdf",
                                    4,
                                    5,
                                    5,
                                    7
                            ),
                            new TextItem(
                                    "4: Presentation of Data",
                                    "eco.pdf",
                                    6,
                                    8,
                                    8,
                                    11
                            ),
                            new TextItem(
                                    "5: Measures of Central Tendency",
                                    "eco.pdf",
                                    9,
                                    12,
                                    12,
                                    20
                            ),
                            new TextItem(
                                    "6: Correlation",
                                    "eco.pdf",
                                    13,
                                    15,
                                    21,
                                    24
                            ),
                            new TextItem(
                                    "7: Index Numbers",
                                    "eco.pdf",
                                    16,
                                    18,
                                    25,
                                    29
                            ),
                            new TextItem(
                                    "8: Use of Statistical Tools",
                                    "eco.pdf",
                                    19,
                                    19,
                                    30,
                                    31
                            ),
                            new TextItem(
                                    "9: Indian Economy on The Eve of Independence",
                                    "eco.pdf",
                                    20,
                                    22,
                                    32,
                                    35
                            ),
                            new TextItem(
                                    "10: Indian economy 1950 - 1990",
                                    "eco.pdf",
                                    23,
                                    32,
                                    36,
                                    39
                            ),
                            new TextItem(
                                    "11: Liberalisation, Privatisation & Globalisation",
                                    "eco.pdf",
                                    33,
                                    38,
                                    40,
                                    42
                            ),
                            new TextItem(
                                    "12: Human Capital Formation in India",
                                    "eco.pdf",
                                    39,
                                    44,
                                    43,
                                    45
                            ),
                            new TextItem(
                                    "13: Rural Development",
                                    "eco.pdf",
                                    45,
                                    50,
                                    46,
                                    48
                            ),
                            new TextItem(
                                    "14: Employment:- Growth, Informalisation & Other Issues",
                                    "eco.pdf",
                                    51,
                                    55,
                                    49,
                                    53
                            ),
                            new TextItem(
                                    "15: Environment & Sustainable Development",
                                    "eco.pdf",
                                    56,
                                    62,
                                    54,
                                    56
                            ),
                            new TextItem(
                                    "16: Comparative Development Experiences of India & its Neighbours",
                                    "eco.pdf",
                                    63,
                                    69,
                                    57,
                                    59
                            )
                    );
                    // Ends the "ecoe" case before the business lists.
                    break;
                // For "busk": 12 entries, one link and 11 chapters on ansbus.pdf. First pairs run
                // from 0–8 to 118–130 and second pairs from 0–15 to 150–166, both without gaps.
                // The same numbers appear in the "buse" list. After the switch, this code sets
                // isKannada and showBelowLayout.
                case "busk":
                    // Chapter 2 is an example of the two pairs having different lengths: its first
                    // pair 9–22 covers 14 values and its second pair 16–38 covers 23, counting
                    // both ends.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PLeOkbyPbATZrheijkGeutGJ-NXzvdQEWZ",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0, \u0cb5\u0ccd\u0caf\u0cbe\u0caa\u0cbe\u0cb0 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0cb5\u0cbe\u0ca3\u0cbf\u0c9c\u0ccd\u0caf",
                                    "ansbus.pdf",
                                    0,
                                    8,
                                    0,
                                    15
                            ),
                            new TextItem(
                                    "2: \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0 \u0cb8\u0c82\u0c98\u0c9f\u0ca8\u0cc6\u0caf \u0caa\u0ccd\u0cb0\u0c95\u0cbe\u0cb0\u0c97\u0cb3\u0cc1",
                                    "ansbus.pdf",
                                    9,
                                    22,
                                    16,
                                    38
                            ),
                            new TextItem(
                                    "3: \u0c96\u0cbe\u0cb8\u0c97\u0cbf, \u0cb8\u0cbe\u0cb0\u0ccd\u0cb5\u0c9c\u0ca8\u0cbf\u0c95 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c9c\u0cbe\u0c97\u0ca4\u0cbf\u0c95 \u0c89\u0ca6\u0ccd\u0ca6\u0cbf\u0cae\u0cc6\u0c97\u0cb3\u0cc1",
                                    "ansbus.pdf",
                                    23,
                                    31,
                                    39,
                                    50
                            ),
                            new TextItem(
                                    "4: \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0 \u0cb8\u0cc7\u0cb5\u0cc6\u0c97\u0cb3\u0cc1",
                                    "ansbus.pdf",
                                    32,
                                    51,
                                    51,
                                    70
                            ),
                            new TextItem(
                                    "5: \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0\u0ca6 \u0c89\u0ca6\u0caf\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cbf\u0cb0\u0cc1\u0cb5 \u0caa\u0ca6\u0ccd\u0ca7\u0ca4\u0cbf\u0c97\u0cb3\u0cc1",
                                    "ansbus.pdf",
                                    52,
                                    59,
                                    71,
                                    81
                            ),
                            new TextItem(
                                    "6: \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0\u0ca6 \u0cb8\u0cbe\u0cae\u0cbe\u0c9c\u0cbf\u0c95 \u0cb9\u0cca\u0ca3\u0cc6\u0c97\u0cbe\u0cb0\u0cbf\u0c95\u0cc6\u0c97\u0cb3\u0cc1 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0\u0ca6 \u0ca8\u0cc8\u0ca4\u0cbf\u0c95\u0ca4\u0cc6",
                                    "ansbus.pdf",
                                    60,
                                    67,
                                    82,
                                    89
                            ),
                            new TextItem(
                                    "7: \u0c95\u0c82\u0caa\u0ca8\u0cbf\u0caf \u0cb8\u0ccd\u0ca5\u0cbe\u0caa\u0ca8\u0cc6",
                                    "ansbus.pdf",
                                    68,
                                    75,
                                    90,
                                    98
                            ),
                            new TextItem(
                                    "8: \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0\u0ca6 \u0cb9\u0ca3\u0c95\u0cbe\u0cb8\u0cbf\u0ca8 \u0cae\u0cc2\u0cb2\u0c97\u0cb3\u0cc1",
                                    "ansbus.pdf",
                                    76,
                                    97,
                                    99,
                                    121
                            ),
                            new TextItem(
                                    "9: \u0cb8\u0ca3\u0ccd\u0ca3 \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c89\u0ca6\u0ccd\u0caf\u0cae\u0cb6\u0cc0\u0cb2\u0ca4\u0cc6",
                                    "ansbus.pdf",
                                    98,
                                    102,
                                    122,
                                    127
                            ),
                            new TextItem(
                                    "10: \u0c86\u0c82\u0ca4\u0cb0\u0cbf\u0c95 \u0cb5\u0ccd\u0caf\u0cbe\u0caa\u0cbe\u0cb0",
                                    "ansbus.pdf",
                                    103,
                                    117,
                                    128,
                                    149
                            ),
                            new TextItem(
                                    "11: \u0c85\u0c82\u0ca4\u0cb0\u0cb0\u0cbe\u0cb7\u0ccd\u0c9f\u0ccd\u0cb0\u0cc0\u0caf \u0cb5\u0ccd\u0caf\u0cb5\u0cb9\u0cbe\u0cb0",
                                    "ansbus.pdf",
                                    118,
                                    130,
                                    150,
                                    166
                            )
                    );
                    // Ends the "busk" case.
                    break;
                // For "buse": 12 entries, a link and 11 chapters on bus.pdf, with the same ranges
                // as "busk". Chapter 4 has first pair 32–51 and second pair 51–70, each covering
                // 20 values with both ends counted (51 − 32 + 1 and 70 − 51 + 1).
                case "buse":
                    // The later "bus" pattern matches this code, so showBelowLayout is set.
                    // Because "buse" does not contain "busk", isKannada stays false.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKgAEiV4bCa0S4rvcmymlK5i",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Business, Trade & Commerce",
                                    "bus.pdf",
                                    0,
                                    8,
                                    0,
                                    15
                            ),
                            new TextItem(
                                    "2: Forms of Business Organisation",
                                    "bus.pdf",
                                    9,
                                    22,
                                    16,
                                    38
                            ),
                            new TextItem(
                                    "3: Private, Public & Global Enterprises",
                                    "bus.pdf",
                                    23,
                                    31,
                                    39,
                                    50
                            ),
                            new TextItem(
                                    "4: Business Services",
                                    "bus.pdf",
                                    32,
                                    51,
                                    51,
                                    70
                            ),
                            new TextItem(
                                    "5: Emerging Modes of Business",
                                    "bus.pdf",
                                    52,
                                    59,
                                    71,
                                    81
                            ),
                            new TextItem(
                                    "6: Social Responsibilities of Business & Business Ethics",
                                    "bus.pdf",
                                    60,
                                    67,
                                    82,
                                    89
                            ),
                            new TextItem(
                                    "7: Formation of a Company",
                                    "bus.pdf",
                                    68,
                                    75,
                                    90,
                                    98
                            ),
                            new TextItem(
                                    "8: Sources of Business Finance",
                                    "bus.pdf",
                                    76,
                                    97,
                                    99,
                                    121
                            ),
                            new TextItem(
                                    "9: MSME & Business Entrepreneurship",
                                    "bus.pdf",
                                    98,
                                    102,
                                    122,
                                    127
                            ),
                            new TextItem(
                                    "10: Internal Trade",
                                    "bus.pdf",
                                    103,
                                    117,
                                    128,
                                    149
                            ),
                            new TextItem(
                                    "11: International Business",
                                    "bus.pdf",
                                    118,
                                    130,
                                    150,
                                    166
                            )
                    );
                    // Ends the "buse" case.
                    break;
                // For "kan": 28 entries, two playlist links and then three sections. The labels
                // that open the sections begin with sectionHeaders elements 0, 1 and 2, followed
                // by a newline and the chapter label. The sections hold 15, 9 and 2 entries, and
                // all second pairs are zero. "kan" matches neither flag pattern, so both flags
                // stay false.
                case "kan":
                    // The first section's first pairs cover 0–85 without gaps. The second section
                    // runs from 86–90 to 130–133 but leaves 91, 97, 103, 109 and 125 uncovered.
                    // The third section has 134–143 and 144–148; its second entry has no section
                    // prefix and no number in its label.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "YouTube \u0ca8\u0cb2\u0ccd\u0cb2\u0cbf \u0cb5\u0cc0\u0ca1\u0cbf\u0caf\u0cca \u0c89\u0caa\u0ca8\u0ccd\u0caf\u0cbe\u0cb8\u0c97\u0cb3\u0ca8\u0ccd\u0ca8\u0cc1 \u0cb5\u0cc0\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf (\u0ce7)",
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKhT3AfRx68_aYQuyR3jLqL7",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "YouTube \u0ca8\u0cb2\u0ccd\u0cb2\u0cbf \u0cb5\u0cc0\u0ca1\u0cbf\u0caf\u0cca \u0c89\u0caa\u0ca8\u0ccd\u0caf\u0cbe\u0cb8\u0c97\u0cb3\u0ca8\u0ccd\u0ca8\u0cc1 \u0cb5\u0cc0\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf (\u0ce8)",
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKgAEiV4bCa0S4rvcmymlK5i",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "    \u0c95\u0cbe\u0cb5\u0ccd\u0caf \u0cad\u0cbe\u0c97\n\u0ce7: \u0ca6\u0cc1\u0cb0\u0ccd\u0caf\u0ccb\u0ca7\u0ca8 \u0cb5\u0cbf\u0cb2\u0cbe\u0caa",
                                    "kan.pdf",
                                    0,
                                    5,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce8: \u0cb5\u0c9a\u0ca8\u0c97\u0cb3\u0cc1",
                                    "kan.pdf",
                                    6,
                                    17,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce9: \u0ca6\u0cc7\u0cb5\u0ca8\u0cca\u0cb2\u0cbf\u0ca6\u0ca8 \u0c95\u0cc1\u0cb2\u0cb5\u0cc7 \u0cb8\u0ca4\u0ccd\u0c95\u0cc1\u0cb2\u0c82",
                                    "kan.pdf",
                                    18,
                                    25,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cea: \u0cb9\u0cb2\u0cc1\u0cac\u0cbf\u0ca6\u0cb3\u0ccd \u0c95\u0cb2\u0ccd\u0cae\u0cb0\u0c82 \u0c95\u0cb0\u0c97\u0cc1\u0cb5\u0c82\u0ca4\u0cc6",
                                    "kan.pdf",
                                    26,
                                    35,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ceb: \u0ca4\u0cb2\u0ccd\u0cb2\u0ca3\u0cbf\u0cb8\u0ca6\u0cbf\u0cb0\u0cc1 \u0c95\u0c82\u0ca1\u0ccd\u0caf \u0ca4\u0cbe\u0cb3\u0cc1\u0cae\u0ca8\u0cb5\u0cc7",
                                    "kan.pdf",
                                    36,
                                    39,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cec: \u0cb6\u0cbf\u0cb8\u0cc1 \u0cae\u0c95\u0ccd\u0c95\u0cb3\u0cbf\u0c97\u0cca\u0cb2\u0cbf\u0ca6 \u0cae\u0cbe\u0ca6\u0cc7\u0cb5",
                                    "kan.pdf",
                                    40,
                                    45,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ced: \u0c85\u0c96\u0c82\u0ca1 \u0c95\u0cb0\u0ccd\u0ca8\u0cbe\u0c9f\u0c95",
                                    "kan.pdf",
                                    46,
                                    51,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cee: \u0c8e\u0c82\u0ca6\u0cbf\u0c97\u0cc6",
                                    "kan.pdf",
                                    52,
                                    55,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cef: \u0cae\u0c97\u0cc1 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0cb9\u0ca3\u0ccd\u0ca3\u0cc1\u0c97\u0cb3\u0cc1",
                                    "kan.pdf",
                                    56,
                                    59,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce7\u0ce6: \u0ca8\u0cbe \u0cac\u0cb0\u0cbf \u0cad\u0ccd\u0cb0\u0cc2\u0ca3\u0cb5\u0cb2\u0ccd\u0cb2",
                                    "kan.pdf",
                                    60,
                                    65,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce7\u0ce7: \u0cae\u0ca4\u0ccd\u0ca4\u0cc6 \u0cb8\u0cc2\u0cb0\u0ccd\u0caf \u0cac\u0cb0\u0cc1\u0ca4\u0ccd\u0ca4\u0cbe\u0ca8\u0cc6",
                                    "kan.pdf",
                                    66,
                                    69,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce7\u0ce8: \u0cb8\u0cc1\u0ca8\u0cbe\u0cae\u0cbf\u0caf \u0cb9\u0cbe\u0ca1\u0cc1",
                                    "kan.pdf",
                                    70,
                                    73,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce7\u0ce9: \u0cb9\u0cca\u0cb2\u0cbf\u0c97\u0cc6 \u0caf\u0c82\u0ca4\u0ccd\u0cb0\u0ca6 \u0c85\u0cae\u0ccd\u0cae\u0cbf",
                                    "kan.pdf",
                                    74,
                                    77,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce7\u0cea: \u0ca6\u0cc7\u0cb5\u0cb0\u0cbf\u0c97\u0cca\u0c82\u0ca6\u0cc1 \u0c85\u0cb0\u0ccd\u0c9c\u0cbf",
                                    "kan.pdf",
                                    78,
                                    81,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce7\u0ceb: \u0c9c\u0cc0\u0cb5\u0c95\u0cc6 \u0c87\u0c82\u0ca7\u0ca8",
                                    "kan.pdf",
                                    82,
                                    85,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "    \u0c97\u0ca6\u0ccd\u0caf\u0cad\u0cbe\u0c97\n\u0ce7: \u0c97\u0cbe\u0c82\u0ca7\u0cbf",
                                    "kan.pdf",
                                    86,
                                    90,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce8: \u0cb0\u0cbe\u0c97\u0cbf \u0cae\u0cc1\u0ca6\u0ccd\u0ca6\u0cc6",
                                    "kan.pdf",
                                    92,
                                    96,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ce9: \u0c9c\u0ccd\u0caf\u0ccb\u0ca4\u0cbf\u0cb7\u0ccd\u0caf \u0c85\u0cb0\u0ccd\u0ca5\u0caa\u0cc2\u0cb0\u0ccd\u0ca3\u0cb5\u0ccb \u0c85\u0cb0\u0ccd\u0ca5\u0cb0\u0cb9\u0cbf\u0ca4\u0cb5\u0ccb",
                                    "kan.pdf",
                                    98,
                                    102,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cea: \u0cb6\u0cbe\u0cb8\u0ccd\u0ca4\u0ccd\u0cb0\u0cbf\u0cae\u0cbe\u0cb8\u0ccd\u0ca4\u0cb0 \u0cae\u0ca4\u0ccd\u0ca4\u0cb5\u0cb0 \u0cae\u0c95\u0ccd\u0c95\u0cb3\u0cc1",
                                    "kan.pdf",
                                    104,
                                    108,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ceb: \u0cac\u0cc1\u0ca6\u0ccd\u0ca7 \u0cac\u0cbf\u0cb8\u0cbf\u0cb2\u0cc2\u0cb0\u0cbf\u0ca8\u0cb5\u0ca8\u0cc1",
                                    "kan.pdf",
                                    110,
                                    113,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cec: \u0cae\u0cb9\u0cbe\u0ca4\u0ccd\u0cae\u0cb0 \u0c97\u0cc1\u0cb0\u0cc1",
                                    "kan.pdf",
                                    114,
                                    119,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0ced: \u0ca8\u0cbf\u0cb0\u0cbe\u0c95\u0cb0\u0ca3\u0cc6",
                                    "kan.pdf",
                                    120,
                                    124,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cee: \u0c95\u0cc3\u0cb7\u0cbf\u0cb8\u0c82\u0cb8\u0ccd\u0c95\u0cc3\u0ca4\u0cbf \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c9c\u0cbe\u0c97\u0ca4\u0cc0\u0c95\u0cb0\u0ca3",
                                    "kan.pdf",
                                    126,
                                    129,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cef: \u0c9a\u0ca4\u0cc1\u0cb0\u0ca8 \u0c9a\u0cbe\u0ca4\u0cc1\u0cb0\u0ccd\u0caf",
                                    "kan.pdf",
                                    130,
                                    133,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "    \u0ca8\u0cbe\u0c9f\u0c95\n\u0ce7: \u0cac\u0ccb\u0cb3\u0cc7\u0cb6\u0c82\u0c95\u0cb0",
                                    "kan.pdf",
                                    134,
                                    143,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0cb5\u0ccd\u0caf\u0cbe\u0c95\u0cb0\u0ca3 \u0cb5\u0cbf\u0cad\u0cbe\u0c97",
                                    "kan.pdf",
                                    144,
                                    148,
                                    0,
                                    0
                            )
                    );
                    // Ends the "kan" case.
                    break;
                // For "san": 14 entries, one link and 13 chapters on san.pdf. The first pairs
                // cover 0–28 without gaps and include three single-value pairs: 0–0, 18–18 and
                // 23–23. No label here starts with a section header, so openNoteViewer passes
                // these labels on unchanged.
                case "san":
                    // All second pairs in this list are zero, and every chapter names the same
                    // file, so the clear-downloads action finds at most one distinct local file
                    // for this subject.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "YouTube \u092e\u0927\u094d\u092f\u0947 \u0935\u0940\u0921\u093f\u092f\u094b \u0935\u094d\u092f\u093e\u0916\u094d\u092f\u093e\u0928\u093e\u0928\u093f \u092a\u0936\u094d\u092f\u0928\u094d\u0924\u0941",
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKjWoengKEdEc_NK8JbH-fEE",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0967: \u0926\u094d\u0935\u0947 \u0935\u093f\u0926\u094d\u092f\u0947 \u0935\u0947\u0926\u093f\u0924\u0935\u094d\u092f\u0947",
                                    "san.pdf",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0968: \u0906\u0926\u0930\u094d\u0936\u0917\u0941\u0923\u093e\u0903",
                                    "san.pdf",
                                    1,
                                    3,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0969: \u0935\u093f\u0935\u093e\u0926\u0903 \u0935\u093f\u0928\u093e\u0936\u093e\u092f",
                                    "san.pdf",
                                    4,
                                    5,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096a: \u0938\u0924\u094d\u0924\u094d\u0935\u092a\u0930\u0940\u0915\u094d\u0937\u093e",
                                    "san.pdf",
                                    6,
                                    8,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096b: \u092e\u0939\u0930\u094d\u0937\u093f\u0935\u091a\u0928\u092a\u093e\u0932\u0928\u092e\u094d",
                                    "san.pdf",
                                    9,
                                    11,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096c: \u0915\u0928\u094d\u092f\u0947\u092f\u0902 \u0915\u0941\u0932\u091c\u0940\u0935\u093f\u0924\u092e\u094d",
                                    "san.pdf",
                                    12,
                                    14,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096d: \u091c\u094d\u092f\u094c\u0924\u093f\u0937\u093f\u0915\u0938\u094d\u092f \u0926\u093f\u0928\u092e\u094d",
                                    "san.pdf",
                                    15,
                                    17,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096e: \u0938\u093e\u0928\u094d\u0924\u0903\u092a\u0941\u0930\u0903 \u0936\u0930\u0923\u093e\u0917\u0924\u094b\u093d\u0938\u094d\u092e\u093f",
                                    "san.pdf",
                                    18,
                                    18,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096f: \u0938\u0942\u0915\u094d\u0924\u093f\u0915\u0941\u0938\u0941\u092e\u093e\u0928\u093f",
                                    "san.pdf",
                                    19,
                                    20,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0967\u0966: \u0938\u0928\u094d\u092e\u093f\u0924\u094d\u0930\u092e\u094d",
                                    "san.pdf",
                                    21,
                                    22,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0967\u0967: \u0935\u091a\u0928\u093e\u092e\u0943\u0924\u092e\u094d",
                                    "san.pdf",
                                    23,
                                    23,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0967\u0968: \u0915\u0928\u094d\u0928\u0921\u0915\u0923\u094d\u0935\u0903",
                                    "san.pdf",
                                    24,
                                    25,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0967\u0969: \u0935\u093f\u091c\u094d\u091e\u093e\u0928\u092a\u0925\u0903",
                                    "san.pdf",
                                    26,
                                    28,
                                    0,
                                    0
                            )
                    );
                    // Ends the "san" case.
                    break;
                // For "hin": 31 entries, two links and four sections of 10, 5, 8 and 6 chapters.
                // Their opening labels start with sectionHeaders elements 3, 5, 6 and 4 in that
                // order, which shows that the order of the header array is not the order of
                // appearance. The first pairs cover 0–82 without gaps; the second pairs are zero.
                case "hin":
                    // Worked example of prefix stripping: element 4 of sectionHeaders is four
                    // spaces, five escaped characters and a newline, 10 characters in all.
                    // openNoteViewer drops those 10 characters, so the viewer receives only the
                    // chapter label after the newline.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "YouTube \u092a\u0930 \u0935\u0940\u0921\u093f\u092f\u094b \u0935\u094d\u092f\u093e\u0916\u094d\u092f\u093e\u0928 \u0926\u0947\u0916\u0947\u0902 (\u0967)",
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKja43BLDpRQuvASnekSjclP",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "YouTube \u092a\u0930 \u0935\u0940\u0921\u093f\u092f\u094b \u0935\u094d\u092f\u093e\u0916\u094d\u092f\u093e\u0928 \u0926\u0947\u0916\u0947\u0902 (\u0968)",
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKg7x6MqCFs8prLuzOEIM869",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "    \u0917\u0926\u094d\u092f \u092d\u093e\u0917\n\u0967: \u092c\u0921\u093c\u0947 \u0918\u0930 \u0915\u0940 \u092c\u0947\u091f\u0940",
                                    "hin.pdf",
                                    0,
                                    4,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0968: \u092f\u0941\u0935\u093e\u0913\u0902 \u0938\u0947",
                                    "hin.pdf",
                                    5,
                                    8,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0969: \u0928\u093f\u0928\u094d\u0926\u093e \u0930\u0938",
                                    "hin.pdf",
                                    9,
                                    12,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096a: \u092c\u093f\u0928\u094d\u0926\u093e",
                                    "hin.pdf",
                                    13,
                                    17,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096b: \u092c\u093e\u092c\u093e\u0938\u093e\u0939\u0947\u092c \u0921\u0949. \u0905\u0902\u092c\u0947\u0921\u0915\u0930",
                                    "hin.pdf",
                                    18,
                                    20,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096c: \u0926\u093f\u0932 \u0915\u093e \u0926\u094c\u0930\u093e \u0914\u0930 \u090f\u0928\u091c\u093e\u0907\u0928\u093e",
                                    "hin.pdf",
                                    21,
                                    23,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096d: \u092e\u0947\u0930\u0940 \u092c\u0926\u094d\u0930\u0940\u0928\u093e\u0925 \u092f\u093e\u0924\u094d\u0930\u093e",
                                    "hin.pdf",
                                    24,
                                    29,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096e: \u0928\u093e\u0932\u093e\u092f\u0915",
                                    "hin.pdf",
                                    30,
                                    32,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096f: \u0930\u093e\u0937\u094d\u091f\u094d\u0930 \u0915\u093e \u0938\u094d\u0935\u0930\u0942\u092a",
                                    "hin.pdf",
                                    33,
                                    37,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0967\u0966: \u0930\u093f\u0939\u0930\u094d\u0938\u0932",
                                    "hin.pdf",
                                    38,
                                    42,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "    \u092e\u0927\u094d\u092f\u092f\u0941\u0917\u0940\u0928 \u0915\u093e\u0935\u094d\u092f\n\u0967: \u0915\u092c\u0940\u0930\u0926\u093e\u0938 \u0915\u0947 \u0926\u094b\u0939\u0947",
                                    "hin.pdf",
                                    43,
                                    44,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0968: \u0924\u0941\u0932\u0938\u0940\u0926\u093e\u0938 \u0915\u0947 \u0926\u094b\u0939\u0947",
                                    "hin.pdf",
                                    45,
                                    46,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0969: \u092e\u0940\u0930\u093e\u092c\u093e\u0908 \u0915\u0947 \u092a\u0926",
                                    "hin.pdf",
                                    47,
                                    48,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096a: \u0936\u0930\u0923 \u0935\u091a\u0928\u093e\u092e\u0943\u0924",
                                    "hin.pdf",
                                    49,
                                    50,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096b: \u0930\u0938\u0916\u093e\u0928 \u0915\u0947 \u0938\u0935\u0948\u092f\u0947",
                                    "hin.pdf",
                                    51,
                                    52,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "    \u0906\u0927\u0941\u093f\u0928\u0915 \u0915\u0935\u093f\u0924\u093e\n\u0967: \u0915\u0941\u091f\u093f\u092f\u093e \u092e\u0947\u0902 \u0930\u093e\u091c\u092d\u0935\u0928",
                                    "hin.pdf",
                                    53,
                                    55,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0968: \u0924\u094b\u0921\u093c\u0924\u0940 \u092a\u0924\u094d\u0925\u0930",
                                    "hin.pdf",
                                    56,
                                    57,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0969: \u0909\u0932\u094d\u0932\u093e\u0938",
                                    "hin.pdf",
                                    58,
                                    59,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096a: \u0924\u0941\u092e \u0917\u093e \u0926\u094b, \u092e\u0947\u0930\u093e \u0917\u093e\u0928 \u0905\u092e\u0930 \u0939\u094b \u091c\u093e\u090f",
                                    "hin.pdf",
                                    60,
                                    61,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096b: \u092a\u094d\u0930\u0924\u093f\u092d\u093e \u0915\u093e \u092e\u0942\u0932 \u092c\u093f\u0928\u094d\u0926\u0941",
                                    "hin.pdf",
                                    62,
                                    62,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096c: \u0924\u0941\u092e \u0906\u0913 \u092e\u0928 \u0915\u0947 \u092e\u0941\u0917\u094d\u0927 \u092e\u0940\u0924",
                                    "hin.pdf",
                                    63,
                                    64,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096d: \u092e\u0924 \u0918\u092c\u0930\u093e\u0928\u093e",
                                    "hin.pdf",
                                    65,
                                    66,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096e: \u0905\u092d\u093f\u0928\u0902\u0926\u0928\u0940\u092f \u0928\u093e\u0930\u0940",
                                    "hin.pdf",
                                    67,
                                    68,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "    \u0905\u092a\u0920\u093f\u0924\n\u0967: \u092e\u0927\u0941\u0906",
                                    "hin.pdf",
                                    69,
                                    70,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0968: \u0936\u094d\u092e\u0936\u093e\u0928",
                                    "hin.pdf",
                                    71,
                                    72,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u0969: \u0916\u0942\u0928 \u0915\u093e \u0930\u093f\u0936\u094d\u0924\u093e",
                                    "hin.pdf",
                                    73,
                                    75,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096a: \u0936\u0940\u0924 \u0932\u0939\u0930",
                                    "hin.pdf",
                                    76,
                                    77,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096b: \u0938\u093f\u0932\u093f\u092f\u093e",
                                    "hin.pdf",
                                    78,
                                    79,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "\u096c: \u0926\u094b\u092a\u0939\u0930 \u0915\u093e \u092d\u094b\u091c\u0928",
                                    "hin.pdf",
                                    80,
                                    82,
                                    0,
                                    0
                            )
                    );
                    // Ends the "hin" case.
                    break;
                // For "mat": 16 entries. One link, then an "Important Concepts & Formulas" entry
                // listed before the 14 chapters. The chapters cover 0–322; the formulas entry
                // starts at 323, one past the last chapter's end, so the first values across the
                // list run 0–363 without gaps. All second pairs are zero.
                case "mat":
                    // The list order (link, formulas, chapters) is the display order, so moving
                    // the formulas entry changes only where it appears, not which range it opens.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKhXAgbNGSkPJKUp3rReWv89",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "Important Concepts & Formulas",
                                    "mat.pdf",
                                    323,
                                    363,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Sets",
                                    "mat.pdf",
                                    0,
                                    18,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Relations & Functions",
                                    "mat.pdf",
                                    19,
                                    34,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Trigonometric Functions",
                                    "mat.pdf",
                                    35,
                                    71,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Complex Numbers & Quadratic Equations",
                                    "mat.pdf",
                                    72,
                                    93,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Linear Inequalities",
                                    "mat.pdf",
                                    94,
                                    103,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Permutations & Combinations",
                                    "mat.pdf",
                                    104,
                                    118,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7: Binomial Theorem",
                                    "mat.pdf",
                                    119,
                                    131,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Sequence & Series",
                                    "mat.pdf",
                                    132,
                                    167,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: Straight Lines",
                                    "mat.pdf",
                                    168,
                                    186,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "10: Conic Sections",
                                    "mat.pdf",
                                    187,
                                    236,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "11: Introduction to 3D Geometry",
                                    "mat.pdf",
                                    237,
                                    249,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "12: Limits & Derivatives",
                                    "mat.pdf",
                                    250,
                                    277,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "13: Statistics",
                                    "mat.pdf",
                                    278,
                                    312,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "14: Probability",
                                    "mat.pdf",
                                    313,
                                    322,
                                    0,
                                    0
                            )
                    );
                    // Ends the "mat" case.
                    break;
                // For "psy": 9 entries, a link and 8 chapters on psy.pdf. The first pairs cover
                // 0–87 and the second pairs 16–156, both without gaps; the second values start at
                // 16, not 0.
                case "psy":
                    // Chapter 5 shows the two pairs differ in length: its first pair 48–60 covers
                    // 13 values and its second pair 90–107 covers 18.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PLVLoWQFkZbhXm7DLANmW0lSigkHmSewff",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: What is Psychology?",
                                    "psy.pdf",
                                    0,
                                    11,
                                    16,
                                    34
                            ),
                            new TextItem(
                                    "2: Methods of Enquiry in Psychology",
                                    "psy.pdf",
                                    12,
                                    25,
                                    35,
                                    53
                            ),
                            new TextItem(
                                    "3: Human Development",
                                    "psy.pdf",
                                    26,
                                    36,
                                    54,
                                    72
                            ),
                            new TextItem(
                                    "4: Sensory, Attentional & Perceptual  Processes",
                                    "psy.pdf",
                                    37,
                                    47,
                                    73,
                                    89
                            ),
                            new TextItem(
                                    "5: Learning",
                                    "psy.pdf",
                                    48,
                                    60,
                                    90,
                                    107
                            ),
                            new TextItem(
                                    "6: Human Memory",
                                    "psy.pdf",
                                    61,
                                    69,
                                    108,
                                    120
                            ),
                            new TextItem(
                                    "7: Thinking",
                                    "psy.pdf",
                                    70,
                                    78,
                                    121,
                                    138
                            ),
                            new TextItem(
                                    "8: Motivation & Emotion",
                                    "psy.pdf",
                                    79,
                                    87,
                                    139,
                                    156
                            )
                    );
                    // Ends the "psy" case.
                    break;
                // For "soc": 9 entries, a link and 8 chapters on soc.pdf. The first pairs cover
                // 0–77 and the second pairs 14–188, both without gaps (48 then 49, 82 then 83 and
                // so on).
                case "soc":
                    // Chapter 1 gives the widest gap in length between the pairs here: its first
                    // pair 0–11 covers 12 values while its second pair 14–48 covers 35.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PLaJxT-cnnWuBmP3y5tNgUWdb1J5Q5JNXT",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Nature of Sociology",
                                    "soc.pdf",
                                    0,
                                    11,
                                    14,
                                    48
                            ),
                            new TextItem(
                                    "2: Basic Concepts",
                                    "soc.pdf",
                                    12,
                                    21,
                                    49,
                                    82
                            ),
                            new TextItem(
                                    "3: Social Process",
                                    "soc.pdf",
                                    22,
                                    28,
                                    83,
                                    106
                            ),
                            new TextItem(
                                    "4: Culture & Socialization",
                                    "soc.pdf",
                                    29,
                                    37,
                                    107,
                                    119
                            ),
                            new TextItem(
                                    "5: Social Institutions",
                                    "soc.pdf",
                                    38,
                                    47,
                                    120,
                                    139
                            ),
                            new TextItem(
                                    "6: Social Change",
                                    "soc.pdf",
                                    48,
                                    56,
                                    140,
                                    155
                            ),
                            new TextItem(
                                    "7: Social Research",
                                    "soc.pdf",
                                    57,
                                    68,
                                    156,
                                    165
                            ),
                            new TextItem(
                                    "8: Environment & Society",
                                    "soc.pdf",
                                    69,
                                    77,
                                    166,
                                    188
                            )
                    );
                    // Ends the "soc" case.
                    break;
                // For "bws": 4 entries, all naming bws.pdf, with no link entry. The first pairs
                // start at 1 rather than 0 and cover 1–153 without gaps; the second pairs are
                // zero.
                case "bws":
                    // Because the list has no link entry, its first row is already chapter 1.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "1: Beauty & Wellness Industry, & Beauty Therapy",
                                    "bws.pdf",
                                    1,
                                    37,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Skincare Services",
                                    "bws.pdf",
                                    38,
                                    71,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Manicure & Pedicure Services",
                                    "bws.pdf",
                                    72,
                                    121,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Depilation Services",
                                    "bws.pdf",
                                    122,
                                    153,
                                    0,
                                    0
                            )
                    );
                    // Ends the "bws" case.
                    break;
                // For "aut": 9 chapters on aut.pdf and no link. The first pairs start at 2 and
                // cover 2–203 without gaps; the second pairs are zero.
                case "aut":
                    // The chapter 1 label ends with a trailing space, which is carried unchanged
                    // into the "desc" extra when the chapter is opened.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "1: Engineering Drawing ",
                                    "aut.pdf",
                                    2,
                                    34,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Fasteners",
                                    "aut.pdf",
                                    35,
                                    73,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Material",
                                    "aut.pdf",
                                    74,
                                    95,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Measuring Equipment",
                                    "aut.pdf",
                                    96,
                                    124,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Regular Maintenance of an Engine",
                                    "aut.pdf",
                                    125,
                                    155,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Regular Maintenance of Transmission System",
                                    "aut.pdf",
                                    156,
                                    164,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7: Regular Maintenance of Gearbox",
                                    "aut.pdf",
                                    165,
                                    171,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Servicing of Wheels",
                                    "aut.pdf",
                                    172,
                                    185,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: Maintenance of Brakes",
                                    "aut.pdf",
                                    186,
                                    203,
                                    0,
                                    0
                            )
                    );
                    // Ends the "aut" case.
                    break;
                // For "bio": 22 entries. Links labelled from notes_link and notes_ddl, a
                // "Practical Lab Manual" entry at 146–190, then 19 chapters covering 0–145 without
                // gaps. The manual starts one past the last chapter, so the file's first values
                // run 0–190.
                case "bio":
                    // All second pairs here are zero, and the two link entries come before
                    // everything else.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKhiOA78DmWZtVbZ2qNYZBY6",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    getString(R.string.notes_ddl),
                                    "https://www.youtube.com/playlist?list=PL4E_oQ5q450qNpWVqQbEEwYsoVJEoSqcW",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "Practical Lab Manual",
                                    "bio.pdf",
                                    146,
                                    190,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: The Living World",
                                    "bio.pdf",
                                    0,
                                    4,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Biological Classification",
                                    "bio.pdf",
                                    5,
                                    12,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Plant Kingdom",
                                    "bio.pdf",
                                    13,
                                    19,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Animal Kingdom",
                                    "bio.pdf",
                                    20,
                                    27,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Morphology of Flowering Plants",
                                    "bio.pdf",
                                    28,
                                    37,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Anatomy of Flowering Plants",
                                    "bio.pdf",
                                    38,
                                    45,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7: Structural Organization in Animals",
                                    "bio.pdf",
                                    46,
                                    56,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Cell: The Unit of Life",
                                    "bio.pdf",
                                    57,
                                    64,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: Biomolecules",
                                    "bio.pdf",
                                    65,
                                    72,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "10: Cell Cycle & Cycle Division",
                                    "bio.pdf",
                                    73,
                                    79,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "11: Photosynthesis in Higher Plants",
                                    "bio.pdf",
                                    80,
                                    89,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "12: Respiration in Plants",
                                    "bio.pdf",
                                    90,
                                    97,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "13: Plant Growth & Development",
                                    "bio.pdf",
                                    98,
                                    105,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "14: Breathing & Exchange of Gases",
                                    "bio.pdf",
                                    106,
                                    113,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "15: Body Fluids & Circulation",
                                    "bio.pdf",
                                    114,
                                    121,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "16: Excretory Products & their Elimination",
                                    "bio.pdf",
                                    122,
                                    127,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "17: Locomotion & Development",
                                    "bio.pdf",
                                    128,
                                    133,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "18: Neural Control & Coordination",
                                    "bio.pdf",
                                    134,
                                    139,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "19: Chemical Coordination & Integration",
                                    "bio.pdf",
                                    140,
                                    145,
                                    0,
                                    0
                            )
                    );
                    // Ends the "bio" case.
                    break;
                // For "acc": 12 entries on acc.pdf. Two links (notes_acc_link and notes_acc_ddl),
                // nine chapters and a "Practical Oriented Questions" entry. The second pairs rise
                // in list order from 64–71 to 110–111. The first pairs do not: chapter 5 uses
                // 92–92, while chapters 6, 7 and 8 use 52–54, 34–51 and 55–63.
                case "acc":
                    // The values 92, 102–103 and 106–109 are skipped by the second pairs and
                    // appear instead as the first pairs of chapter 5, chapter 9 and the last
                    // entry. Chapters 1 to 4 and 6 to 8 together cover first values 0–63 without
                    // gaps.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_acc_link),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKiXCZLfsIwyhTE1tTtZd0pg",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    getString(R.string.notes_acc_ddl),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKjuYcN0XqSx_vx-XmuYy9wT",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Introduction to Accounting",
                                    "acc.pdf",
                                    0,
                                    2,
                                    64,
                                    71
                            ),
                            new TextItem(
                                    "2: Theory Base of Accounting",
                                    "acc.pdf",
                                    3,
                                    9,
                                    72,
                                    78
                            ),
                            new TextItem(
                                    "3: Recording of Transactions - I",
                                    "acc.pdf",
                                    10,
                                    20,
                                    79,
                                    86
                            ),
                            new TextItem(
                                    "4: Recording of Transactions - II",
                                    "acc.pdf",
                                    21,
                                    33,
                                    87,
                                    91
                            ),
                            new TextItem(
                                    "5: Bank Reconciliation Statement",
                                    "acc.pdf",
                                    92,
                                    92,
                                    93,
                                    93
                            ),
                            new TextItem(
                                    "6: Trial Balance & Rectification of Errors",
                                    "acc.pdf",
                                    52,
                                    54,
                                    94,
                                    97
                            ),
                            new TextItem(
                                    "7: Depreciation, Provisions & Reserves",
                                    "acc.pdf",
                                    34,
                                    51,
                                    98,
                                    99
                            ),
                            new TextItem(
                                    "8: Financial Statements - I",
                                    "acc.pdf",
                                    55,
                                    63,
                                    100,
                                    101
                            ),
                            new TextItem(
                                    "9: Financial Statements - II",
                                    "acc.pdf",
                                    102,
                                    103,
                                    104,
                                    105
                            ),
                            new TextItem(
                                    "Practical Oriented Questions",
                                    "acc.pdf",
                                    106,
                                    109,
                                    110,
                                    111
                            )
                    );
                    // Ends the "acc" case.
                    break;
                // For "che": 12 entries. Links from notes_link and notes_ddl, a "Practical Lab
                // Manual" entry at 85–136, then 9 chapters covering 0–84 without gaps, so the
                // manual starts right after the last chapter. All second pairs are zero.
                case "che":
                    // The lab manual is listed before the chapters even though its range comes
                    // after theirs; list order and range order are independent.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKgY9o-hVjhXhzwHWT9DWKFI",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    getString(R.string.notes_ddl),
                                    "https://www.youtube.com/playlist?list=PL4E_oQ5q450rk4IhbsQdyg_3Mws8fAe2L",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "Practical Lab Manual",
                                    "che.pdf",
                                    85,
                                    136,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Some Basic Concepts of Chemistry",
                                    "che.pdf",
                                    0,
                                    5,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Structure of Atom",
                                    "che.pdf",
                                    6,
                                    11,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Classification of Elements & Periodicity in Properties",
                                    "che.pdf",
                                    12,
                                    18,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Chemical Bonding & Molecular Structure",
                                    "che.pdf",
                                    19,
                                    24,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Thermodynamics",
                                    "che.pdf",
                                    25,
                                    32,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Equilibrium",
                                    "che.pdf",
                                    33,
                                    37,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7: Redox Reactions",
                                    "che.pdf",
                                    38,
                                    45,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Organic Chemistry",
                                    "che.pdf",
                                    46,
                                    61,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: Hydrocarbons",
                                    "che.pdf",
                                    62,
                                    84,
                                    0,
                                    0
                            )
                    );
                    // Ends the "che" case.
                    break;
                // For "geo": 13 entries, a link and 12 chapters on geo.pdf. The first pairs cover
                // 0–66 and the second pairs 2–183, both without gaps.
                case "geo":
                    // Chapter 1's first pair 0–1 and chapter 2's 2–8 show how tightly the first
                    // values are packed, while the second pairs are much longer: chapter 9 covers
                    // 107–138, 32 values.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PLeOkbyPbATZoIkDaJwXyMqm5AXLl0eB_x",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Geography as a Discipline",
                                    "geo.pdf",
                                    0,
                                    1,
                                    2,
                                    6
                            ),
                            new TextItem(
                                    "2: The Earth",
                                    "geo.pdf",
                                    2,
                                    8,
                                    7,
                                    24
                            ),
                            new TextItem(
                                    "3: Interior of The Earth",
                                    "geo.pdf",
                                    9,
                                    16,
                                    25,
                                    45
                            ),
                            new TextItem(
                                    "4: Landforms",
                                    "geo.pdf",
                                    17,
                                    22,
                                    46,
                                    59
                            ),
                            new TextItem(
                                    "5: Atmosphere",
                                    "geo.pdf",
                                    23,
                                    30,
                                    60,
                                    82
                            ),
                            new TextItem(
                                    "6: Hydrosphere",
                                    "geo.pdf",
                                    31,
                                    36,
                                    83,
                                    94
                            ),
                            new TextItem(
                                    "7: Biosphere",
                                    "geo.pdf",
                                    37,
                                    39,
                                    95,
                                    101
                            ),
                            new TextItem(
                                    "8: India",
                                    "geo.pdf",
                                    40,
                                    42,
                                    102,
                                    106
                            ),
                            new TextItem(
                                    "9: Physiography",
                                    "geo.pdf",
                                    43,
                                    52,
                                    107,
                                    138
                            ),
                            new TextItem(
                                    "10: Climate, Soil & Forest",
                                    "geo.pdf",
                                    53,
                                    60,
                                    139,
                                    159
                            ),
                            new TextItem(
                                    "11: Natural Hazards & Disasters",
                                    "geo.pdf",
                                    61,
                                    64,
                                    160,
                                    169
                            ),
                            new TextItem(
                                    "12: Cartography",
                                    "geo.pdf",
                                    65,
                                    66,
                                    170,
                                    183
                            )
                    );
                    // Ends the "geo" case.
                    break;
                // For "his": 14 entries, a link and 13 chapters on his.pdf. The first pairs cover
                // 0–278 and the second pairs 2–253, both without gaps.
                case "his":
                    // Chapter 8 has the longest first pair here, 138–181 (44 values), against a
                    // second pair of 132–162 (31 values).
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PLeOkbyPbATZqN_HEZD9QIi18AadDJry0E",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Introduction",
                                    "his.pdf",
                                    0,
                                    4,
                                    2,
                                    8
                            ),
                            new TextItem(
                                    "2: The Story of Human Evolution",
                                    "his.pdf",
                                    5,
                                    15,
                                    9,
                                    22
                            ),
                            new TextItem(
                                    "3: History of Ancient Civilization",
                                    "his.pdf",
                                    16,
                                    41,
                                    23,
                                    52
                            ),
                            new TextItem(
                                    "4: Establishment of Greek & Roman Empires - Contributions",
                                    "his.pdf",
                                    42,
                                    73,
                                    53,
                                    78
                            ),
                            new TextItem(
                                    "5: Rise & Spread of Christianity & Islam",
                                    "his.pdf",
                                    74,
                                    97,
                                    79,
                                    92
                            ),
                            new TextItem(
                                    "6: Medieval Period - Towards Change",
                                    "his.pdf",
                                    98,
                                    109,
                                    93,
                                    104
                            ),
                            new TextItem(
                                    "7: Beginning of Modern Age",
                                    "his.pdf",
                                    110,
                                    137,
                                    105,
                                    131
                            ),
                            new TextItem(
                                    "8: World Revolutions",
                                    "his.pdf",
                                    138,
                                    181,
                                    132,
                                    162
                            ),
                            new TextItem(
                                    "9: Napoleon & Rise of Nationalism",
                                    "his.pdf",
                                    182,
                                    212,
                                    163,
                                    183
                            ),
                            new TextItem(
                                    "10: World Wars & International Organizations",
                                    "his.pdf",
                                    213,
                                    237,
                                    184,
                                    212
                            ),
                            new TextItem(
                                    "11: Contemporary World",
                                    "his.pdf",
                                    238,
                                    252,
                                    213,
                                    234
                            ),
                            new TextItem(
                                    "12: Non Aligned Moment - Emergence of The Third World",
                                    "his.pdf",
                                    253,
                                    271,
                                    235,
                                    247
                            ),
                            new TextItem(
                                    "13: Map Work",
                                    "his.pdf",
                                    272,
                                    278,
                                    248,
                                    253
                            )
                    );
                    // Ends the "his" case.
                    break;
                // For "ece": 11 entries, links from notes_link and notes_ddl, then 9 chapters on
                // ece.pdf covering 0–137 without gaps. The second pairs are zero.
                case "ece":
                    // Chapter 6 has the longest range, 72–103, which covers 32 values.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL4E_oQ5q450oSUV4Lgt-FFhkuK4tVo8P4",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    getString(R.string.notes_ddl),
                                    "https://www.youtube.com/playlist?list=PL4E_oQ5q450q6RTi35VZOY_S3n8aMvJhR",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Introduction to Electronics",
                                    "ece.pdf",
                                    0,
                                    6,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Principles of Electricity, Network Theorems & AC Principles",
                                    "ece.pdf",
                                    7,
                                    25,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Measuring Instruments",
                                    "ece.pdf",
                                    26,
                                    29,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Passive Electronic Components",
                                    "ece.pdf",
                                    30,
                                    57,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Application of DC & AC to Passive Components",
                                    "ece.pdf",
                                    58,
                                    71,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Semiconductors, Diodes & Applications of Diodes",
                                    "ece.pdf",
                                    72,
                                    103,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7: Bipolar Junction Transistor",
                                    "ece.pdf",
                                    104,
                                    113,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Introduction to Digital Electronics",
                                    "ece.pdf",
                                    114,
                                    132,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: Practical Electronic Components, their Specifications & PCB",
                                    "ece.pdf",
                                    133,
                                    137,
                                    0,
                                    0
                            )
                    );
                    // Ends the "ece" case.
                    break;
                // For "phy": 17 entries. Two links, a "Practical Lab Manual" at 391–463, and 14
                // chapters whose first pairs cover 0–390 without gaps. The second pairs rise from
                // 4–26 to 177–228 for chapters 1 to 7, then start again at 4–19 for chapter 8 and
                // rise to 143–199 for chapter 14.
                case "phy":
                    // Because the second values start again, chapters 1 and 8 both begin their
                    // second pair at 4. Only the first pair gives each chapter distinct values
                    // within this list.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL92RPe36fLKhs5B-PYPD1wS9pcO3suPzd",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    getString(R.string.notes_ddl),
                                    "https://www.youtube.com/playlist?list=PLDjx1dTjf-PPzsr1RwyBz5qF1A2UvdUKX",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "Practical Lab Manual",
                                    "phy.pdf",
                                    391,
                                    463,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "1: Units & Measurements ",
                                    "phy.pdf",
                                    0,
                                    27,
                                    4,
                                    26
                            ),
                            new TextItem(
                                    "2: Motion in a Straight Line",
                                    "phy.pdf",
                                    28,
                                    39,
                                    27,
                                    52
                            ),
                            new TextItem(
                                    "3: Motion in a Plane",
                                    "phy.pdf",
                                    40,
                                    67,
                                    53,
                                    76
                            ),
                            new TextItem(
                                    "4: Laws of Motion",
                                    "phy.pdf",
                                    68,
                                    88,
                                    77,
                                    102
                            ),
                            new TextItem(
                                    "5: Work, Energy & Power",
                                    "phy.pdf",
                                    89,
                                    142,
                                    103,
                                    132
                            ),
                            new TextItem(
                                    "6: System of Particles & Rotational Motion",
                                    "phy.pdf",
                                    143,
                                    201,
                                    133,
                                    176
                            ),
                            new TextItem(
                                    "7: Gravitation",
                                    "phy.pdf",
                                    202,
                                    237,
                                    177,
                                    228
                            ),
                            new TextItem(
                                    "8: Mechanical Properties of Solids",
                                    "phy.pdf",
                                    238,
                                    249,
                                    4,
                                    19
                            ),
                            new TextItem(
                                    "9: Mechanical Properties of Fluids",
                                    "phy.pdf",
                                    250,
                                    277,
                                    20,
                                    50
                            ),
                            new TextItem(
                                    "10: Thermal Properties of Matter",
                                    "phy.pdf",
                                    278,
                                    295,
                                    51,
                                    76
                            ),
                            new TextItem(
                                    "11: Thermodynamics",
                                    "phy.pdf",
                                    296,
                                    323,
                                    77,
                                    97
                            ),
                            new TextItem(
                                    "12: Kinetic Theory",
                                    "phy.pdf",
                                    324,
                                    353,
                                    98,
                                    116
                            ),
                            new TextItem(
                                    "13: Oscillations",
                                    "phy.pdf",
                                    354,
                                    361,
                                    117,
                                    142
                            ),
                            new TextItem(
                                    "14: Waves",
                                    "phy.pdf",
                                    362,
                                    390,
                                    143,
                                    199
                            )
                    );
                    // Ends the "phy" case.
                    break;
                // For "ite": 4 chapters on ite.pdf with no link. The first pairs start at 1 and
                // cover 1–316 without gaps; the second pairs are zero.
                case "ite":
                    // Chapter 4 covers 217–316, 100 values, the longest in this list.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "1: Fundamentals of Data & Computing",
                                    "ite.pdf",
                                    1,
                                    89,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Procedures & Tools for Biometric Data",
                                    "ite.pdf",
                                    90,
                                    165,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Operating System & System Maintenance",
                                    "ite.pdf",
                                    166,
                                    216,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Computer Networks, Internet & Standards of Biometric Data",
                                    "ite.pdf",
                                    217,
                                    316,
                                    0,
                                    0
                            )
                    );
                    // Ends the "ite" case.
                    break;
                // For "cs": 12 entries on cstb.pdf with no link. A "Practical Manual" entry at
                // 253–279 comes first, then 11 chapters covering 3–252 without gaps, so the manual
                // starts right after the last chapter.
                case "cs":
                    // Chapter 3's label ends with a trailing space, which is passed through to the
                    // viewer unchanged.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "Practical Manual",
                                    "cstb.pdf",
                                    253,
                                    279,
                                    0,
                                    0
                            ),
                            // Chapter 1 - 3 To 28
                            new TextItem(
                                    "1: Computer System",
                                    "cstb.pdf",
                                    3,
                                    28,
                                    0,
                                    0
                            ),
                            // Encoding Schemes & Number System - 29 To 46
                            new TextItem(
                                    "2: Encoding Schemes & Number System",
                                    "cstb.pdf",
                                    29,
                                    46,
                                    0,
                                    0
                            ),
                            // Chapter 3 - 47 To 62
                            new TextItem(
                                    "3: Emerging Trends ",
                                    "cstb.pdf",
                                    47,
                                    62,
                                    0,
                                    0
                            ),
                            // Chapter 4 - 63 To 88
                            new TextItem(
                                    "4: Introduction to Problem Solving",
                                    "cstb.pdf",
                                    63,
                                    88,
                                    0,
                                    0
                            ),
                            // Chapter 5 - 89 To 122
                            new TextItem(
                                    "5: Getting Started with Python",
                                    "cstb.pdf",
                                    89,
                                    122,
                                    0,
                                    0
                            ),
                            // Chapter 6 - 123 To 144
                            new TextItem(
                                    "6: Flow of Control",
                                    "cstb.pdf",
                                    123,
                                    144,
                                    0,
                                    0
                            ),
                            // Chapter 7 - 145 To 176
                            new TextItem(
                                    "7: Functions",
                                    "cstb.pdf",
                                    145,
                                    176,
                                    0,
                                    0
                            ),
                            // Chapter 8 - 177 To 190
                            new TextItem(
                                    "8: Strings",
                                    "cstb.pdf",
                                    177,
                                    190,
                                    0,
                                    0
                            ),
                            // Chapter 9 - 191 To 208
                            new TextItem(
                                    "9: Lists",
                                    "cstb.pdf",
                                    191,
                                    208,
                                    0,
                                    0
                            ),
                            // Chapter 10 - 209 To 230
                            new TextItem(
                                    "10: Tuples & Dictionaries",
                                    "cstb.pdf",
                                    209,
                                    230,
                                    0,
                                    0
                            ),
                            // Chapter 11 - 231 To 252
                            new TextItem(
                                    "11: Societal Impact",
                                    "cstb.pdf",
                                    231,
                                    252,
                                    0,
                                    0
                            )
                    );
                    // Ends the "cs" case.
                    break;
                // For "ret": 5 chapters on ret.pdf with no link, covering 1–150 without gaps; the
                // second pairs are zero.
                case "ret":
                    // The ranges vary in length, from 23 values (39–61) to 38 values (1–38).
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "1: Fundamentals of Retailing",
                                    "ret.pdf",
                                    1,
                                    38,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Process of Credit Application",
                                    "ret.pdf",
                                    39,
                                    61,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Mechanism for Customers to Choose Right Products",
                                    "ret.pdf",
                                    62,
                                    90,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Specialist Support to Customers",
                                    "ret.pdf",
                                    91,
                                    119,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Health & Safety Management",
                                    "ret.pdf",
                                    120,
                                    150,
                                    0,
                                    0
                            )
                    );
                    // Ends the "ret" case.
                    break;
                // For "hea": 5 chapters on hea.pdf with no link, covering 1–95 without gaps; the
                // second pairs are zero.
                case "hea":
                    // The last chapter, 88–95, covers 8 values, the shortest range in this list.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "1: Hospital Management System",
                                    "hea.pdf",
                                    1,
                                    27,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Role of General Duty Assistant for Outpatient Care",
                                    "hea.pdf",
                                    28,
                                    40,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Role of General Duty Assistant for Inpatient Care",
                                    "hea.pdf",
                                    41,
                                    69,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: First Aid",
                                    "hea.pdf",
                                    70,
                                    87,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Maintaining Safe, Healthy and Secure Environment",
                                    "hea.pdf",
                                    88,
                                    95,
                                    0,
                                    0
                            )
                    );
                    // Ends the "hea" case.
                    break;
                // For "hsc": 13 entries on hsc.pdf with no link. Eleven numbered chapters, two
                // labelled 7A and 7B between 6 and 8, and a "Solved Question Paper" at 227–242.
                // Together they cover 1–242 without gaps.
                case "hsc":
                    // The labels 7A and 7B show that the text before the colon is free text;
                    // nothing here parses it as a number.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    "1: Introduction to Home Science",
                                    "hsc.pdf",
                                    1,
                                    6,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Understanding The Self",
                                    "hsc.pdf",
                                    7,
                                    22,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Food, Nutrition, Health & Fitness",
                                    "hsc.pdf",
                                    23,
                                    43,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Management of Resources",
                                    "hsc.pdf",
                                    44,
                                    66,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Fabrics Around Us",
                                    "hsc.pdf",
                                    67,
                                    90,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Media & Communication Technology",
                                    "hsc.pdf",
                                    91,
                                    108,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7A: Nutrition, Health & Hygiene",
                                    "hsc.pdf",
                                    109,
                                    132,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7B: Resources Availability & Management",
                                    "hsc.pdf",
                                    133,
                                    145,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Nutrition, Health & Well-being",
                                    "hsc.pdf",
                                    146,
                                    172,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: Our Apparel",
                                    "hsc.pdf",
                                    173,
                                    190,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "10: Financial Management & Planning",
                                    "hsc.pdf",
                                    191,
                                    206,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "11: Care & Maintenance of Fabrics",
                                    "hsc.pdf",
                                    207,
                                    226,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "Solved Question Paper",
                                    "hsc.pdf",
                                    227,
                                    242,
                                    0,
                                    0
                            )
                    );
                    // Ends the "hsc" case before default.
                    break;
                // Any code that no case above names ends here, including an empty code and codes
                // that differ only in letter case. All of them get the sta.pdf list.
                default:
                    // 12 entries: a link, an "Important Formulas" entry, and 10 chapters covering
                    // 0–128 without gaps. The formulas entry, with first pair 129–147 and second
                    // pair 166–188, is the only entry in this list with nonzero second values, and
                    // its first pair starts right after the last chapter.
                    this.notesItems = CollectionsKt.listOf(
                            new TextItem(
                                    getString(R.string.notes_link),
                                    "https://www.youtube.com/playlist?list=PL4E_oQ5q450qLtHEgkQWAILfkeAE2I57Y",
                                    0,
                                    0,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "Important Formulas",
                                    "sta.pdf",
                                    129,
                                    147,
                                    166,
                                    188
                            ),
                            new TextItem(
                                    "1: Introduction to Statistics & Some Basic Concepts",
                                    "sta.pdf",
                                    0,
                                    5,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "2: Organization of Data",
                                    "sta.pdf",
                                    6,
                                    15,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "3: Classification & Tabulation of Data",
                                    "sta.pdf",
                                    16,
                                    36,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "4: Diagrammatic & Graphical Representation of Data",
                                    "sta.pdf",
                                    37,
                                    57,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "5: Analysis of Univariate Data",
                                    "sta.pdf",
                                    58,
                                    65,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "6: Analysis of Bivariate Data",
                                    "sta.pdf",
                                    66,
                                    72,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "7: Association of Attributes",
                                    "sta.pdf",
                                    73,
                                    79,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "8: Interpolation & Extrapolation",
                                    "sta.pdf",
                                    80,
                                    84,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "9: Probability Theory",
                                    "sta.pdf",
                                    85,
                                    106,
                                    0,
                                    0
                            ),
                            new TextItem(
                                    "10: Random Variable",
                                    "sta.pdf",
                                    107,
                                    128,
                                    0,
                                    0
                            )
                    );
            }
        }
        // Business and economics subjects show the below layout; their Kannada variants also set the kan flag
        if (Pattern.compile("busk|ecok")
                .matcher(getSubjectCode())
                .find()) {
            // "busk|ecok" has to be tested before "bus|eco": both codes also contain "bus" or
            // "eco", so testing in the other order would set showBelowLayout and never set
            // isKannada. find() looks for the pattern anywhere in the code, so these are substring
            // tests, like the "du" check.
            this.isKannada = true;
            this.showBelowLayout = true;
        }
        else if (Pattern.compile("bus|eco")
                .matcher(getSubjectCode())
                .find()) {
            // Example: "ecoe" contains neither "busk" nor "ecok" but contains "eco", so only
            // showBelowLayout becomes true. "eng" matches neither pattern and leaves both flags
            // false, the defaults of a new instance.
            this.showBelowLayout = true;
        }
        // Two NotesBackCallback objects are made from this activity: index 0 goes to the adapter
        // and index 1, below, to the back dispatcher. What each index does is decided inside
        // NotesBackCallback.
        NotesBackCallback notesBackCallback = new NotesBackCallback(this, 0);
        // The adapter gets the same list reference as notesItems, so the clear-downloads action
        // later scans exactly the entries shown.
        ItemAdapter adapter = new ItemAdapter(this.notesItems, notesBackCallback, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A LinearLayoutManager built from just a context lays the entries out in a vertical list,
        // top to bottom.
        this.binding.recyclerView.setLayoutManager(layoutManager);
        this.binding.recyclerView.setAdapter(adapter);
        // The fade_slide_down layout animation is set only on first creation. After a recreation
        // with saved state, the list appears without replaying it.
        if (savedInstanceState == null) {
            this.binding.recyclerView.setLayoutAnimation(
                    AnimationUtils.loadLayoutAnimation(
                            this,
                            R.anim.fade_slide_down
                    )
            );
        }
        // The callback is tied to this activity's lifecycle, so the dispatcher uses it only while
        // the activity is at least STARTED and removes it when the activity is destroyed. Being
        // added last and enabled, it is the first callback the dispatcher tries when back is
        // pressed or when onSupportNavigateUp forwards to onBackPressed.
        OnBackPressedDispatcherKt.addCallback(
                getOnBackPressedDispatcher(), this, true, new NotesBackCallback(this, 1)
        );
    }
    /**
     * Inflates R.menu.note_options. When isDuSubject or isKannada is true, it hides the item at
     * index 2 in that resource's order. The flags are final by now because the options menu is
     * created after onCreate. The menu resource must hold at least three items, because getItem(2)
     * throws for a smaller menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(
                R.menu.note_options, menu
        );
        // The single | evaluates both fields; with plain booleans the result is the same as ||,
        // true when either flag is set.
        if (this.isDuSubject | this.isKannada) {
            if (menu != null) {
                final MenuItem item = menu.getItem(2);
                if (item != null) {
                    item.setVisible(
                            false
                    );
                }
            }
        }
        // Returning true lets the inflated menu be shown.
        return true;
    }
    /**
     * Handles four menu ids: share, exit, clear downloads and create a shortcut. Each handled
     * branch returns true; any other id, including the up button's, goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.share_app) {
            // ACTION_SEND with a plain-text body from share_body. Wrapping it in createChooser
            // shows the app picker titled "Share app via" on every share instead of reusing a
            // remembered default.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(
                    Intent.EXTRA_TEXT, getString(R.string.share_body)
            );
            shareIntent.setType("text/plain");
            startActivity(
                    Intent.createChooser(
                            shareIntent,
                            "Share app via"
                    )
            );
            return true;
        }
        if (id == R.id.exit_app) {
            // The toast is shown before finishing, so the message stays visible while the screens
            // close.
            Toast.makeText(
                    this,
                    R.string.app_exiting,
                    Toast.LENGTH_SHORT
            ).show();
            // finishAffinity finishes this activity and every activity below it in the current
            // task that has the same affinity, not only this screen.
            finishAffinity();
            return true;
        }
        // Builds the set of this subject's files that exist in the app's private files directory,
        // then hands it to the confirm dialog. Files that are not on disk are dropped before the
        // dialog sees them.
        if (id == R.id.clear_downloads) {
            // Collect the downloaded files of this subject that exist on disk
            final List<File> files = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.notesItems, 10));
            // Each entry's extra value is treated as a name relative to getFilesDir. Entries that
            // share a name produce equal File objects; for "eng", thirteen chapters name eng.pdf,
            // so up to thirteen equal Files reach the set step.
            for (TextItem notesItem : (Iterable<TextItem>) this.notesItems) {
                files.add(new File(getFilesDir(), notesItem.extra));
            }
            final List<File> existingFiles = new ArrayList<>();
            for (File file : files) {
                // Only files that exist now are kept; a File object alone does not mean anything
                // is on disk.
                if (file.exists()) {
                    existingFiles.add(file);
                }
            }
            // toSet removes duplicates using equals, and File.equals compares pathnames. Thirteen
            // copies of the eng.pdf path therefore collapse into one entry, and the first-seen
            // order is kept.
            final Set localItems = CollectionsKt.toSet(existingFiles);
            // The dialog receives the set, the download_clean_msg text and the root view. When no
            // file exists, an empty set is passed, and how the dialog treats that is up to
            // showConfirmDialog.
            showConfirmDialog(
                    localItems, getString(R.string.download_clean_msg), this.binding.getRoot()
            );
            return true;
        }
        // Builds a launcher shortcut that reopens this screen for the current subject, with the
        // same lazily read values placed in the intent extras.
        if (id == R.id.create_homescreen_widget) {
            // The intent names NotesActivity explicitly, so tapping the shortcut starts this
            // activity. An action is set next because shortcut intents must have one, and
            // ShortcutInfo rejects an intent without an action.
            Intent intent = new Intent(this, NotesActivity.class);
            // Next create the intent that holds the shortcut's details
            intent.setAction(Intent.ACTION_MAIN);
            // Here "prefix" holds the subject code, while openNoteViewer puts an item's file name
            // under the same key for the viewer; the key's meaning depends on which activity
            // receives it.
            intent.putExtra("prefix", getSubjectCode());
            intent.putExtra(
                    "desc", (String) this.description.getValue()
            );
            intent.putExtra(
                    "img", ((Number) this.imageRes.getValue()).intValue()
            );
            // Sets the "shortcut" extra to true on the stored intent.
            intent.putExtra(
                    "shortcut", true
            );
            intent.putExtra("suffix", (String) this.suffix.getValue());
            intent.putExtra(
                    "name", (String) this.subjectName.getValue()
            );
            // setFlags replaces any flags already on the intent instead of adding to them, so
            // CLEAR_TASK is the only flag stored in the shortcut.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Check if the device supports pinning shortcuts (API 26+)
            if (Build.VERSION.SDK_INT >
                    25) {
                // getSystemService with a class argument returns the ShortcutManager. This branch
                // runs only on API 26 or higher, where requestPinShortcut exists.
                final ShortcutManager shortcutManager =
                        getSystemService(ShortcutManager.class);
                // The shortcut id, short label and long label are all the subject title, and the
                // icon is built from the imageRes resource id. The builder needs a non-empty id
                // and short label, so an empty title would make build() fail.
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(
                                this, (String) this.title.getValue()
                        )
                        .setShortLabel((String) this.title.getValue())
                        .setLongLabel((String) this.title.getValue())
                        .setIcon(
                                Icon.createWithResource(
                                        this, ((Number) this.imageRes.getValue()).intValue()
                                )
                        )
                        .setIntent(intent)
                        .build();
                // Request the system to create the shortcut
                shortcutManager.requestPinShortcut(shortcutInfo, null);

                // The toast only says the request was sent. The launcher then asks the user, and
                // because the callback argument is null this activity never learns whether the
                // shortcut was added.
                Toast.makeText(
                        this,
                        R.string.shortcut_request_sent,
                        Toast.LENGTH_SHORT
                ).show();
            } else {
                // On API 25 and lower no request is made; the user sees a fixed English message.
                Toast.makeText(
                        this,
                        "Shortcut creation not supported on your phone",
                        Toast.LENGTH_SHORT
                ).show();
            }
            // All shortcut paths return true, including the unsupported one, so the selection is
            // treated as handled either way.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Handles the toolbar's up arrow. How it leaves depends on whether the screen was opened from
     * a pinned shortcut.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // For a shortcut launch, up records "frag" as 0 in the base preferences, starts
        // MainActivity with pinShortcut set to false, and finishes this screen.
        if ((Boolean) this.isPinShortcutLaunch.getValue()) {
            final SharedPreferences.Editor editor =
                    getBasePreferences().edit();
            // The preference is written before MainActivity starts. apply updates the in-memory
            // preferences at once and writes to disk later, so a read in the new activity already
            // sees 0.
            editor.putInt("frag", 0);
            editor.apply();
            Intent intent = new Intent(
                    this, MainActivity.class
            );
            intent.putExtra(
                    "pinShortcut", false
            );
            startActivity(
                    intent
            );
            // finish runs after startActivity so that this screen closes once MainActivity has
            // been started.
            finish();
        }
        else {
            // Other launches go through the back dispatcher. It runs the enabled NotesBackCallback
            // registered in onCreate, and falls back to the default back behaviour only if no
            // enabled callback remains.
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Returning true tells AppCompat that the up event was handled, whichever path ran.
        return true;
    }
    /**
     * onCreate calls this up to six times, in the "du" test, the replacements, the switch and both
     * patterns; after the first call each call just returns the cached lazy value.
     */
    public final String getSubjectCode() {
        return (String) this.subjectCode.getValue();
    }
    /**
     * Opens PdfViewerActivity for one entry. It removes a leading section header from the entry's
     * label, then passes the label, the subject's suffix and name, the entry's file name, the
     * fixed tag "notes", the entry's four start/end values, and the two flags set in onCreate. No
     * method in this class calls it.
     */
    public final void openNoteViewer(final TextItem item) {
        Intent intent = new Intent(this, PdfViewerActivity.class);
        // This local description shadows the Lazy field of the same name and starts as the entry's
        // label, not the subject description.
        String description = item.descLan;
        String sectionHeader = null;
        // The first header that begins the label is used. Every header ends with its only newline,
        // so one header can begin another only if the two are equal, and the order of
        // sectionHeaders does not change the result.
        for (Object header : sectionHeaders) {
            if (StringsKt.startsWith(description, (String) header, false)) {
                sectionHeader = (String) header;
                break;
            }
        }
        // Drop the section header prefix so only the chapter title is shown
        if (sectionHeader != null) {
            // drop removes the header's length in characters from the front of the label. Example:
            // header element 2 is four spaces, four escaped characters and a newline, 9 characters
            // in all, so the first 9 are removed. Labels without a header, such as "1: Sets", pass
            // through unchanged.
            description = StringsKt.drop(description, sectionHeader.length());
        }
        intent.putExtra(
                "desc", description
        );
        intent.putExtra("suffix", (String) this.suffix.getValue());
        intent.putExtra(
                "name", (String) this.subjectName.getValue()
        );
        // For the viewer, "prefix" is the entry's extra value, the file name such as eng.pdf, not
        // the subject code.
        intent.putExtra("prefix", item.extra);
        // "diff" is always the fixed string "notes" when the viewer is opened from here.
        intent.putExtra(
                "diff", "notes"
        );
        // s1/e1 carry the entry's first start/end values and s2/e2 its second ones, copied
        // unchanged. Entries whose second values are zero send 0 for both.
        intent.putExtra("s1", item.start1);
        intent.putExtra(
                "e1", item.end1
        );
        intent.putExtra("s2", item.start2);
        intent.putExtra(
                "e2", item.end2
        );
        // Both flags keep the values onCreate computed from the subject code; for "busk" the
        // viewer gets kan=true and belowLayout=true, and for "buse" kan=false and
        // belowLayout=true.
        intent.putExtra("kan", this.isKannada);
        intent.putExtra(
                "belowLayout", this.showBelowLayout
        );
        startActivity(
                intent
        );
    }
}
