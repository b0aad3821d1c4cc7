/*
 * Runs the press-and-hold zoom-out loop, marked by holdZoom set to false. It shares zoomLevel,
 * applyZoomState and refreshPdfView with the toolbar taps, which ignore zoom taps while holdZoom
 * is non-null.
 */
package app.pdf.ui

import com.first.puc.PdfViewerActivity
import kotlinx.coroutines.delay

// Keeps zooming out every 100 ms while the button stays pressed.
internal suspend fun zoomOutHoldCoroutine(activity: PdfViewerActivity) {
    // The loop ends on release or when holdZoom stops being false; zoomOutButton is the button
    // watched.
    while (activity.binding.zoomOutButton.isPressed && activity.holdZoom == false) {
        activity.zoomLevel = PdfViewerActivity.adjustZoom(activity.zoomLevel, activity.zoomStep, false)
        activity.applyZoomState()
        activity.refreshPdfView()
        delay(100L)
    }
    // holdZoom is cleared only after release, so a change made elsewhere during a press is kept.
    if (!activity.binding.zoomOutButton.isPressed) {
        activity.holdZoom = null
    }
}
