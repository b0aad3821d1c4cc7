/*
 * Waits 300 ms, then shows the pdf_split_success toast on SplitPdfActivity.
 */
package app.pdf.ui

import android.widget.Toast
import com.first.puc.R
import com.first.puc.SplitPdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SplitPdfToastLambda(
    private val activity: SplitPdfActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The pause suspends this coroutine only and does not block the thread it runs on.
        delay(300)
        Toast.makeText(activity, R.string.pdf_split_success, Toast.LENGTH_SHORT).show()
    }
}
