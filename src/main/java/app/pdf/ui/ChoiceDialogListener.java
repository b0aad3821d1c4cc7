/*
 * Handles a dialog button press in one of two ways chosen by type: type 0 dismisses the dialog and
 * shows a snackbar with an undo action, handing its dismissal to a FileSelection over the given
 * set; any other type saves the picked language code to the activity's base preferences and
 * recreates the activity. The three Object fields are cast differently in each branch, so callers
 * must pass them in the order that branch expects.
 */
package app.pdf.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.first.puc.BaseActivity;
import com.first.puc.MainActivity;
import com.first.puc.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Set;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {

    /**
     * For type 0 these are the anchor view, the BaseActivity and the file set; otherwise they are
     * the selection holder, the current language code and the MainActivity.
     */
    public final Object first, second;
    public final Object third;
    public final int type;

    public ChoiceDialogListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        switch (type) {
            case 0 -> {
                View item = (View)first;
                BaseActivity activity = (BaseActivity)second;
                Set s = (Set)third;
                v.dismiss();
                // A Snackbar duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(item, 2131820573, 0);
                snackbar.setAction(activity.getString(R.string.undo), new MultiClickListener(activity, item, 1));
                // The callback gets the dismiss event, which tells the undo action's dismissal
                // apart from a timeout or swipe.
                snackbar.addCallback(new FileSelection(s));
                snackbar.show();
            }
            default -> {
                ObjectRef selected      = (ObjectRef)first;
                String lC               = (String)second;
                MainActivity activity   = (MainActivity)third;
                // Only a changed choice writes the preference and recreates, so confirming the
                // language already in use does nothing.
                if (!Intrinsics.areEqual(selected.element, lC)) {
                    SharedPreferences.Editor editor = activity.getBasePreferences().edit();
                    editor.putString("language", (String)selected.element);
                    editor.apply();
                    // recreate() runs after apply() has queued the write.
                    activity.recreate();
                }
            }
        }

    }
}
