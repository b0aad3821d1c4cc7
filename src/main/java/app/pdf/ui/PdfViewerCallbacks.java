/*
 * Serves a PdfViewerActivity as its PDF view's load-complete and error listener and as the body of
 * a back-press callback. On load, type 1 stores the page count in pageCount and any other type
 * stores it in answerPageCount; it then reruns an active search or else restores saved state. A
 * back press leaves by navigating up, leaving fullscreen or finishing, depending on activity
 * flags. An IOException while loading deletes the cached file and offers a redownload; other
 * errors only show a toast.
 */
package app.pdf.ui;

import android.widget.Toast;

import com.first.puc.PdfViewerActivity;
import com.first.puc.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import androidx.core.app.NavUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;

public final class PdfViewerCallbacks implements OnLoadCompleteListener, OnErrorListener, Function1 {

    public final PdfViewerActivity activity;
    public final int type;

    public PdfViewerCallbacks(PdfViewerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void loadComplete(int pageNumber) {
        switch (type) {
            default -> {
                PdfViewerActivity activity = this.activity;
                activity.answerPageCount = pageNumber;
                // Search comes first; when a search is active, restoreState is not called here
                // even if a restore is pending.
                if (activity.searchActive)
                    activity.search(activity.searchQuery);
                else if (activity.restorePending)
                    activity.restoreState();
            }
            case 1 -> {
                PdfViewerActivity activity2 = this.activity;
                activity2.pageCount = pageNumber;
                if (activity2.searchActive)
                    activity2.search(activity2.searchQuery);
                else if (activity2.restorePending)
                    activity2.restoreState();
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        // invoke is the addCallback lambda body that receives the OnBackPressedCallback, and it
        // ignores type.
        androidx.activity.OnBackPressedCallback callback = (androidx.activity.OnBackPressedCallback)obj;
        Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
        PdfViewerActivity activity = this.activity;
        // When opened from a service, it navigates up to the parent activity and then finishes
        // this one.
        if (activity.openedFromService) {
            NavUtils.navigateUpFromSameTask(activity);
            activity.finish();
        } else if (activity.belowL) activity.exitFullscreen();
        else activity.finish();

        return Unit.INSTANCE;
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNull(error);
        if (error instanceof IOException) {
            PdfViewerActivity activity = this.activity;
            // Clearing pdfLoaded makes page-setting changes skip this viewer.
            activity.pdfLoaded = false;
            ((File)activity.cacheFileProvider.getValue()).delete();
            Snackbar snack = Snackbar.make(activity.getThemedContext(), activity.binding.getRoot(), activity.getString(R.string.download_corrupt), Snackbar.LENGTH_LONG);
            // The snackbar action is handled by PdfViewerToolbarClickListener.
            snack.setAction(R.string.redownload, new PdfViewerToolbarClickListener(activity, 7));
            snack.show();
        } else {
            // A Toast duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, "Error loading content: " + error.getMessage() + ", Please report in our Telegram Group", 0).show();
        }
    }
}
