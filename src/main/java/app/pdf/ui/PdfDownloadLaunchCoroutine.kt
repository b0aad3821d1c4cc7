package app.pdf.ui

import androidx.lifecycle.whenStarted
import com.first.puc.PdfTextActivity

/**
 * Runs the download waiter coroutine tied to the activity's lifecycle.
 */
class PdfDownloadLaunchCoroutine(
    val activity: PdfTextActivity,
) {
    suspend fun run() {
        // The waiter block is handed to L_2.c together with the activity.
        activity.whenStarted { PdfDownloadWaitCoroutine(activity).run() }
    }
}
