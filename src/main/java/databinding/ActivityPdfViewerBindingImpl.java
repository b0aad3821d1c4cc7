/*
 * Holds the views of the PDF viewer layout, handed in already resolved, beside a seventeen-entry
 * id-to-index table built once per class. The constructor forwards the root and eighteen children
 * to the parent and does nothing else. mDirtyFlags is touched only by b0, which zeroes it, and c0,
 * which tests it, both under this object's lock; no value is written into any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import binding.ActivityPdfViewerBinding;

/**
 * Binding of activity_pdf_viewer. Like activity_pdf_text's, its flags start at 0, so c0 stays false
 * until something sets a bit.
 */
public final class ActivityPdfViewerBindingImpl extends ActivityPdfViewerBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero by default; nothing in this class sets a bit.
     */
    public long mDirtyFlags;

    static {
        // Seventeen entries numbered 1 to 17 without gaps. The keys match the portrait table
        // except 2131296686, 2131296687 and 2131296745, so values after them shift down.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296414, 1);
        sViewsWithIds.put(2131296685, 2);
        // One of the shifted entries: this key is 5 in the portrait table and 3 here, two lower
        // because two keys are missing before it.
        sViewsWithIds.put(2131296676, 3);
        sViewsWithIds.put(2131296677, 4);
        sViewsWithIds.put(2131296336, 5);
        sViewsWithIds.put(2131296364, 6);
        sViewsWithIds.put(2131296355, 7);
        sViewsWithIds.put(2131296690, 8);
        sViewsWithIds.put(2131296335, 9);
        sViewsWithIds.put(2131296363, 10);
        // Once 2131296745 is also absent the gap grows to three: this key is 14 there and 11 here.
        sViewsWithIds.put(2131296348, 11);
        sViewsWithIds.put(2131296349, 12);
        sViewsWithIds.put(2131296698, 13);
        sViewsWithIds.put(2131296407, 14);
        sViewsWithIds.put(2131296807, 15);
        sViewsWithIds.put(2131296503, 16);
        sViewsWithIds.put(2131296763, 17);
    }

    @Override
    public final void b0() {
        synchronized (this) {
            // Done under the lock because a plain long write is not guaranteed atomic in Java.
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
     * Keep the argument order identical to the parent, since same-typed views would accept a swap
     * silently.
     */
    public ActivityPdfViewerBindingImpl(View view, RelativeLayout relativeLayout, MaterialButton firstMaterialButton, PDFView firstPdfView, ConstraintLayout firstConstraintLayout, TextView textView, ConstraintLayout secondConstraintLayout, ImageButton firstImageButton, ImageButton secondImageButton, ImageButton thirdImageButton, MaterialToolbar toolbar, ImageButton fourthImageButton, FrameLayout frameLayout, PDFView secondPdfView, ProgressBar progressBar, MaterialButton secondMaterialButton, ImageButton fifthImageButton, ImageButton sixthImageButton, ImageButton seventhImageButton) {
        // The portrait binding has an extra LinearLayout and a second TextView, so the two
        // argument lists differ and cannot be exchanged.
        super(view, relativeLayout, firstMaterialButton, firstPdfView, firstConstraintLayout, textView, secondConstraintLayout, firstImageButton, secondImageButton, thirdImageButton, toolbar, fourthImageButton, frameLayout, secondPdfView, progressBar, secondMaterialButton, fifthImageButton, sixthImageButton, seventhImageButton);
    }
}
