/*
 * Turns PDF pages forward one at a time after a fixed delay while the activity's autoPaging flag
 * stays set. At the last page it ends auto paging and shows a toast.
 */
package app.pdf.ui

import android.widget.Toast
import com.first.puc.PdfViewerActivity
import com.first.puc.R
import com.github.barteksc.pdfviewer.PDFView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AutoPageTurnLambda(
    private val activity: PdfViewerActivity,
    private val pdfView: PDFView,
    private val lastPage: Int,
    private val delayMillis: Long,
    private val repeat: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // 主循环：持续翻页，直到到达最后一页
        while (activity.autoPaging && pdfView.currentPage < lastPage - 1) {
            // 等待指定延迟后，执行翻页
            delay(delayMillis)
            // Checked again after the wait, so a stop requested during the delay doesn't turn one
            // more page.
            if (!activity.autoPaging) break
            pdfView.jumpTo(pdfView.currentPage + 1, repeat)
        }
        // 清理状态
        if (activity.autoPaging) {
            delay(600)
            activity.finishAutoPaging(true)
            Toast.makeText(activity, activity.getString(R.string.auto_turn_stopped), Toast.LENGTH_SHORT).show()
        }
    }
}
