/*
 * Value object for a download that failed, holding the file name and an error message. Both fields
 * take part in equality, hashing and the text form, so the same file failing with different
 * messages gives unequal states.
 */
package app.pdf.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailed extends DownloadState {

    public final String fileName;
    public final String errorMessage;

    public DownloadFailed(String fileName, String errorMessage) {
        super();
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Both strings must be non-null, since hashCode dereferences each of them without a check.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.fileName = fileName;
        this.errorMessage = errorMessage;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadFailed)) return false;
        DownloadFailed dlFileFailed = (DownloadFailed)other;
        if (!Intrinsics.areEqual(fileName, dlFileFailed.fileName)) return false;
        else if (!Intrinsics.areEqual(errorMessage, dlFileFailed.errorMessage)) return false;
        else return true;
    }

    /**
     * Folds the name hash and then the message hash with the multiplier 31, so states that are
     * equal by equals always get the same hash.
     */
    public int hashCode() {
        int result = fileName.hashCode();
        result = result * 31 + errorMessage.hashCode();
        return result;
    }

    public String toString() {
        return "Failed(fileName=" + fileName + ", errorMessage=" + errorMessage + ")";
    }
}
