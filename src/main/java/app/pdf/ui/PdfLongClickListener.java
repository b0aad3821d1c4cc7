/*
 * Starts a held zoom on a long press on a PdfViewerActivity control. It sets the activity's
 * holdZoom flag to the direction, then launches a coroutine that performs the repeated zoom.
 */
package app.pdf.ui;

import android.view.View;

import com.first.puc.PdfViewerActivity;

import kotlinx.coroutines.BuildersKt;

/**
 * type 0 zooms in while held and any other value zooms out. holdZoom is set before the coroutine
 * is launched.
 */
public final class PdfLongClickListener implements View.OnLongClickListener {

    public final PdfViewerActivity activity;
    public final int type;

    public PdfLongClickListener(PdfViewerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (type) {
            case 0 -> {
                activity.holdZoom = Boolean.TRUE;
                // lifecycleScope ties the coroutine to the activity's lifecycle, so it is
                // cancelled when that lifecycle is destroyed.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> ZoomInHoldCoroutineKt.zoomInHoldCoroutine(activity, cont));
            }
            default -> {
                activity.holdZoom = Boolean.FALSE;
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> ZoomOutHoldCoroutineKt.zoomOutHoldCoroutine(activity, cont));
            }
        }
        // Returning true consumes the long press, so the view performs no regular click after it.
        return true;
    }
}
