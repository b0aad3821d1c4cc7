/*
 * Steps the zoom out every 100 ms while the zoom-out button stays pressed and zoomHold is false,
 * redrawing after each step.
 */
package app.pdf.ui

import com.first.puc.PdfTextActivity
import kotlinx.coroutines.delay

/**
 * Zoom-out counterpart of the zoom-in repeat coroutine.
 */
class PdfZoomOutRepeatCoroutine(
    val activity: PdfTextActivity,
) {
    suspend fun run() {
        while (activity.binding.zoomOutButton.isPressed && activity.zoomHold == false) {
            activity.zoomLevel = PdfTextActivity.computeZoom(activity.zoomLevel, activity.zoomLimit, false)
            activity.updateZoomDisplay()
            activity.refreshView()
            delay(100L)
        }
        // zoomHold is cleared only after release, so a loop that ended because zoomHold changed
        // leaves the new value in place.
        if (!activity.binding.zoomOutButton.isPressed) {
            activity.zoomHold = null
        }
    }
}
