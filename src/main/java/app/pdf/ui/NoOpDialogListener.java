/*
 * Implements onClick with an empty body, so the button does nothing beyond the dialog's own
 * dismissal.
 */
package app.pdf.ui;

import android.content.DialogInterface;

/** Cancel button: the dialog closes by itself and nothing else happens. */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
