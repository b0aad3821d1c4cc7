package app.pdf.ui;

/**
 * What DownloadService publishes on its state flow (DownloadService.stateStore): DownloadProgress,
 * DownloadComplete, DownloadFailed, DownloadCanceled, or app.IdleState while nothing runs.
 */
public abstract class DownloadState {
}
