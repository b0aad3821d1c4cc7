/*
 * Handles a tap on a download entry in PdfTextActivity. Kind 0 reads the stored DownloadState as a
 * DownloadComplete and any other kind reads it as a DownloadFailed, and that state's fileName goes
 * to openPdf when the activity reports a connection. Without a connection, each kind launches its
 * own toast coroutine in the activity's lifecycleScope instead.
 */
package app.pdf.ui;

import android.view.View;

import com.first.puc.PdfTextActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * All three fields are fixed at construction. The item must be the subtype that kind selects, or
 * the cast in onClick throws ClassCastException at tap time.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final PdfTextActivity activity;
    public final DownloadState item;

    public ClickListener(PdfTextActivity pdfTextActivity, DownloadState downloadState, int i) {
        this.kind = i;
        this.activity = pdfTextActivity;
        this.item = downloadState;
    }

    @Override
    public final void onClick(View it) {

        switch (this.kind) {
            case 0:
                PdfTextActivity pdfTextActivity = this.activity;
                // The file is opened only when isInternetAvailable() reports true. Otherwise
                // nothing is opened and a toast coroutine is launched in lifecycleScope instead.
                if (pdfTextActivity.isInternetAvailable()) {
                        pdfTextActivity.openPdf(((DownloadComplete) item).fileName);
                } else{
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfTextActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PdfSavedToastCoroutine(pdfTextActivity).run(c));
                }
                return;
            default:
                PdfTextActivity pdfTextActivity2 = this.activity;

                if (pdfTextActivity2.isInternetAvailable()) {
                    // Every kind other than 0 lands here, so the item must be a DownloadFailed.
                    pdfTextActivity2.openPdf(((DownloadFailed) item).fileName);
                }   else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfTextActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PdfSecondToastCoroutine(pdfTextActivity2).run(c));
                }
                return;
        }
    }
}
