/*
 * Calls the activity's refresh after a 300 ms delay.
 */
package app.pdf.ui

import com.first.puc.PdfTextActivity
import kotlinx.coroutines.delay

class RefreshActivityCoroutine(val activity: PdfTextActivity) {
    suspend fun run() {
    delay(300)
    activity.refresh()
}
}
