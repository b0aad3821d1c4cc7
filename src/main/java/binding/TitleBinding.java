package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The toolbar title view (toolbar_lan) that NotesActivity and TextBookActivity add to their
 * toolbar; the layout's root is the title view itself.
 */
public abstract class TitleBinding extends ViewDataBinding {
    public final TextView titleView;

    public TitleBinding(View view, TextView textView) {
        super(null, view, 0);
        this.titleView = textView;
    }

    public static TitleBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.first.puc.R.layout.toolbar_lan, null, false);
    }
}
