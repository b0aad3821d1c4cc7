package app.pdf.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Set;

/**
 * Keeps the given set by reference, so later changes to that set show here.
 */
public final class FileSelection extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public final Set files;

    public FileSelection(Set files) {
        this.files = files;
    }

    /** The files go when the snackbar closes, unless its undo action closed it. */
    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (event != DISMISS_EVENT_ACTION) {
            for (Object file : files) {
                ((File) file).delete();
            }
        }
    }

}
