package app.pdf.ui;

import com.first.puc.DownloadService;
import com.first.puc.SplitPdfActivity;

import core.Unit;
import functions.Function1;
import listener.ErrorListener;
import net.ServiceState;
import runtime.Intrinsics;
import support.AppCallbacks;

import java.io.File;

public final class SplitPdfBackCallback implements ErrorListener, Function1 {
    public final int index;
    public final SplitPdfActivity activity;

    public SplitPdfBackCallback(SplitPdfActivity splitPdfActivity, int index) {
        this.index = index;
        this.activity = splitPdfActivity;
    }

    @Override
    public Object invoke(Object obj) {
        androidx.activity.E_2 addCallback = (androidx.activity.E_2) obj;
        int marker = SplitPdfActivity.stableMarker;
        Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
        SplitPdfActivity splitPdfActivity = this.activity;
        if (splitPdfActivity.isDownloading) {
            ServiceState state = DownloadService.httpClientConfig;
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
