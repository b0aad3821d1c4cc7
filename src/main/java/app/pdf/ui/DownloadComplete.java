/*
 * Value object for a download of a named file that finished. Equality and hash use only the file
 * name, so two completed states for one file are equal and hash alike.
 */
package app.pdf.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadComplete extends DownloadState {

    public final String fileName;

    public DownloadComplete(String fileName) {
        super();
        // Rejecting null here is what keeps the unchecked fileName.hashCode() below from failing.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadComplete)) return false;
        DownloadComplete dlFileCompleted = (DownloadComplete)other;
        if (!Intrinsics.areEqual(fileName, dlFileCompleted.fileName)) return false;
        else return true;
    }

    public int hashCode() {
        return fileName.hashCode();
    }

    public String toString() {
        return "Complete(fileName=" + fileName + ")";
    }

}
