package app.pdf.ui;

import android.view.View;

import com.first.puc.PdfTextActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Each long press first sets activity.zoomHold to the direction for its kind. Only then does it
 * build the repeat coroutine and launch it in lifecycleScope.
 */
public final class PdfTextLongClickListener implements View.OnLongClickListener {

    // 0 starts zooming in, any other value starts zooming out
    public final int kind;
    public final PdfTextActivity activity;

    public PdfTextLongClickListener(PdfTextActivity pdfTextActivity, int i) {
        this.kind = i;
        this.activity = pdfTextActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                Boolean bool = Boolean.TRUE;
                PdfTextActivity pdfTextActivity = this.activity;
                pdfTextActivity.zoomHold = bool;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfTextActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PdfZoomInRepeatCoroutine(pdfTextActivity).run(c));
                break;

            default:
                Boolean bool2 = Boolean.FALSE;
                PdfTextActivity pdfTextActivity2 = this.activity;
                pdfTextActivity2.zoomHold = bool2;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfTextActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PdfZoomOutRepeatCoroutine(pdfTextActivity2).run(c));
                break;
        }
        // Returning true consumes the long press, so Android does not also deliver a regular click
        // on release.
        return true;
    }
}
