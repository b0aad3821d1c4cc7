/*
 * Advances the PDFView one page per delay while auto-scrolling stays on. On reaching the last page
 * with it still on, it stops auto-scroll and shows a toast.
 */
package app.pdf.ui

import android.widget.Toast
import com.first.puc.PdfTextActivity
import com.first.puc.R
import com.github.barteksc.pdfviewer.PDFView
import kotlinx.coroutines.delay

suspend fun autoAdvancePage(
    activity: PdfTextActivity, pdfView: PDFView, pageCount: Int, delayTime: Long,
    withAnimation: Boolean
) {
    while (activity.isAutoScrolling && pdfView.currentPage < pageCount - 1) {
        delay(delayTime)
        // Rechecked after each wait, so a stop during the delay skips the jump.
        if (!activity.isAutoScrolling) {
            return
        }
        pdfView.jumpTo(pdfView.currentPage + 1, withAnimation)
    }

    if (activity.isAutoScrolling) {
        delay(600)
        activity.stopAutoScroll(true)
        Toast.makeText(activity, activity.getString(R.string.autotscrolled), Toast.LENGTH_SHORT)
            .show()

    }
}
