/*
 * Holds the views of the PDF-with-text layout, handed in already resolved, beside a twenty-entry
 * id-to-index table built once per class. The constructor only forwards them to the parent; it
 * clears no tags and sets no dirty bit. b0 and c0 work solely on mDirtyFlags under this object's
 * lock, with b0 zeroing it and c0 testing it, and no value is written into any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import binding.ActivityPdfTextBinding;

/**
 * Binding of activity_pdf_text. Unlike the bindings that start at -1, its flags start at 0, so c0
 * reports nothing pending until a bit is set.
 */
public final class ActivityPdfTextBindingImpl extends ActivityPdfTextBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Public, but b0 and c0 read and write it only while holding this object's monitor.
     */
    public long mDirtyFlags;

    static {
        // Twenty entries with values 1 to 20, each value used once.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Values follow put order from 1. SparseIntArray keeps its keys sorted, so its internal
        // order differs from this listing.
        sparseIntArray.put(2131296414, 1);
        sViewsWithIds.put(2131296685, 2);
        sViewsWithIds.put(2131296686, 3);
        sViewsWithIds.put(2131296687, 4);
        sViewsWithIds.put(2131296676, 5);
        sViewsWithIds.put(2131296677, 6);
        sViewsWithIds.put(2131296336, 7);
        sViewsWithIds.put(2131296364, 8);
        sViewsWithIds.put(2131296355, 9);
        sViewsWithIds.put(2131296690, 10);
        sViewsWithIds.put(2131296335, 11);
        sViewsWithIds.put(2131296363, 12);
        sViewsWithIds.put(2131296745, 13);
        sViewsWithIds.put(2131296348, 14);
        sViewsWithIds.put(2131296349, 15);
        sViewsWithIds.put(2131296698, 16);
        sViewsWithIds.put(2131296407, 17);
        sViewsWithIds.put(2131296807, 18);
        sViewsWithIds.put(2131296503, 19);
        sViewsWithIds.put(2131296763, 20);
    }

    @Override
    public final void b0() {
        // A plain long write is not guaranteed atomic in Java, so the lock also keeps c0 from
        // seeing half a write. Clearing is the whole pass, as nothing is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c0() {
        synchronized (this) {
            // Any non-zero value counts as pending: flags of 4 give true, 0 gives false.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Views arrive already resolved and pass straight through. The argument order must match the
     * parent exactly, because same-typed ImageButtons and PDFViews would accept a swap silently.
     */
    public ActivityPdfTextBindingImpl(View view, RelativeLayout relativeLayout, MaterialButton firstMaterialButton, PDFView firstPdfView, ConstraintLayout firstConstraintLayout, TextView firstTextView, ConstraintLayout secondConstraintLayout, ImageButton firstImageButton, ImageButton secondImageButton, ImageButton thirdImageButton, MaterialToolbar toolbar, ImageButton fourthImageButton, FrameLayout frameLayout, PDFView secondPdfView, LinearLayout linearLayout, ProgressBar progressBar, TextView secondTextView, MaterialButton secondMaterialButton, ImageButton fifthImageButton, MaterialButton thirdMaterialButton, ImageButton sixthImageButton, ImageButton seventhImageButton) {
        // Forwards the root view and all twenty-one children unchanged, in the order received.
        super(view, relativeLayout, firstMaterialButton, firstPdfView, firstConstraintLayout, firstTextView, secondConstraintLayout, firstImageButton, secondImageButton, thirdImageButton, toolbar, fourthImageButton, frameLayout, secondPdfView, linearLayout, progressBar, secondTextView, secondMaterialButton, fifthImageButton, thirdMaterialButton, sixthImageButton, seventhImageButton);
    }
}
