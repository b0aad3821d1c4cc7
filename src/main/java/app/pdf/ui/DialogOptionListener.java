/*
 * Reacts to a dialog click by type: type 0 dismisses the dialog and shows a short toast; any other
 * type writes the language code at the clicked position into an ObjectRef and leaves the dialog
 * open.
 */
package app.pdf.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.first.puc.BaseActivity;
import com.first.puc.MainActivity;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.List;

public final class DialogOptionListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public DialogOptionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        switch (type) {
            case 0 -> {
                BaseActivity activity = (BaseActivity)target;
                v.dismiss();
                Toast.makeText(activity, 2131820572, Toast.LENGTH_SHORT).show();
            }
            default -> {
                ObjectRef selected = (ObjectRef)target;
                // which is the clicked item's index, so MainActivity.languages must list languages
                // in the same order as the dialog items.
                selected.element = ((Language)MainActivity.languages.get(which)).code;
            }
        }
    }
}
