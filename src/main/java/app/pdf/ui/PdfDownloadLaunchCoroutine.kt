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
        // The waiter runs inside whenStarted, so it pauses while the activity is below STARTED.
        activity.whenStarted { PdfDownloadWaitCoroutine(activity).run() }
    }
}
