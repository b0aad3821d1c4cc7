/*
 * Suspends 300 milliseconds, then shows a short download-error toast over the given activity.
 */
package app.pdf.ui

import android.widget.Toast
import com.first.puc.PdfViewerActivity
import com.first.puc.R
import kotlinx.coroutines.delay

internal suspend fun delayedToastCoroutine(activity: PdfViewerActivity) {
    delay(300L)
    Toast.makeText(activity, R.string.download_error, Toast.LENGTH_SHORT).show()
}
