package com.first.puc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.pdf.ui.AutoAdvancePageCoroutineKt;
import app.pdf.ui.ClickListener;
import app.pdf.ui.DownloadComplete;
import app.pdf.ui.DownloadFailed;
import app.pdf.ui.MultiClickListener;
import app.pdf.ui.OnDismissHandler;
import app.pdf.ui.PdfDownloadLaunchCoroutine;
import app.pdf.ui.PdfTextCallback;
import app.pdf.ui.PdfTextLongClickListener;
import app.pdf.ui.PdfTextProvider;
import app.pdf.ui.PdfToolbarClickListener;
import app.pdf.ui.PdfViewRunnable;
import app.pdf.ui.ScrollPdfCoroutineKt;
import app.pdf.ui.ShareScreenshotCoroutineKt;
import app.pdf.ui.ShowKeyboardCoroutineKt;
import binding.ActivityPdfTextBinding;
import binding.SearchFieldBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.io.File;
import java.util.function.Supplier;

/**
 * Paper and answers viewer: the question paper (pdfFileName, pages s1..e1) and its answers
 * (ansPdfName, pages s2..e2) in two stacked PDF views, one brought to the front at a time. A file
 * that is not in getFilesDir() yet is fetched through DownloadService; InstallerHolder kind 5
 * reports progress, completion and failure here. Tools: zoom (tap and hold), invert, rotate with
 * auto page turn, go to page, show/hide the bottom bar, screenshot sharing.
 */
public class PdfTextActivity extends BaseActivity {
    /** Class-init reads only (R8 artifacts); the values are never used. */
    public static int PDF_TEXT_MODE;
    public static int stableMarker;
    public static final int MENU_SHARE_SCREENSHOT = 1;
    /** Time per page of the automatic page turn. */
    public static final long AUTO_PAGE_DELAY = 5000L;
    /** Offset change per 8 ms step while a volume key scrolls. */
    public static final float SCROLL_STEP = 6f;

    public ActivityPdfTextBinding binding;
    public PDFView pdfView;
    public PDFView anspdfView;
    /** Download progress: the container, its bar and its text (ids progress_bar/_indicator/_text). */
    public View progressBar;
    public ProgressBar progressInd;
    public TextView progressText;

    /** Zoom factor of the shown pages; a negative value shows the pages with inverted colours. */
    public float zoomLevel = 1f;
    /** Zoom step and smallest zoom factor. */
    public float zoomLimit = 0.25f;
    /** Direction of a running tap-and-hold zoom: true in, false out, null none. */
    public Boolean zoomHold;

    public boolean rotationActive;
    public Job rotateJob;
    public boolean orientationLocked;
    public boolean isAutoScrolling;
    public boolean isScrolling;
    public float scrollDx;
    public float scrollDy;
    public Job scrollJob;
    public Job screenshotJob;

    public boolean isDownloading;
    /** States of the download service are dropped until this screen starts a download. */
    public boolean ignoreUpdates = true;
    public boolean isAnsVisible;
    public boolean ansLoaded;
    public boolean pdfLoaded;
    /** The file whose pages are shown, null before the first document opens. */
    public File currentDocument;
    public String displayedName;
    public int firstPageCount;
    public int secondPageCount;
    public boolean hasPendingQuery;
    public String pendingQuery;
    public boolean hasPendingRefresh;
    public boolean isOverlayShown;
    public AlertDialog overlay;

    public SharedPreferences prefs;
    public boolean belowL;
    public boolean isDark;
    public boolean nightMode;
    public boolean swipeMode;
    public int themeMode;
    public boolean autoSpacing;
    public boolean pageSnap = true;

    public String pdfFileName;
    public String ansPdfName;
    public String paperTitle;
    public String answerTitle;

    public final Lazy cachePrefs = LazyKt.lazy(new PdfTextProvider(this, 0));
    public final Lazy imm = LazyKt.lazy(new PdfTextProvider(this, 1));
    public final Lazy themedContext = LazyKt.lazy(new PdfTextProvider(this, 2));
    public final Supplier<String> name = supplier(new PdfTextProvider(this, 3));
    public final Supplier<String> prefix = supplier(new PdfTextProvider(this, 4));
    public final Supplier<String> suffix = supplier(new PdfTextProvider(this, 5));
    public final Supplier<Integer> pdfKey = supplier(new PdfTextProvider(this, 6));
    public final Supplier<Integer> ansKey = supplier(new PdfTextProvider(this, 7));
    public final Supplier<Integer> pageCount = supplier(new PdfTextProvider(this, 8));
    public final Supplier<Integer> ansPageCount = supplier(new PdfTextProvider(this, 9));
    public final Supplier<File> localFile = supplier(new PdfTextProvider(this, 10));
    public final Supplier<File> answerFileSupplier = supplier(new PdfTextProvider(this, 11));
    /** No document of this screen has a password. */
    public final Supplier<String> passwordProvider = () -> null;

