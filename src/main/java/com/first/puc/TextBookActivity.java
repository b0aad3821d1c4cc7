/*
 * Shows a fixed list of chapters and opens the one picked in PdfTextActivity on its page range.
 * onCreate enables edge-to-edge, pads the root through the insets listener, sets up the toolbar
 * with a title built from the incoming desc extra, and attaches the shared list adapter. A click
 * goes to onItemClick, which opens the chapter when its file is on disk or the device is online,
 * and otherwise shows a retry snackbar. openItem passes suffix and name on from the incoming
 * intent and adds the chapter's file and pages.
 */
package com.first.puc;

import app.pdf.ui.ItemAdapter;
import app.pdf.ui.MultiClickListener;
import app.pdf.ui.TextItem;

import binding.RecyclerToolbarBinding;
import binding.TitleBinding;

import compat.InsetsListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Lists the chapters of the textbook, the way NotesActivity lists notes (activity_lan, ItemAdapter
 * kind 0), and opens the picked chapter in PdfTextActivity (the "Text" viewer) on its pages. Offline
 * with no local file, it shows the error snackbar whose retry is MultiClickListener kind 9.
 * The only textbook file the code names is cstb.pdf (the chapters NotesActivity lists for "cs"),
 * so these are its chapters; the extras are the ones NotesActivity reads (prefix, desc, suffix, name).
 */
public final class TextBookActivity extends BaseActivity {
    /** The chapters, read by MultiClickListener kind 9 as NotesActivity.sectionHeaders is read by kind 3. */
    public static final List textItems = CollectionsKt.listOf(
            new TextItem("Practical Manual", "cstb.pdf", 253, 279, 0, 0),
            new TextItem("1: Computer System", "cstb.pdf", 3, 28, 0, 0),
            new TextItem("2: Encoding Schemes & Number System", "cstb.pdf", 29, 46, 0, 0),
            new TextItem("3: Emerging Trends ", "cstb.pdf", 47, 62, 0, 0),
            new TextItem("4: Introduction to Problem Solving", "cstb.pdf", 63, 88, 0, 0),
            new TextItem("5: Getting Started with Python", "cstb.pdf", 89, 122, 0, 0),
            new TextItem("6: Flow of Control", "cstb.pdf", 123, 144, 0, 0),
            new TextItem("7: Functions", "cstb.pdf", 145, 176, 0, 0),
            new TextItem("8: Strings", "cstb.pdf", 177, 190, 0, 0),
            new TextItem("9: Lists", "cstb.pdf", 191, 208, 0, 0),
            new TextItem("10: Tuples & Dictionaries", "cstb.pdf", 209, 230, 0, 0),
            new TextItem("11: Societal Impact", "cstb.pdf", 231, 252, 0, 0));
    /**
     * Set in onCreate; the snackbar in showTextBookItem attaches to its root.
     */
    public RecyclerToolbarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before the content view is set, so the layout is drawn under the system bars and
        // the insets listener then pads it back in.
        EdgeToEdge.enable(this);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_lan);
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.getRoot(), new InsetsListener(3));
        setSupportActionBar(this.binding.toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Only when the theme gave an action bar; onSupportNavigateUp handles the up arrow
            // this shows.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final TitleBinding titleBinding = TitleBinding.inflate(LayoutInflater.from(this));
        this.binding.toolbar.addView(titleBinding.getRoot(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView textView = titleBinding.titleView;
        // If the desc extra is missing, string concatenation turns it into the text null at the
        // start of the title.
        textView.setText(getIntent().getStringExtra("desc") + " " + getString(R.string.tab_textbooks));
        // A TextView set to marquee scrolls its text only while it is selected.
        textView.setSelected(true);
        // The lambda returns Unit because the adapter takes a Kotlin function.
        ItemAdapter adapter = new ItemAdapter(textItems, item -> {
            onItemClick((TextItem) item);
            return Unit.INSTANCE;
        }, 0);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerView.setAdapter(adapter);
        // The entry animation runs only on a fresh start, not when the activity is recreated, for
        // example after a rotation.
        if (savedInstanceState == null) {
            this.binding.recyclerView.setLayoutAnimation(
                    AnimationUtils.loadLayoutAnimation(this, R.anim.fade_slide_down));
        }
    }

    /** A chapter opens when its file is on disk or the device is online, as in NotesBackCallback. */
    public final void onItemClick(final TextItem item) {
        // Unlike SplitPdfActivity's length check, a file that exists but is empty still counts as
        // present here.
        if (new File(getFilesDir(), item.extra).exists() || isInternetAvailable()) {
            openItem(item);
        } else {
            // Despite its name, this only shows the error snackbar.
            showTextBookItem(item);
        }
    }

    /** The error snackbar; its retry (MultiClickListener 9) opens the chapter or comes back here. */
    public final void showTextBookItem(final TextItem item) {
        Snackbar.make(
                this.binding.getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG
        ).setAction(
                R.string.app_retry, new MultiClickListener(this, item, 9)
        ).show();
    }

    /**
     * Opens the chapter in PdfTextActivity with the extras PdfTextProvider reads: the chapter's file
     * on pages s1..e1; s2..e2 for its answers file ("ans" + file), which it opens only when asked.
     */
    public final void openItem(final TextItem item) {
        Intent intent = new Intent(this, PdfTextActivity.class);
        // String.valueOf turns a missing extra into the text null rather than passing a null extra
        // on.
        intent.putExtra("suffix", String.valueOf(getIntent().getStringExtra("suffix")));
        intent.putExtra("name", String.valueOf(getIntent().getStringExtra("name")));
        intent.putExtra("prefix", item.extra);
        // For "1: Computer System" this sends s1 3 and e1 28, and 0 for both s2 and e2.
        intent.putExtra("s1", item.start1);
        intent.putExtra("e1", item.end1);
        intent.putExtra("s2", item.start2);
        intent.putExtra("e2", item.end2);
        startActivity(intent);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves exactly like back and runs any registered back callbacks.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
