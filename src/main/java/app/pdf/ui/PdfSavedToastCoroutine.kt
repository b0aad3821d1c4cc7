package app.pdf.ui

import android.widget.Toast
import com.first.puc.PdfTextActivity
import com.first.puc.R
import kotlinx.coroutines.delay

/**
 * Shows the pdf-saved toast after a short delay.
 */
class PdfSavedToastCoroutine(
    val activity: PdfTextActivity,
) {
    suspend fun run() {
        // If the launching scope is cancelled within 300 ms, no toast appears.
        delay(300L)
        Toast.makeText(activity, R.string.pdf_saved, Toast.LENGTH_SHORT).show()
    }
}
