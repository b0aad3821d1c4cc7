package app.pdf.ui

import com.first.puc.TextBookActivity
import kotlinx.coroutines.delay

/**
 * Shows the given `TextItem` in the activity after a short delay.
 */
class TextBookDelayedUpdate(
    val activity: TextBookActivity,
    val item: TextItem,
) {

    /**
     * Waits 300 ms, then hands the item to the activity for display.
     */
    suspend fun run() {
        // delay is cancellable, so if the calling scope is cancelled during this wait, the item is
        // never shown.
        delay(300L)
        activity.showTextBookItem(item)
    }
}
