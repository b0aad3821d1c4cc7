/*
 * Holds typed references to one bound layout's image view and title text view, so callers reach
 * both without view lookups.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTitleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ShapeableImageView avatar;
    public final TextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTitleBinding(View view, TextView textView, ShapeableImageView shapeableImageView) {
        // A null binding component and zero local fields mean this base class observes no data
        // fields.
        super(null, view, 0);
        this.title = textView;
        this.avatar = shapeableImageView;
    }
}
