/*
 * Binds a text input and its label, and inflates its own layout through the data binding library.
 * The inflate method returns the concrete subclass that the library creates for that layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchFieldBinding extends ViewDataBinding {
    public final TextInputEditText editText;
    public final TextView label;
    public String text;

    public SearchFieldBinding(View view, TextInputEditText textInputEditText, TextView textView) {
        super(null, view, 0);
        this.editText = textInputEditText;
        this.label = textView;
    }

    /**
     * Abstract here, so what happens to the string depends on the concrete subclass.
     */
    public abstract void setText(String str);

    /**
     * A null parent and false leave the root view detached; the caller must attach or display
     * getRoot() itself.
     */
    public static SearchFieldBinding inflate(LayoutInflater inflater) {
        // A layout bound to any other class fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, com.first.puc.R.layout.dialog_zoom_to, null, false);
    }
}
