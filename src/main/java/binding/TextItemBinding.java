/*
 * A data-binding base for a single-text row whose only view field is its TextView, with no binding
 * component or observable fields.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
    /**
     * Always 0, set in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final TextView text;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The root view is the TextView itself.
     */
    public TextItemBinding(View view, TextView textView) {
        super(null, view, 0);
        this.text = textView;
    }
}
