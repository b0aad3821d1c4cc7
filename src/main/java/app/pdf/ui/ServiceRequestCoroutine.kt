package app.pdf.ui

import app.pdf.install.InstallerHolder
import com.first.puc.DownloadService
import com.first.puc.PdfViewerActivity

// Collects the service's state for the activity; this never returns normally.
internal suspend fun serviceRequestCoroutine(activity: PdfViewerActivity) {
    // The collector is an InstallerHolder with code 6, bound to this activity.
    DownloadService.stateStore.collect(InstallerHolder(6, activity))
}
