package app.pdf.ui;

import android.view.View;

import com.first.puc.PdfViewerActivity;

import concurrent.CoroutineHelper;

/**
 * type 0 holds forward and any other value holds backward. holdingNext is set before the coroutine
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
                activity.holdingNext = Boolean.TRUE;
                CoroutineHelper.launch(androidx.lifecycle.L_2.b(activity), null, new NextPageHoldCoroutine(activity, null), 3);
            }
            default -> {
                activity.holdingNext = Boolean.FALSE;
                CoroutineHelper.launch(androidx.lifecycle.L_2.b(activity), null, new PrevPageHoldCoroutine(activity, null), 3);
            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
