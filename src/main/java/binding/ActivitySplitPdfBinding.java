/*
 * Holds the split screen's two PDFViews, container, root LinearLayout and two progress bars as
 * fields, and gives ViewDataBinding no component and zero observable fields.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Container is a plain View, so any view type is accepted for it.
 */
public abstract class ActivitySplitPdfBinding extends ViewDataBinding {
    public final View container;
    public final LinearLayout rootLayout;
    public final ProgressBar loadingIndicator;
    public final PDFView pdfViewPrimary;
    public final PDFView pdfViewSecondary;
    public final ProgressBar topProgressBar;

    /**
     * The first ProgressBar becomes topProgressBar and the last becomes loadingIndicator.
     */
    public ActivitySplitPdfBinding(View view, ProgressBar progressBar, View view2, LinearLayout linearLayout, PDFView pDFView, PDFView pDFView2, ProgressBar progressBar2) {
        // The first PDFView argument becomes pdfViewPrimary and the second becomes
        // pdfViewSecondary. Because both share a type, swapping them still compiles but swaps the
        // views.
        super(null, view, 0);
        this.topProgressBar = progressBar;
        this.container = view2;
        this.rootLayout = linearLayout;
        this.pdfViewPrimary = pDFView;
        this.pdfViewSecondary = pDFView2;
        this.loadingIndicator = progressBar2;
    }
}
