/*
 * Waits 300 ms, then shows a short pdf_saved toast; if the coroutine is cancelled during the
 * delay, no toast appears.
 */
package app.pdf.ui

import android.widget.Toast
import com.first.puc.PdfTextActivity
import com.first.puc.R
import kotlinx.coroutines.delay

/**
 * Second variant of the delayed pdf-saved toast.
 */
class PdfSecondToastCoroutine(
    val activity: PdfTextActivity,
) {
    suspend fun run() {
        delay(300L)
        Toast.makeText(activity, R.string.pdf_saved, Toast.LENGTH_SHORT).show()
    }
}
