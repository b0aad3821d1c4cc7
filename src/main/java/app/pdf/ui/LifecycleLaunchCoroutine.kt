package app.pdf.ui

import androidx.lifecycle.whenStarted
import com.first.puc.PdfViewerActivity

/**
 * The state collection runs inside whenStarted for this activity.
 */
internal suspend fun lifecycleLaunchCoroutine(activity: PdfViewerActivity) {
    activity.whenStarted {
        serviceRequestCoroutine(activity)
    }
}
