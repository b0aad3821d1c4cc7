/*
 * Runs the press-and-hold zoom-in loop: each pass applies one zoom step, redraws, then suspends
 * for 100 ms, so holding for one second gives about ten steps. holdZoom set to true marks this
 * loop as the running one.
 */
package app.pdf.ui

import com.first.puc.PdfViewerActivity
import kotlinx.coroutines.delay

// Keeps zooming in every 100 ms while the button stays pressed.
internal suspend fun zoomInHoldCoroutine(activity: PdfViewerActivity) {
    // The loop ends on release or when holdZoom stops being true; zoomInButton is the button
    // watched.
    while (activity.binding.zoomInButton.isPressed && activity.holdZoom == true) {
        activity.zoomLevel = PdfViewerActivity.adjustZoom(activity.zoomLevel, activity.zoomStep, true)
        activity.applyZoomState()
        activity.refreshPdfView()
        delay(100L)
    }
    // holdZoom is cleared only after release, so a change made elsewhere during a press is kept.
    if (!activity.binding.zoomInButton.isPressed) {
        activity.holdZoom = null
    }
}
