/*
 * Holds the PDF viewer screen's views as fields. PdfViewerToolbarClickListener reaches them
 * through the activity's binding, for example menuButton, invertButton, findButton, hideBarButton,
 * showBarButton and bottomLayout. The constructor stores each argument once and gives
 * ViewDataBinding no component and zero observable fields.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Eighteen views assigned once. It has the portrait set minus the LinearLayout, the second
 * TextView and the third MaterialButton, so its single TextView is named plainly.
 */
public abstract class ActivityPdfViewerBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final MaterialButton firstMaterialButton;
    public final PDFView firstPdfView;
    /**
     * The toolbar listener sets this to VISIBLE inside a 500 ms transition when the bar is shown
     * again.
     */
    public final ConstraintLayout bottomLayout;
    public final TextView textView;
    public final ConstraintLayout secondConstraintLayout;
    /**
     * Rotated to 90 degrees when the menu closes, after which PdfViewerRunnable code 3 runs.
     */
    public final ImageButton menuButton;
    public final ImageButton hideBarButton;
    /**
     * The toolbar listener reads its rotation to pick the next target, 0 or 180.
     */
    public final ImageButton invertButton;
    public final MaterialToolbar toolbar;
    public final ImageButton showBarButton;
    public final FrameLayout frameLayout;
    public final PDFView secondPdfView;
    public final ProgressBar progressBar;
    public final MaterialButton secondMaterialButton;
    /**
     * Its isPressed state keeps the zoom-out hold loop running.
     */
    public final ImageButton zoomOutButton;
    /**
     * The source buttons give haptic feedback through this button when they refuse a tap.
     */
    public final ImageButton findButton;
    /**
     * Its isPressed state keeps the zoom-in hold loop running.
     */
    public final ImageButton zoomInButton;

    /**
     * Same ordering hazard as the portrait binding: the seven ImageButtons, two PDFViews and two
     * MaterialButtons share types, so a swapped argument compiles and binds the wrong view.
     */
    public ActivityPdfViewerBinding(View view, RelativeLayout relativeLayout, MaterialButton firstMaterialButton, PDFView firstPdfView, ConstraintLayout firstConstraintLayout, TextView textView, ConstraintLayout secondConstraintLayout, ImageButton firstImageButton, ImageButton secondImageButton, ImageButton thirdImageButton, MaterialToolbar toolbar, ImageButton fourthImageButton, FrameLayout frameLayout, PDFView secondPdfView, ProgressBar progressBar, MaterialButton secondMaterialButton, ImageButton fifthImageButton, ImageButton sixthImageButton, ImageButton seventhImageButton) {
        // binding.root is the view argument, which the toolbar listener casts to RelativeLayout,
        // so the view passed here must be one. rootLayout is a separate field.
        super(null, view, 0);
        this.rootLayout = relativeLayout;
        this.firstMaterialButton = firstMaterialButton;
        this.firstPdfView = firstPdfView;
        this.bottomLayout = firstConstraintLayout;
        this.textView = textView;
        this.secondConstraintLayout = secondConstraintLayout;
        this.menuButton = firstImageButton;
        this.hideBarButton = secondImageButton;
        this.invertButton = thirdImageButton;
        this.toolbar = toolbar;
        this.showBarButton = fourthImageButton;
        this.frameLayout = frameLayout;
        this.secondPdfView = secondPdfView;
        this.progressBar = progressBar;
        this.secondMaterialButton = secondMaterialButton;
        this.zoomOutButton = fifthImageButton;
        this.findButton = sixthImageButton;
        this.zoomInButton = seventhImageButton;
    }
}
