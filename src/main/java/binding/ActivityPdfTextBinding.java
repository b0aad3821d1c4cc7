/*
 * Holds the PDF text screen's views as fields, so code reaches them without lookups: root,
 * toolbar, two PDF views, progress bar, text views and the toggle, bar, invert and zoom buttons.
 * The constructor copies each argument into exactly one field and gives ViewDataBinding no
 * component and zero observable fields. Most role names match the viewer binding, so code written
 * against one reads the same on the other.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Twenty-one views assigned once. It includes two PDFViews, three MaterialButtons, seven
 * ImageButtons and two ConstraintLayouts. The numbered names follow constructor parameter order
 * only.
 */
public abstract class ActivityPdfTextBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final MaterialButton firstMaterialButton;
    public final PDFView firstPdfView;
    /**
     * This takes the first ConstraintLayout argument, while the second keeps its positional name.
     */
    public final ConstraintLayout bottomLayout;
    public final TextView firstTextView;
    public final ConstraintLayout secondConstraintLayout;
    /**
     * Bound from the first ImageButton, the position the viewer binding calls menuButton.
     */
    public final ImageButton toggleButton;
    public final ImageButton hideBarButton;
    public final ImageButton invertButton;
    public final MaterialToolbar toolbar;
    public final ImageButton showBarButton;
    public final FrameLayout frameLayout;
    public final PDFView secondPdfView;
    /**
     * The LinearLayout sits between secondPdfView and progressBar in argument order and is one of
     * the three views the viewer binding lacks.
     */
    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;
    public final TextView secondTextView;
    public final MaterialButton secondMaterialButton;
    public final ImageButton zoomOutButton;
    /**
     * The third MaterialButton has no counterpart in the viewer binding.
     */
    public final MaterialButton openButton;
    /**
     * This keeps its positional name; in the viewer binding the same position is findButton.
     */
    public final ImageButton sixthImageButton;
    public final ImageButton zoomInButton;

    /**
     * Many parameters share a type, for example the seven ImageButtons. Swapping two of them still
     * compiles but binds the wrong view to a field, so keep call sites in exactly this order.
     */
    public ActivityPdfTextBinding(View view, RelativeLayout relativeLayout, MaterialButton firstMaterialButton, PDFView firstPdfView, ConstraintLayout firstConstraintLayout, TextView firstTextView, ConstraintLayout secondConstraintLayout, ImageButton firstImageButton, ImageButton secondImageButton, ImageButton thirdImageButton, MaterialToolbar toolbar, ImageButton fourthImageButton, FrameLayout frameLayout, PDFView secondPdfView, LinearLayout linearLayout, ProgressBar progressBar, TextView secondTextView, MaterialButton secondMaterialButton, ImageButton fifthImageButton, MaterialButton thirdMaterialButton, ImageButton sixthImageButton, ImageButton seventhImageButton) {
        super(null, view, 0);
        this.rootLayout = relativeLayout;
        this.firstMaterialButton = firstMaterialButton;
        this.firstPdfView = firstPdfView;
        this.bottomLayout = firstConstraintLayout;
        this.firstTextView = firstTextView;
        this.secondConstraintLayout = secondConstraintLayout;
        this.toggleButton = firstImageButton;
        this.hideBarButton = secondImageButton;
        this.invertButton = thirdImageButton;
        this.toolbar = toolbar;
        this.showBarButton = fourthImageButton;
        this.frameLayout = frameLayout;
        this.secondPdfView = secondPdfView;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.secondTextView = secondTextView;
        this.secondMaterialButton = secondMaterialButton;
        // The fifth ImageButton becomes zoomOutButton and the seventh becomes zoomInButton, with
        // the sixth between them.
        this.zoomOutButton = fifthImageButton;
        this.openButton = thirdMaterialButton;
        this.sixthImageButton = sixthImageButton;
        this.zoomInButton = seventhImageButton;
    }
}
