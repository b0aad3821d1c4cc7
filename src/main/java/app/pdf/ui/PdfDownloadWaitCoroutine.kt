package app.pdf.ui

import com.first.puc.DownloadService
import com.first.puc.PdfTextActivity
import app.pdf.install.InstallerHolder

/**
 * Collects `DownloadService.stateStore` with an InstallerHolder (kind 5)
 * bound to the activity. The collection never completes on its own.
 */
class PdfDownloadWaitCoroutine(
    val activity: PdfTextActivity,
) {
    /**
     * The collector is built with kind 5 and this activity. run suspends while the collection lasts.
     */
    suspend fun run() {
        DownloadService.stateStore.collect(InstallerHolder(5, activity))
    }
}
