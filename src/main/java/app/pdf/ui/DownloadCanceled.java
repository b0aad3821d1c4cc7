/*
 * Value object for a download of a named file that was canceled. Equality and hash depend only on
 * the file name, so two canceled states for the same file compare equal.
 */
package app.pdf.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCanceled extends DownloadState {

    public final String fileName;

    public DownloadCanceled(String fileName) {
        super();
        // A null name throws here, which lets hashCode call fileName.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadCanceled)) return false;
        DownloadCanceled dlFileCanceled = (DownloadCanceled)other;
        if (!Intrinsics.areEqual(fileName, dlFileCanceled.fileName)) return false;
        else return true;
    }

    public int hashCode() {
        return fileName.hashCode();
    }

    public String toString() {
        return "Canceled(fileName=" + fileName + ")";
    }
}
