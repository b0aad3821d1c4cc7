package app.pdf.ui

import com.first.puc.PdfViewerActivity

/**
 * The state collection runs inside the L_2.c block for this activity.
 */
internal suspend fun lifecycleLaunchCoroutine(activity: PdfViewerActivity) {
    androidx.lifecycle.L_2.c(activity) {
        serviceRequestCoroutine(activity)
    }
}
