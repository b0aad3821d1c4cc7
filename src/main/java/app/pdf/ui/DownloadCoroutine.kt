package app.pdf.ui

import com.first.puc.DownloadService

// Publishes a download request for the file, then stops the service's current download.
internal suspend fun downloadCoroutine(fileName: String, serviceProvider: DownloadService) {
    // The request is published before the current download is stopped.
    DownloadService.stateStore.emit(DownloadComplete(fileName))
    DownloadService.serviceState
    serviceProvider.stopDownload()
}
