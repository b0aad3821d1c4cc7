/*
 * Serves PdfTextActivity as a PDF load-complete listener, a load-error listener and a back-press
 * handler. The index tells which of the activity's two documents a load callback belongs to. Load
 * completion stores that document's page count, then runs a pending query or, failing that, a
 * pending refresh. Errors pass the matching file to handleLoadError. The back handler ignores
 * index.
 */
package app.pdf.ui;

import com.first.puc.DownloadService;
import com.first.puc.PdfTextActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import kotlin.jvm.internal.Intrinsics;
import support.AppCallbacks;

import java.io.File;

public final class PdfTextCallback implements Function1, OnErrorListener, OnLoadCompleteListener {
    public final int index;
    public final PdfTextActivity activity;

    public PdfTextCallback(PdfTextActivity pdfTextActivity, int index) {
        this.index = index;
        this.activity = pdfTextActivity;
    }

    @Override
    public void loadComplete(int pageCount) {
        // Index 2 records the first document's page count and any other index records the
        // second's. Both then do the same pending work.
        switch (this.index) {
            case 2:
                {
                    PdfTextActivity pdfTextActivity = this.activity;
                    pdfTextActivity.firstPageCount = pageCount;
                    // A pending query takes precedence, and a pending refresh runs only when no
                    // query is waiting.
                    if (pdfTextActivity.hasPendingQuery) {
                        pdfTextActivity.runQuery(pdfTextActivity.pendingQuery);
                    } else if (pdfTextActivity.hasPendingRefresh) {
                        pdfTextActivity.refresh();
                    }
                    break;
                }
            default:
                {
                    PdfTextActivity pdfTextActivity = this.activity;
                    pdfTextActivity.secondPageCount = pageCount;
                    if (pdfTextActivity.hasPendingQuery) {
                        pdfTextActivity.runQuery(pdfTextActivity.pendingQuery);
                    } else if (pdfTextActivity.hasPendingRefresh) {
                        pdfTextActivity.refresh();
                    }
                    break;
                }
        }
    }

    @Override
    public Object invoke(Object obj) {
        androidx.activity.OnBackPressedCallback callback = (androidx.activity.OnBackPressedCallback) obj;
        int marker = PdfTextActivity.stableMarker;
        Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
        PdfTextActivity pdfTextActivity = this.activity;
        // While a download runs, back stops the download service and then closes. When the overlay
        // is shown, back only hides it and the activity stays open.
        if (pdfTextActivity.isDownloading) {
            AppCallbacks.stopDownloadService(pdfTextActivity);
            pdfTextActivity.finish();
        } else if (pdfTextActivity.isOverlayShown) {
            pdfTextActivity.hideOverlay();
        } else {
            pdfTextActivity.finish();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onError(Throwable error) {
        switch (this.index) {
            // Index 1 reports the error against the local file. Any other index uses the file from
            // answerFileSupplier, read at the moment of the error.
            case 1:
                {
                    PdfTextActivity pdfTextActivity = this.activity;
                    int marker = PdfTextActivity.stableMarker;
                    Intrinsics.checkNotNull(error);
                    pdfTextActivity.handleLoadError(error, pdfTextActivity.getLocalFile());
                    return;
                }
            default:
                {
                    PdfTextActivity pdfTextActivity = this.activity;
                    int marker = PdfTextActivity.stableMarker;
                    Intrinsics.checkNotNull(error);
                    pdfTextActivity.handleLoadError(error, pdfTextActivity.answerFileSupplier.get());
                    return;
                }
        }
    }
}
