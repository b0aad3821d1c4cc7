/*
 * Holds the split-screen PDF layout's views, which the caller resolves and forwards to the parent:
 * two PDFViews with a ProgressBar each, a plain View and a LinearLayout. A five-entry id table is
 * built once per class. mDirtyFlags is only zeroed by b0 and tested by c0, both under this
 * object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;

import binding.ActivitySplitPdfBinding;

/**
 * Flags start at 0, so c0 returns false until something sets a bit; b0 only clears them.
 */
public final class ActivitySplitPdfBindingImpl extends ActivitySplitPdfBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Five entries with values 1 to 5, each used once.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296685, 1);
        sViewsWithIds.put(2131296674, 2);
        sViewsWithIds.put(2131296484, 3);
        sViewsWithIds.put(2131296337, 4);
        sViewsWithIds.put(2131296675, 5);
    }

    @Override
    public final void b0() {
        synchronized (this) {
            // Clearing is the whole pass; this binding writes nothing into its views.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c0() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Both ProgressBars and both PDFViews share types, so keep the argument order identical to the
     * parent.
     */
    public ActivitySplitPdfBindingImpl(View view, ProgressBar progressBar, View view2, LinearLayout linearLayout, PDFView pDFView, PDFView pDFView2, ProgressBar progressBar2) {
        super(view, progressBar, view2, linearLayout, pDFView, pDFView2, progressBar2);
    }
}
