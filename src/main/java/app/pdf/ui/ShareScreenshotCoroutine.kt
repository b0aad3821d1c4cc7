package app.pdf.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.first.puc.PdfTextActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun PdfTextActivity.shareScreenshot() {
    try {
        val rootView = window.decorView.rootView
        val density = resources.displayMetrics.density

        // Capture runs on the main dispatcher, as the views may only be drawn on the thread that
        // updates them; the root view and density are read beforehand on the caller's thread.
        val uri = withContext(Dispatchers.Main) {
            rootView.captureScreenshot(density, this@shareScreenshot)
        }

        val share = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, "Screenshot from Sample Reader Android App: https://reader.example/app")
            // Lets the receiving app read the image behind the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        startActivity(Intent.createChooser(share, "Share Screenshot"))

    } catch (e: Exception) {
        // A cancelled coroutine also lands here, so the toast appears only for real failures.
        if (currentCoroutineContext().isActive) {
            Toast.makeText(this@shareScreenshot, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    } finally {
        // Clears the job reference after success, failure or cancellation alike.
        screenshotJob = null
    }
}

/**
 * Draws the view into Screenshot.png in the cache dir and returns its FileProvider URI; the body is
 * ScreenshotSaver's, run at once.
 */
fun View.captureScreenshot(scale: Float, activity: PdfTextActivity): Uri =
    ScreenshotSaver(this, scale, activity, null).invoke(null, null) as Uri
