package app.pdf.ui

import com.first.puc.DownloadService

// The file is already downloaded: reports it complete, then stops the service's current download.
internal suspend fun downloadCoroutine(fileName: String, serviceProvider: DownloadService) {
    // Completion is published before the current download is stopped.
    DownloadService.stateStore.emit(DownloadComplete(fileName))
    serviceProvider.stopDownload()
}
