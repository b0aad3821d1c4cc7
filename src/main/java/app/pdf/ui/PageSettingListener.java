/*
 * Applies a page-snap or page-fling choice from a dialog to a PdfViewerActivity: type 0 turns snap
 * on, type 1 turns it off, type 2 turns fling on and any other type turns fling off. Each branch
 * updates whichever of the two viewers has loaded, stores the flag on the activity and confirms
 * with a short toast. The dialog's which index is ignored, so one listener is needed per option.
 */
package app.pdf.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.first.puc.PdfViewerActivity;
import com.first.puc.R;

public final class PageSettingListener implements DialogInterface.OnClickListener {

    public final PdfViewerActivity activity;
    public final int type;

    public PageSettingListener(PdfViewerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        switch (type) {
            case 0 -> {
                PdfViewerActivity activity = this.activity;
                // Viewers that have not loaded are skipped; the flag stored below still records
                // the choice for them.
                if (activity.pdfLoaded)
                    activity.pdfView.setPageSnap(true);
                if (activity.ansPdfLoaded)
                    activity.anspdfView.setPageSnap(true);
                // The activity flag is set whether or not either viewer was loaded.
                activity.pageSnap = true;
                Toast.makeText(activity, activity.getString(R.string.page_snap_on), Toast.LENGTH_SHORT).show(); }
            case 1 -> {
                PdfViewerActivity activity = this.activity;
                if (activity.pdfLoaded)
                    activity.pdfView.setPageSnap(false);
                if (activity.ansPdfLoaded)
                    activity.anspdfView.setPageSnap(false);
                activity.pageSnap = false;
                Toast.makeText(activity, activity.getString(R.string.page_snap_off), Toast.LENGTH_SHORT).show(); }
            case 2 -> {
                PdfViewerActivity activity = this.activity;
                if (activity.pdfLoaded)
                    activity.pdfView.setPageFling(true);
                if (activity.ansPdfLoaded)
                    activity.anspdfView.setPageFling(true);
                activity.pageFling = true;
                Toast.makeText(activity, activity.getString(R.string.page_fling_on), Toast.LENGTH_SHORT).show(); }
            // Every type other than 0, 1 and 2 ends here and turns fling off.
            default -> {
                PdfViewerActivity activity = this.activity;
                if (activity.pdfLoaded)
                    activity.pdfView.setPageFling(false);
                if (activity.ansPdfLoaded)
                    activity.anspdfView.setPageFling(false);
                activity.pageFling = false;
                Toast.makeText(activity, activity.getString(R.string.page_fling_off), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
