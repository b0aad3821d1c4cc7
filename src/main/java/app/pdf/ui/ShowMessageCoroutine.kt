/*
 * Shows a message through the activity 500 ms after being invoked in a coroutine. The scope
 * argument goes unused.
 */
package app.pdf.ui

import com.first.puc.PdfTextActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowMessageCoroutine(val activity: PdfTextActivity, val message: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    delay(500)
    activity.displayMessage(message)
}
}
