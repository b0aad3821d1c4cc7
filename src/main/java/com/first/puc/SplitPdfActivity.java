/*
 * Shows two page ranges from two PDF files stacked on one screen. Each view restores its last page
 * from preferences and saves it again on pause. onCreate picks the theme, binds the layout, adds
 * the back callback and the divider, starts a lifecycle coroutine and finally calls openPdf.
 * openPdf reaches openAnswer only after it has started loading the first file; if that file is
 * absent it starts a download and stops there. download records downloadTarget and isDownloading,
 * which the retry paths rely on.
 */
package com.first.puc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.snackbar.Snackbar;

import app.pdf.ui.ClickHandler;
import app.pdf.ui.DownloadFailed;
import app.pdf.ui.DragTouchListener;
import app.pdf.ui.LaunchWhenStartedLambda;
import app.pdf.ui.MultiClickListener;
import app.pdf.ui.SplitPdfArgs;
import app.pdf.ui.SplitPdfBackCallback;
import app.pdf.ui.ViewTask;
import binding.ActivitySplitPdfBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import runtime.BooleanHolder;
import runtime.FloatHolder;
import runtime.IntHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Two PDFs one above the other (pdf1 on pages s..e, pdf2 on pages s2..e2), with a divider that
 * can be dragged to share the height between them. A file that is not in getFilesDir() yet is
 * fetched through DownloadService, one at a time: the first, then the second. The second file is
 * an answer file ("ans..." like anseco.pdf), which is how InstallerHolder tells the two apart on
 * completion.
 */
public class SplitPdfActivity extends BaseActivity {
    /** Class-init reads only (R8 artifacts); the values are never used. */
    public static int SPLIT_PDF_MODE;
    public static int stableMarker;

    /**
     * Set in onCreate. Every view below is reached through it, so no method here may run before
     * the layout is bound.
     */
    public ActivitySplitPdfBinding binding;
    /** Download progress (0-100), shown while a download runs. */
    public ProgressBar progressBar;
    /**
     * Raised by download before the service is started.
     */
    public boolean isDownloading;
    /** Name of the file that just finished downloading; "abc" once it has been opened. */
    public String fileName = "abc";
    /** The file the last download asked for; the retry button asks for it again. */
    public String downloadTarget;

    /**
     * Each value is computed by SplitPdfArgs for the kind number given, on the first getValue. The
     * casts at the use sites fix the types: File for 0 and 1, String for 2, 3 and 9, Integer for 4
     * to 7, Boolean for 8 and SharedPreferences for 12.
     */
    public final Lazy firstPdfFile = LazyKt.lazy(new SplitPdfArgs(this, 0));
    public final Lazy secondPdfFile = LazyKt.lazy(new SplitPdfArgs(this, 1));
    public final Lazy firstPdfName = LazyKt.lazy(new SplitPdfArgs(this, 2));
    public final Lazy secondPdfName = LazyKt.lazy(new SplitPdfArgs(this, 3));
    public final Lazy firstStart = LazyKt.lazy(new SplitPdfArgs(this, 4));
    public final Lazy secondStart = LazyKt.lazy(new SplitPdfArgs(this, 5));
    public final Lazy firstEnd = LazyKt.lazy(new SplitPdfArgs(this, 6));
    public final Lazy secondEnd = LazyKt.lazy(new SplitPdfArgs(this, 7));
    public final Lazy isNight = LazyKt.lazy(new SplitPdfArgs(this, 8));
    public final Lazy title = LazyKt.lazy(new SplitPdfArgs(this, 9));
    /** Kind 10 of SplitPdfArgs; nothing on this screen reads it. */
    public final Lazy suffix = LazyKt.lazy(new SplitPdfArgs(this, 10));
    /**
     * Handed to DragTouchListener as the Lazy itself rather than as its value.
     */
    public final Lazy touchSlop = LazyKt.lazy(new SplitPdfArgs(this, 11));
    public final Lazy pdfPrefs = LazyKt.lazy(new SplitPdfArgs(this, 12));
    /** Each shown view's page key: file name + range start, as on the other two screens. */
    private final Map<PDFView, String> pageKeys = new HashMap<>();

