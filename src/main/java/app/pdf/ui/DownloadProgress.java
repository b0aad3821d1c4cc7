/*
 * Value object for one progress snapshot of a file download: percent-style progress, file name,
 * estimated seconds left and speed. All four fields decide equality and hashing, so two snapshots
 * that differ in speed alone are unequal.
 */
package app.pdf.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgress extends DownloadState {

    public final int progress;
    public final String fileName;
    public final long etaSeconds;
    public final double downloadSpeed;

    public DownloadProgress(int progress, String fileName, long etaSeconds, double downloadSpeed) {
        super();
        // Only fileName is checked; the numeric fields take any value, including negative or zero.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.progress = progress;
        this.fileName = fileName;
        this.etaSeconds = etaSeconds;
        this.downloadSpeed = downloadSpeed;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadProgress)) return false;
        DownloadProgress dlFileProgress = (DownloadProgress)other;
        if (progress != dlFileProgress.progress) return false;
        else if (!Intrinsics.areEqual(fileName, dlFileProgress.fileName)) return false;
        else if (etaSeconds != dlFileProgress.etaSeconds) return false;
        else if (Double.compare(downloadSpeed, dlFileProgress.downloadSpeed) != 0) return false;
        else return true;
    }

    public int hashCode() {
        // Each field is folded in order as result * 31 + hash; for example, progress 5 starts at
        // 5, then becomes 155 plus the name's hash.
        int result = Integer.hashCode(progress);
        result = result * 31 + fileName.hashCode();
        result = result * 31 + Long.hashCode(etaSeconds);
        result = result * 31 + Double.hashCode(downloadSpeed);
        return result;
    }

    public String toString() {
        return "Progress(progress=" + progress + ", fileName=" + fileName + ", etaSeconds=" + etaSeconds + ", downloadSpeed=" + downloadSpeed + ")";
    }
}
