package com.first.puc;

import app.pdf.ui.AutoPageTurnLambda;
import app.pdf.ui.DelayedToastCoroutineAltKt;
import app.pdf.ui.DownloadComplete;
import app.pdf.ui.DownloadFailed;
import app.pdf.ui.LifecycleLaunchCoroutineKt;
import app.pdf.ui.MultiClickListener;
import app.pdf.ui.OnDismissHandler;
import app.pdf.ui.PageSettingListener;
import app.pdf.ui.PdfExtrasSupplier;
import app.pdf.ui.PdfLongClickListener;
import app.pdf.ui.PdfViewerToolbarClickListener;
import app.pdf.ui.PdfViewerCallbacks;
import app.pdf.ui.PdfViewerRunnable;

import binding.ActivityPdfViewerBinding;
import binding.SearchFieldBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.stream.IntStream;

/**
 * Shows one note file on the pages s1..e1 (downloading it first when it is not in the files dir)
 * and a second document from the app's assets on the pages s2..e2. The two PDF views lie one over
 * the other in the frame; the one shown is brought to the front.
 */
public class PdfViewerActivity extends BaseActivity {
    /** Read when the class is set up; it carries no value of its own. */
    public static int PDF_VIEWER_MODE;

    public ActivityPdfViewerBinding binding;
    public PDFView pdfView;
    public PDFView anspdfView;
    public ProgressBar progressBar;

