/*
 * Moves the PDFView by the activity's scrollDx and scrollDy about every 8 ms while isScrolling
 * holds, loading pages after each move.
 */
package app.pdf.ui

import com.first.puc.PdfTextActivity
import com.github.barteksc.pdfviewer.PDFView
import kotlinx.coroutines.delay

suspend fun scrollPdf(
    activity: PdfTextActivity,
    pdfView: PDFView,
) {

    try {
        while (activity.isScrolling) {
            val scrollHorizontally = activity.scrollDx
            val scrollVertically = activity.scrollDy
            pdfView.moveTo(
                (pdfView.currentXOffset + scrollHorizontally),
                (pdfView.currentYOffset + scrollVertically),
                true
            )
            pdfView.loadPages()
            delay(8)
        }
    } catch (_: Exception) {
        // Cancellation also lands here, since CancellationException is an Exception, so the flag
        // is cleared then too.
        activity.isScrolling = false
    } finally {
        // Clear the reference when the coroutine is finished, but don't cancel it here
        activity.scrollJob = null
    }
}