    public PdfTextActivity() {
    }

    /** A value computed once, on first use, by one of PdfTextProvider's kinds. */
    @SuppressWarnings("unchecked")
    public static <T> Supplier<T> supplier(kotlin.jvm.functions.Function0<?> provider) {
        Lazy lazy = LazyKt.lazy(provider);
        return () -> (T) lazy.getValue();
    }

    /**
     * One zoom step of zoomLimit in or out. The sign (the invert state) is kept, and the factor
     * never drops below zoomLimit: 1.0 with step 0.25 gives 1.25 in and 0.75 out; -0.25 out stays
     * -0.25.
     */
    public static float computeZoom(float zoomLevel, float zoomLimit, Boolean zoomIn) {
        float magnitude = Math.abs(zoomLevel) + (zoomIn ? zoomLimit : -zoomLimit);
        magnitude = Math.max(zoomLimit, magnitude);
        return zoomLevel < 0 ? -magnitude : magnitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isDark = getBasePreferences().getBoolean("dark_mode", false);
        nightMode = isDark;
        setTheme(isDark ? R.style.Theme_Pdf_Dark : R.style.Theme_Pdf_Light);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_text);
        pdfView = binding.secondPdfView;
        anspdfView = binding.firstPdfView;
        progressBar = binding.linearLayout;
        progressInd = binding.progressBar;
        progressText = binding.secondTextView;
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String prefix = this.prefix.get();
        pdfFileName = prefix;
        ansPdfName = "ans" + prefix;
        paperTitle = name.get();
        answerTitle = paperTitle + " (" + getString(R.string.label_answers) + ")";
        prefs = getBasePreferences();
        belowL = prefs.getBoolean("belowL", false);
        if (belowL) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.hideBarButton.setRotation(180f);
        }
        orientationLocked = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) == 0;

        // Buttons: the codes of PdfToolbarClickListener; zoom in and out also repeat while held.
        binding.zoomInButton.setOnClickListener(new PdfToolbarClickListener(this, 0));
        binding.zoomInButton.setOnLongClickListener(new PdfTextLongClickListener(this, 0));
        binding.zoomOutButton.setOnClickListener(new PdfToolbarClickListener(this, 1));
        binding.zoomOutButton.setOnLongClickListener(new PdfTextLongClickListener(this, 1));
        binding.invertButton.setOnClickListener(new PdfToolbarClickListener(this, 2));
        binding.toggleButton.setOnClickListener(new PdfToolbarClickListener(this, 3));
        binding.sixthImageButton.setOnClickListener(new PdfToolbarClickListener(this, 4));
        binding.firstTextView.setOnClickListener(new PdfToolbarClickListener(this, 5));
        binding.firstMaterialButton.setOnClickListener(new PdfToolbarClickListener(this, 6));
        binding.openButton.setOnClickListener(new PdfToolbarClickListener(this, 7));
        binding.secondMaterialButton.setOnClickListener(new PdfToolbarClickListener(this, 8));
        binding.hideBarButton.setOnClickListener(new PdfToolbarClickListener(this, 9));
        binding.showBarButton.setOnClickListener(new PdfToolbarClickListener(this, 10));

        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new PdfTextCallback(this, 0));
        launch((scope, c) -> new PdfDownloadLaunchCoroutine(this).run(c));
        updateZoomDisplay();
        openPdf();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page shown is stored per file and range start, where PdfViewRunnable reads it.
        SharedPreferences.Editor editor = getCachePrefs().edit();
        if (pdfLoaded) {
            editor.putInt(pdfFileName + getPdfKey(), pdfView.getCurrentPage());
        }
        if (ansLoaded) {
            editor.putInt(ansPdfName + getAnsKey(), anspdfView.getCurrentPage());
        }
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE_SCREENSHOT, Menu.NONE, R.string.share_screenshot).setVisible(currentDocument != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE_SCREENSHOT) {
            if (screenshotJob == null) {
                screenshotJob = launch((scope, c) -> ShareScreenshotCoroutineKt.shareScreenshot(this, c));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /** The volume keys scroll the document in front while held (ScrollPdfCoroutine). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            scrollDx = 0f;
            scrollDy = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? -SCROLL_STEP : SCROLL_STEP;
            if (!isScrolling) {
                isScrolling = true;
                PDFView view = shownView();
                scrollJob = launch((scope, c) -> ScrollPdfCoroutineKt.scrollPdf(this, view, c));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            isScrolling = false;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** Launches block on this activity's lifecycle scope. */
    public final Job launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public SharedPreferences getCachePrefs() {
        return (SharedPreferences) cachePrefs.getValue();
    }

    public Object getInputMethodManager() {
        return imm.getValue();
    }

    public Context themedContext() {
        return (Context) themedContext.getValue();
    }

    public File getLocalFile() {
        return localFile.get();
    }

    public int getPdfKey() {
        return pdfKey.get();
    }

    public int getAnsKey() {
        return ansKey.get();
    }

    /** Scroll-handle slot of the PDF configurator: filled with the swipe setting. */
    public boolean isSwipeEnabled() {
        return swipeMode;
    }

    /** Switching documents waits while a download runs. */
    public boolean isLoading() {
        return isDownloading;
    }

    /** The view in front: the answers or the paper. */
    public PDFView shownView() {
        return isAnsVisible ? anspdfView : pdfView;
    }

    /** Shows the zoom factor and applies it, with the colours inverted while zoomLevel is negative. */
    public void updateZoomDisplay() {
        float scale = Math.abs(zoomLevel);
        binding.firstTextView.setText(Math.round(scale * 100) + "%");
        Paint paint = null;
        if (zoomLevel < 0) {
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
        }
        for (PDFView view : new PDFView[]{pdfView, anspdfView}) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setLayerType(paint == null ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /** Redraws both documents at their current offsets. */
    public void refreshView() {
        pdfView.loadPages();
        anspdfView.loadPages();
    }

    /**
     * Holds the orientation and starts the automatic page turn on the document in front; the tools
     * button becomes a cancel button. Code 3 of PdfToolbarClickListener ends it.
     */
    public void collapseRotate() {
        rotationActive = true;
        binding.toggleButton.animate().rotation(90f).setDuration(150L).withEndAction(new PdfViewRunnable(this, 3)).start();
        // Held while the pages turn: a recreated screen would lose the page turn it just started.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        isAutoScrolling = true;
        PDFView view = shownView();
        int count = isAnsVisible ? secondPageCount : firstPageCount;
        rotateJob = launch((scope, c) -> AutoAdvancePageCoroutineKt.autoAdvancePage(this, view, count, AUTO_PAGE_DELAY, true, c));
    }

    /** Ends the automatic page turn; at the last page the tools button is reset too. */
    public void stopAutoScroll(boolean reachedEnd) {
        isAutoScrolling = false;
        if (reachedEnd && rotationActive) {
            new PdfToolbarClickListener(this, 3).onClick(binding.toggleButton);
        }
    }

    /** The go-to-page dialog, with the keyboard shown once it is up. */
    public void pickFile() {
        SearchFieldBinding field = SearchFieldBinding.inflate(getLayoutInflater());
        field.label.setText(R.string.label_go_to_page);
        overlay = new MaterialAlertDialogBuilder(this)
                .setView(field.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> runQuery(String.valueOf(field.editText.getText())))
                .setNegativeButton(R.string.cancel, null)
                .create();
        overlay.show();
        isOverlayShown = true;
        Job job = launch((scope, c) -> ShowKeyboardCoroutineKt.showKeyboard(overlay, this, field.editText, c));
        OnDismissHandler cancelKeyboard = new OnDismissHandler(job, 0);
        overlay.setOnDismissListener(dialog -> {
            isOverlayShown = false;
            cancelKeyboard.onDismiss(dialog);
        });
    }

    /** Goes to the page number query in the document in front, or once that document has loaded. */
    public void runQuery(String query) {
        if ((isAnsVisible ? secondPageCount : firstPageCount) == 0) {
            hasPendingQuery = true;
            pendingQuery = query;
            return;
        }
        hasPendingQuery = false;
        pendingQuery = null;
        try {
            shownView().jumpTo(Integer.parseInt(query.trim()) - 1, true);
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.label_go_to_page, Toast.LENGTH_SHORT).show();
        }
    }

    /** Reloads the document in front, or once the running download is done. */
    public void refresh() {
        if (isLoading()) {
            hasPendingRefresh = true;
            return;
        }
        hasPendingRefresh = false;
        if (isAnsVisible) {
            ansLoaded = false;
            showLocalPdf();
        } else {
            pdfLoaded = false;
            showLocalSecond();
        }
    }

    public void hideOverlay() {
        isOverlayShown = false;
        overlay.dismiss();
    }

    /** The paper and the answers one above the other in SplitPdfActivity, which fetches a missing file itself. */
    public void showRemote() {
        startActivity(new Intent(this, SplitPdfActivity.class)
                .putExtra("pdf1", pdfFileName).putExtra("pdf2", ansPdfName)
                .putExtra("s", getPdfKey()).putExtra("e", (int) pageCount.get())
                .putExtra("s2", getAnsKey()).putExtra("e2", (int) ansPageCount.get())
                .putExtra("isNight", isDark).putExtra("name", name.get()).putExtra("suffix", suffix.get()));
    }

    /** Offline with a file missing: says so, with a retry for the missing file. */
    public void downloadDefault() {
        File missing = getLocalFile().exists() ? answerFileSupplier.get() : getLocalFile();
        Snackbar.make(binding.getRoot(), R.string.notFound, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new MultiClickListener(this, missing, 5))
                .show();
    }

    /** Brings the answers to the front (loading them the first time). */
    public void showLocalPdf() {
        File file = answerFileSupplier.get();
        if (file.length() > 0) {
            currentDocument = file;
        }
        new PdfViewRunnable(this, 0).run();
    }

    /** Brings the paper to the front (loading it the first time). */
    public void showLocalSecond() {
        File file = getLocalFile();
        if (file.length() > 0) {
            currentDocument = file;
        }
        new PdfViewRunnable(this, 2).run();
    }

    /** Online: fetches fileName through DownloadService. */
    public void loadRemotePdf(String fileName) {
        startDownload(fileName);
    }

    /** Offline: the file cannot be fetched now; says so with a retry. */
    public void downloadPdf(String fileName) {
        displayMessage(fileName);
    }

    /** Opens fileName (the paper or the answers) when it is here, else downloads it. */
    public void openPdf(String fileName) {
        if (new File(getFilesDir(), fileName).length() > 0) {
            if (fileName.equals(ansPdfName)) {
                openAnswer();
            } else {
                openPdf();
            }
        } else {
            startDownload(fileName);
        }
    }

    /** Opens the paper, downloading it first when it is missing. */
    public void openPdf() {
        if (getLocalFile().length() > 0) {
            showLocalSecond();
            getSupportActionBar().setTitle(paperTitle);
        } else if (isInternetAvailable()) {
            startDownload(pdfFileName);
        } else {
            downloadDefault();
        }
    }

    /** Opens the answers (after their download). */
    public void openAnswer() {
        showLocalPdf();
        getSupportActionBar().setTitle(answerTitle);
    }

    /** Starts DownloadService on fileName; InstallerHolder kind 5 follows its states. */
    public void startDownload(String fileName) {
        if (fileName.equals(pdfFileName)) {
            pdfLoaded = false;
        } else {
            ansLoaded = false;
        }
        ignoreUpdates = false;
        isDownloading = true;
        binding.openButton.setEnabled(false);
        progressInd.setProgress(0);
        progressText.setText("0%");
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("extra_url", getString(R.string.base_url) + fileName);
        intent.putExtra("extra_file_name", fileName);
        startService(intent);
    }

    /** A file that is there but does not open: it is deleted and offered for download again. */
    public void handleLoadError(Throwable error, File file) {
        file.delete();
        if (file.equals(currentDocument)) {
            currentDocument = null;
        }
        Snackbar.make(binding.getRoot(), R.string.download_corrupt, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new MultiClickListener(this, file, 5))
                .show();
    }

    /** Offline, fileName cannot be fetched: a message with a retry. */
    public void displayMessage(String fileName) {
        Snackbar.make(binding.getRoot(), R.string.notFound, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new MultiClickListener(this, fileName, 4))
                .show();
    }

    public void retryDownload(DownloadComplete state) {
        new ClickListener(this, state, 0).onClick(binding.getRoot());
    }

    public void retryDownload(DownloadFailed state) {
        new ClickListener(this, state, 1).onClick(binding.getRoot());
    }
}
