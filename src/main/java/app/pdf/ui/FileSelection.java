package app.pdf.ui;

import java.util.Set;

/**
 * Keeps the given set by reference, so later changes to that set show here.
 */
public final class FileSelection {

    public final Set files;

    public FileSelection(Set files) {
        this.files = files;
    }

}