    public SplitPdfActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, because views
        // inflated afterwards take their colours from it. isNight is read again in load for the
        // PDF rendering.
        setTheme((Boolean) isNight.getValue() ? R.style.Theme_Pdf_Dark : R.style.Theme_Pdf_Light);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_split_pdf);
        progressBar = binding.loadingIndicator;
        setTitle((String) title.getValue());
        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new SplitPdfBackCallback(this, 0));
        setupDivider();
        // Launched in the lifecycle scope, so the coroutine is cancelled together with the
        // activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new LaunchWhenStartedLambda(this));
        // Runs last because it may call download, which needs progressBar to be assigned already.
        openPdf();
    }

    /** Stores the page each document shows, where load reads it. */
    @Override
    protected void onPause() {
        super.onPause();
        // Only views that load has registered in pageKeys are written, so a view still waiting for
        // its download keeps its earlier stored page. apply writes in the background.
        SharedPreferences.Editor editor = ((SharedPreferences) pdfPrefs.getValue()).edit();
        for (Map.Entry<PDFView, String> shown : pageKeys.entrySet()) {
            editor.putInt(shown.getValue(), shown.getKey().getCurrentPage());
        }
        editor.apply();
    }

    /** Lets the divider share the height between the two views (weights 0.1 to 0.9). */
    public final void setupDivider() {
        LinearLayout container = binding.rootLayout;
        View dragView = binding.container;
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) binding.pdfViewPrimary.getLayoutParams();
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) binding.pdfViewSecondary.getLayoutParams();
        // These holders are shared by reference between the posted ViewTask and the touch
        // listener, so a value written by one is seen by the other.
        IntHolder height = new IntHolder();
        FloatHolder dragRange = new FloatHolder();
        FloatHolder fraction = new FloatHolder();
        // Dragging starts from the top view's weight in the layout, not from a fixed half.
        fraction.value = topParams.weight;
        // Posted to the container's queue, so it runs after the current pass instead of inside
        // onCreate, before the view has been measured.
        container.post(new ViewTask(height, container, dragRange, 0));
        dragView.setOnTouchListener(new DragTouchListener(new FloatHolder(), dragView, new BooleanHolder(),
                (Vibrator) getSystemService(VIBRATOR_SERVICE), height, dragRange, new FloatHolder(),
                new FloatHolder(), fraction, topParams, bottomParams, container, touchSlop));
    }

    /** Shows pdf1, or downloads it first; then does the same for pdf2. */
    public final void openPdf() {
        File file = (File) firstPdfFile.getValue();
        // File.length() is 0 both for a missing file and for an empty one, so either case leads to
        // a download.
        if (file.length() > 0) {
            // Error kind 0 marks failures of the top view; once this load has started, the second
            // file is handled.
            load(binding.pdfViewPrimary, file, (Integer) firstStart.getValue(), (Integer) firstEnd.getValue(), 0);
            openAnswer();
        } else {
            // Returns without touching the second file.
            download((String) firstPdfName.getValue());
        }
    }

    /** Shows pdf2, or downloads it first. */
    public final void openAnswer() {
        File file = (File) secondPdfFile.getValue();
        if (file.length() > 0) {
            load(binding.pdfViewSecondary, file, (Integer) secondStart.getValue(), (Integer) secondEnd.getValue(), 1);
        } else {
            download((String) secondPdfName.getValue());
        }
    }

    /** Fetches name again (the retry buttons). */
    public final void openPdf(String name) {
        download(name);
    }

    /**
     * Builds the inclusive page list start..end; start 3 and end 5 give [3, 4, 5]. An end below
     * start yields an empty array, because Math.max avoids a negative size.
     */
    private void load(PDFView view, File file, int start, int end, int errorKind) {
        PDFView.Configurator configurator = view.fromFile(file);
        int[] pages = new int[Math.max(0, end - start + 1)];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = start + i;
        }
        configurator.b = pages;
        // The key is the file name plus start, so one file shown from two starts keeps two saved
        // positions. Registering before the load lets onPause save this view even if loading has
        // not finished.
        pageKeys.put(view, file.getName() + start);
        // The stored value under that same key, or 0 when nothing has been stored yet.
        configurator.f = ((SharedPreferences) pdfPrefs.getValue()).getInt(file.getName() + start, 0);
        configurator.d = new SplitPdfBackCallback(this, errorKind);
        configurator.p = (Boolean) isNight.getValue();
        configurator.load();
    }

    /** Starts DownloadService on name; InstallerHolder(7) follows its states. */
    public final void download(String name) {
        downloadTarget = name;
        isDownloading = true;
        // Reset so the bar does not show a previous download's progress.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, DownloadService.class);
        // The URL is the base_url string followed directly by name with no separator, so base_url
        // must end where a file name can follow.
        intent.putExtra("extra_url", getString(R.string.base_url) + name);
        intent.putExtra("extra_file_name", name);
        // startService returns at once; the outcome arrives through the service's states, not
        // through this method.
        startService(intent);
    }

    /**
     * A file that is there but does not open: it is deleted and offered for download again
     * (DownloadService would hand back a file that is still there instead of fetching it).
     */
    public final void handleLoadError(Throwable error, File file) {
        file.delete();
        // The retry action carries the deleted file itself, under MultiClickListener kind 7.
        Snackbar.make(binding.getRoot(), R.string.download_corrupt, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new MultiClickListener(this, file, 7))
                .show();
    }

    /** Asks for the last download target again (an empty file came back). */
    public final void retryDownload() {
        // Reuses the ClickHandler kind 0 click path, with the root as the clicked view.
        new ClickHandler(0, this).onClick(binding.getRoot());
    }

    /** Asks for the file of a failed download again. */
    public final void retryDownload(DownloadFailed failed) {
        // The failure object is passed along so the listener can pick the file again.
        new MultiClickListener(this, failed, 8).onClick(binding.getRoot());
    }
}
