package app.pdf.ui;

import android.content.DialogInterface;

import com.first.puc.PdfTextActivity;
import com.first.puc.PdfViewerActivity;

/**
 * Both kinds cancel the target job when the dialog is dismissed. The branches differ only in
 * which activity constant they read.
 */
public final class OnDismissHandler implements DialogInterface.OnDismissListener {

    public final int kind;
    public final kotlinx.coroutines.Job target;

    public OnDismissHandler(kotlinx.coroutines.Job job, int i) {
        this.kind = i;
        this.target = job;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // cancels the running job once the dialog goes away
        switch (this.kind) {
            case 0:
                int unused = PdfTextActivity.PDF_TEXT_MODE;
                this.target.cancel(null);
                return;
            default:
                int unused2 = PdfViewerActivity.PDF_VIEWER_MODE;
                this.target.cancel(null);
                return;
        }
    }
}
