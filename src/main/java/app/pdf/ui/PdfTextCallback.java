package app.pdf.ui;

import com.first.puc.DownloadService;
import com.first.puc.PdfTextActivity;

import core.Unit;
import functions.Function1;
import listener.ErrorListener;
import listener.LoadCompleteListener;
import net.ServiceState;
import runtime.Intrinsics;
import support.AppCallbacks;

import java.io.File;

public final class PdfTextCallback implements Function1, ErrorListener, LoadCompleteListener {
    public final int index;
    public final PdfTextActivity activity;

    public PdfTextCallback(PdfTextActivity pdfTextActivity, int index) {
        this.index = index;
        this.activity = pdfTextActivity;
    }

    @Override
    public void onLoadComplete(int pageCount) {
        switch (this.index) {
            case 2:
                {
                    PdfTextActivity pdfTextActivity = this.activity;
                    pdfTextActivity.firstPageCount = pageCount;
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
        androidx.activity.E_2 callback = (androidx.activity.E_2) obj;
        int marker = PdfTextActivity.stableMarker;
        Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
        PdfTextActivity pdfTextActivity = this.activity;
        if (pdfTextActivity.isDownloading) {
            ServiceState instance = DownloadService.httpClientConfig;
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
            case 1:
                {
                    PdfTextActivity pdfTextActivity = this.activity;
                    int marker = PdfTextActivity.stableMarker;
                    Intrinsics.checkNotNull(error);
                    pdfTextActivity.handleLoadError(error, pdfTextActivity.getFirstFile());
                    return;
                }
            default:
                {
                    PdfTextActivity pdfTextActivity = this.activity;
                    int marker = PdfTextActivity.stableMarker;
                    Intrinsics.checkNotNull(error);
                    pdfTextActivity.handleLoadError(error, (File) pdfTextActivity.secondFile.getValue());
                    return;
                }
        }
    }
}
