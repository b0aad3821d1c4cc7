package app.pdf.ui

import com.first.puc.PdfTextActivity
import kotlinx.coroutines.delay

/**
 * Waits 500 ms first; cancellation during the wait shows nothing.
 */
suspend fun showMessage(activity: PdfTextActivity, message: String) {
    delay(500)
    activity.displayMessage(message)
}
