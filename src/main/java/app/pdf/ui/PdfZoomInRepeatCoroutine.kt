package app.pdf.ui

import com.first.puc.PdfTextActivity
import kotlinx.coroutines.delay

/**
 * Repeats the zoom-in step every 100 ms while the button is held,
 * clearing the hold state once it is released.
 */
class PdfZoomInRepeatCoroutine(
    val activity: PdfTextActivity,
) {
    suspend fun run() {
        // Runs only while held with zoomHold true; false belongs to the zoom-out loop. One step
        // every 100 ms.
        while (activity.binding.zoomInButton.isPressed && activity.zoomHold == true) {
            activity.zoomLevel = PdfTextActivity.computeZoom(activity.zoomLevel, activity.zoomLimit, true)
            activity.updateZoomDisplay()
            activity.refreshView()
            delay(100L)
        }
        // If zoomHold changed while still pressed, the hold state is left for the other loop.
        if (!activity.binding.zoomInButton.isPressed) {
            activity.zoomHold = null
        }
    }
}