    // Extras and the values built from them, each read on first use.
    public final Lazy<String> nameProvider = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 0));
    public final Lazy<String> prefixProvider = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 1));
    public final Lazy<String> suffixProvider = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 2));
    public final Lazy<Integer> firstPage = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 3));
    public final Lazy<Integer> endPage = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 4));
    public final Lazy<Integer> secondFirstPage = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 5));
    public final Lazy<Integer> lastPage = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 6));
    public final Lazy<File> cacheFileProvider = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 7));
    public final Lazy<Object> inputMethodManager = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 8));
    public final Lazy<SharedPreferences> pdfPrefs = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 9));
    public final Lazy<Boolean> belowLayout = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 10));
    public final Lazy<Context> themedContext = LazyKt.lazy((Function0) new PdfExtrasSupplier(this, 11));
    /** The documents carry no password. */
    public final Lazy<String> passwordProvider = LazyKt.lazyOf(null);

    public String pdfFileName;
    public String altPdfFileName;
    public String pdfTitle;
    public String altPdfLoadTarget;
    public String displayedFileName;
    public int[] pageNumbers;

    // Zoom: the magnitude is the scale, a negative sign means the colours are inverted.
    public float zoomLevel = 1f;
    public float zoomStep = 0.25f;
    /** TRUE while zoom-in is held, FALSE while zoom-out is held, null otherwise. */
    public Boolean holdZoom;

    public boolean menuOpen;
    public Job job;
    public boolean orientationFixed;

    public boolean usingAlternate;
    public boolean pdfLoaded;
    public boolean ansPdfLoaded;
    public int pageCount;
    public int answerPageCount;

    public boolean belowL;
    public boolean isDarkTheme;
    public boolean nightMode;
    public boolean swipeHorizontal;
    public int themeMode;
    public boolean pageSnap;
    public boolean pageFling;

    public boolean searchActive;
    public String searchQuery;
    public boolean restorePending;

    public boolean openedFromService;
    public boolean autoPaging;

    public boolean isDownloading;
    /** Whether a cancelled download leaves the screen open (a document is shown) or closes it. */
    public boolean keepOpen;

    /**
     * One zoom step in or out. The magnitude stays at least one zoomStep, so the sign (the colour
     * inversion) is kept.
     */
    public static float adjustZoom(float zoomLevel, float zoomStep, boolean zoomIn) {
        float magnitude = Math.abs(zoomLevel) + (zoomIn ? zoomStep : -zoomStep);
        magnitude = Math.max(zoomStep, magnitude);
        return zoomLevel < 0 ? -magnitude : magnitude;
    }

    /** The pages from first to last, both included; empty when last is below first. */
    public static int[] pageRange(int first, int last) {
        return IntStream.rangeClosed(first, last).toArray();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isDarkTheme = getBasePreferences().getBoolean("dark_mode", false);
        setTheme(isDarkTheme ? R.style.Theme_Pdf_Dark : R.style.Theme_Pdf_Light);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_viewer);
        setSupportActionBar(binding.toolbar);
        pdfView = binding.secondPdfView;
        anspdfView = binding.firstPdfView;
        progressBar = binding.progressBar;

        pdfTitle = nameProvider.getValue();
        openedFromService = getIntent().getBooleanExtra("openedFromService", false);
        pdfFileName = prefixProvider.getValue();
        altPdfFileName = suffixProvider.getValue();
        altPdfLoadTarget = getString(R.string.label_answers);
        // The chapter title NotesActivity sends, its section header already stripped.
        binding.textView.setText(getIntent().getStringExtra("desc"));
        nightMode = isDarkTheme;
        pageNumbers = pageRange(getPageOffset(), endPage.getValue());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(pdfTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState != null) {
            zoomLevel = savedInstanceState.getFloat("zoomLevel", zoomLevel);
            restorePending = true;
        }

        // The bottom bar stays hidden while belowL is stored; the launch extra is the default.
        belowL = getSettings().getBoolean("belowL", belowLayout.getValue());
        if (belowL) {
            binding.bottomLayout.setVisibility(View.GONE);
        }
        binding.zoomInButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 0));
        binding.zoomInButton.setOnLongClickListener(new PdfLongClickListener(this, 0));
        binding.zoomOutButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 1));
        binding.zoomOutButton.setOnLongClickListener(new PdfLongClickListener(this, 1));
        binding.invertButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 2));
        binding.menuButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 3));
        binding.findButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 4));
        binding.firstMaterialButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 5));
        binding.secondMaterialButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 6));
        binding.hideBarButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 8));
        binding.showBarButton.setOnClickListener(new PdfViewerToolbarClickListener(this, 9));
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new PdfViewerCallbacks(this, 0));

        // The download service's states reach this screen through InstallerHolder kind 6.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LifecycleLaunchCoroutineKt.lifecycleLaunchCoroutine(this, continuation));

        if (cacheFileProvider.getValue().exists()) {
            showCachedPdf();
        } else if (isInternetAvailable()) {
            downloadPdf(pdfFileName);
        } else {
            loadPdfFromCache(pdfFileName);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /** Up returns to the notes list already open below, which keeps its own launch extras. */
    @Override
    public Intent getParentActivityIntent() {
        Intent up = super.getParentActivityIntent();
        return up == null ? null : up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat("zoomLevel", zoomLevel);
    }

    /** Stores the page being read under the key PdfViewerRunnable reads it from. */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = getPreferences().edit();
        if (pdfLoaded) {
            editor.putInt(pdfFileName + getPageOffset(), pdfView.getCurrentPage());
        }
        if (ansPdfLoaded) {
            editor.putInt(altPdfFileName + getFirstPage(), anspdfView.getCurrentPage());
        }
        editor.apply();
    }

    public final Context getThemedContext() {
        return themedContext.getValue();
    }

    public final SharedPreferences getPreferences() {
        return pdfPrefs.getValue();
    }

    public final SharedPreferences getSettings() {
        return getBasePreferences();
    }

    /** The start of the main page range; joined to the file name it keys the stored page. */
    public final int getPageOffset() {
        return firstPage.getValue();
    }

    /** The start of the second document's page range. */
    public final int getFirstPage() {
        return secondFirstPage.getValue();
    }

    public final boolean isSwipeEnabled() {
        return true;
    }

    /** The view on top of the frame. */
    public final PDFView shownView() {
        return usingAlternate ? anspdfView : pdfView;
    }

    /** Scales both views by the magnitude of zoomLevel and inverts their colours while it is negative. */
    public final void applyZoomState() {
        float scale = Math.abs(zoomLevel);
        Paint paint = null;
        if (zoomLevel < 0) {
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0})));
        }
        for (PDFView view : new PDFView[]{pdfView, anspdfView}) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setLayerType(paint == null ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public final void refreshPdfView() {
        shownView().loadPages();
    }

    /**
     * Opens the menu: the icon turns, the orientation is held until the menu closes (code 3), and
     * the settings are offered. The auto page turn started here is the job code 3 cancels.
     */
    public final void toggleMenu() {
        menuOpen = true;
        if (!orientationFixed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        binding.menuButton.animate().rotation(90f).setDuration(150).withEndAction(new PdfViewerRunnable(this, 4)).start();
        // Each item names what choosing it does; the snap and fling items hand on to PageSettingListener.
        String[] items = {
                getString(pageSnap ? R.string.page_snap_off : R.string.page_snap_on),
                getString(pageFling ? R.string.page_fling_off : R.string.page_fling_on),
                getString(R.string.auto_page_turn)};
        boolean snapOn = pageSnap;
        boolean flingOn = pageFling;
        new MaterialAlertDialogBuilder(this).setItems(items, (dialog, which) -> {
            if (which == 0) {
                new PageSettingListener(this, snapOn ? 1 : 0).onClick(dialog, which);
            } else if (which == 1) {
                new PageSettingListener(this, flingOn ? 3 : 2).onClick(dialog, which);
            } else {
                startAutoPaging();
            }
        }).show();
    }

    /** Turns a page every three seconds until the last page, the menu closes or paging is finished. */
    public final void startAutoPaging() {
        PDFView view = shownView();
        autoPaging = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AutoPageTurnLambda(this, view, usingAlternate ? answerPageCount : pageCount, 3000L, true));
        // Closing the menu (code 3) cancels the job; paging is then over too.
        job.invokeOnCompletion(cause -> {
            if (cause != null) {
                finishAutoPaging(false);
            }
            return Unit.INSTANCE;
        });
    }

    public final void finishAutoPaging(boolean byItself) {
        autoPaging = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The go-to-page dialog (code 4). The keyboard comes up shortly after it shows; dismissing the
     * dialog first cancels that (OnDismissHandler 1).
     */
    public final void openSearch() {
        SearchFieldBinding field = SearchFieldBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.label_go_to_page)
                .setView(field.getRoot())
                .setPositiveButton(R.string.ok, (d, which) -> search(String.valueOf(field.editText.getText())))
                .setNegativeButton(R.string.cancel, null)
                .create();
        Job keyboardJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DelayKt.delay(300L, continuation));
        keyboardJob.invokeOnCompletion(cause -> {
            if (cause == null) {
                field.editText.requestFocus();
                ((InputMethodManager) inputMethodManager.getValue()).showSoftInput(field.editText, InputMethodManager.SHOW_IMPLICIT);
            }
            return Unit.INSTANCE;
        });
        dialog.setOnDismissListener(new OnDismissHandler(keyboardJob, 1));
        dialog.show();
    }

    /**
     * Shows page query (counted from 1 within the shown range). Before the shown document has
     * loaded, the query waits for its load-complete callback.
     */
    public final void search(String query) {
        if (!(usingAlternate ? ansPdfLoaded : pdfLoaded)) {
            searchActive = true;
            searchQuery = query;
            return;
        }
        searchActive = false;
        try {
            shownView().jumpTo(Integer.parseInt(query.trim()) - 1, true);
        } catch (NumberFormatException e) {
            // Not a page number: nothing to show.
        }
    }

    /** After a configuration change: the zoom and inversion come back once a document has loaded. */
    public final void restoreState() {
        restorePending = false;
        applyZoomState();
    }

    /** Back while the bottom bar is hidden brings the bar back (PdfViewerToolbarClickListener code 9). */
    public final void exitFullscreen() {
        new PdfViewerToolbarClickListener(this, 9).onClick(binding.showBarButton);
    }

    /** Shows the second document (PdfViewerToolbarClickListener code 5). */
    public final void loadPrimaryPdf() {
        pdfView.animate().alpha(0f).setDuration(300).start();
        new PdfViewerRunnable(this, 2).run();
    }

    /** Shows the main document from the files dir. */
    public final void showCachedPdf() {
        anspdfView.animate().alpha(0f).setDuration(300).start();
        new PdfViewerRunnable(this, 0).run();
    }

    /** Offline and the file is missing: the delayed message. */
    public final void loadPdfFromCache(String fileName) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DelayedToastCoroutineAltKt.delayedToastCoroutineAlt(this, continuation));
    }

    /** Asks DownloadService for the file at the base URL; InstallerHolder kind 6 follows it. */
    public final void downloadPdf(String fileName) {
        isDownloading = true;
        keepOpen = pdfLoaded || ansPdfLoaded;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("extra_url", getString(R.string.base_url) + fileName);
        intent.putExtra("extra_file_name", fileName);
        // A tap on the service's notification opens this screen again; back from there goes up to the notes list.
        intent.putExtra("extra_open", new Intent(getIntent()).putExtra("openedFromService", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ContextCompat.startForegroundService(this, intent);
    }

    /** MultiClickListener 6 online: downloads the file again. */
    public final void openPdf(String fileName) {
        downloadPdf(fileName);
    }

    /** The download has completed: opens the main document. */
    public final void openPdf() {
        pdfLoaded = false;
        showCachedPdf();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(pdfTitle);
        }
    }

    /** The retry of the service's error snackbar (MultiClickListener 6): online downloads again, offline the delayed message. */
    public final void retryDownload(DownloadComplete state) {
        new MultiClickListener(this, state.fileName, 6).onClick(binding.getRoot());
    }

    public final void retryDownload(DownloadFailed state) {
        new MultiClickListener(this, state.fileName, 6).onClick(binding.getRoot());
    }
}
