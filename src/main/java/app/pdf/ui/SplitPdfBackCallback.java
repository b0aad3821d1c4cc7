/*
 * Acts for SplitPdfActivity as both its back-press handler and a PDF load-error listener whose
 * index selects the document. Back always closes the activity, first stopping the download service
 * if a download is running; unlike PdfTextCallback it has no overlay step. Load errors go to
 * handleLoadError with the first document's file for index 0 and the second's for any other index.
 */
package app.pdf.ui;

import com.first.puc.DownloadService;
import com.first.puc.SplitPdfActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import kotlin.jvm.internal.Intrinsics;
import support.AppCallbacks;

import java.io.File;

public final class SplitPdfBackCallback implements OnErrorListener, Function1 {
    public final int index;
    public final SplitPdfActivity activity;

    public SplitPdfBackCallback(SplitPdfActivity splitPdfActivity, int index) {
        this.index = index;
        this.activity = splitPdfActivity;
    }

    @Override
    public Object invoke(Object obj) {
        androidx.activity.OnBackPressedCallback addCallback = (androidx.activity.OnBackPressedCallback) obj;
        int marker = SplitPdfActivity.stableMarker;
        Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
        SplitPdfActivity splitPdfActivity = this.activity;
        // The service is stopped before finish. With no download running, only finish happens.
        if (splitPdfActivity.isDownloading) {
            AppCallbacks.stopDownloadService(splitPdfActivity);
        }
        splitPdfActivity.finish();
        return Unit.INSTANCE;
    }

    @Override
    public void onError(Throwable error) {
        int index = this.index;
        SplitPdfActivity splitPdfActivity = this.activity;
        switch (index) {
            case 0:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    Intrinsics.checkNotNull(error);
                    // firstPdfFile is lazy, so the first error may be what creates its File.
                    splitPdfActivity.handleLoadError(error, (File) splitPdfActivity.firstPdfFile.getValue());
                    break;
                }
            default:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    Intrinsics.checkNotNull(error);
                    splitPdfActivity.handleLoadError(error, (File) splitPdfActivity.secondPdfFile.getValue());
                    break;
                }
        }
    }
}
