/*
 * Handles taps on the PDF viewer's buttons by reading and changing state kept on
 * PdfViewerActivity, such as zoom level, night-mode sign, menu, source choice, download and bar
 * visibility. Each action sets an activity field and then calls the activity's own methods to
 * apply it, for example applyZoomState followed by refreshPdfView for zoom. Animated actions end
 * in PdfViewerRunnable, which finishes the visible change once the rotation completes. Several
 * branches check holdZoom or isDownloading first, so a tap during a press-and-hold or a running
 * download is ignored or only shows a message.
 */
package app.pdf.ui

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.first.puc.PdfViewerActivity
import com.first.puc.R
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * One listener type serves every toolbar button; code picks the action, and any code outside 0 to
 * 8 runs the last branch.
 */
class PdfViewerToolbarClickListener(private val activity: PdfViewerActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            // A non-null holdZoom means a press-and-hold repeat loop is running, so taps add no
            // extra zoom step then.
            0 -> if (activity.holdZoom == null) {
                // adjustZoom gets the current level, the step and true for zoom in. applyZoomState
                // runs before refreshPdfView, the same order the hold coroutines use.
                activity.zoomLevel = PdfViewerActivity.adjustZoom(activity.zoomLevel, activity.zoomStep, true)
                activity.applyZoomState()
                activity.refreshPdfView()
            }

            // Zoom-out is allowed only while the magnitude of zoomLevel is above one zoomStep.
            1 -> if (activity.holdZoom == null && Math.abs(activity.zoomLevel) > activity.zoomStep) {
                activity.zoomLevel = PdfViewerActivity.adjustZoom(activity.zoomLevel, activity.zoomStep, false)
                activity.applyZoomState()
                activity.refreshPdfView()
            }

            2 -> {
                // Any non-zero rotation, including a value mid-animation, counts as rotated and
                // animates back to 0.
                activity.binding.invertButton
                    .animate()
                    .rotation(if (activity.binding.invertButton.getRotation() != 0f) 0f else 180f)
                    .setDuration(500)
                    .start()

                // Only the sign of zoomLevel flips and its magnitude stays the same, which is why
                // the zoom-out check uses Math.abs.
                activity.zoomLevel = -activity.zoomLevel
                // Unlike the zoom buttons, this branch calls applyZoomState but not
                // refreshPdfView.
                activity.applyZoomState()
                Toast.makeText(activity, R.string.night_mode, Toast.LENGTH_SHORT).show()
            }

            // Closing cancels and clears the job before the icon animation; PdfViewerRunnable code
            // 3 restores the icon when it ends.
            3 -> if (activity.menuOpen) {
                // menuOpen is cleared first, so a second tap during the 150 ms animation goes to
                // toggleMenu instead of repeating the close.
                activity.menuOpen = false
                activity.job?.cancel()
                activity.job = null
                activity.binding.menuButton.animate().rotation(90f).setDuration(150).withEndAction(
                    PdfViewerRunnable(activity, 3)
                ).start()
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so rotation is released only when
                // orientation is not fixed.
                if (!activity.orientationFixed) activity.setRequestedOrientation(-1)
            } else {
                activity.toggleMenu()
            }

            4 -> {
                activity.openSearch()
            }

            // While busy, the tap only shows a wait message and changes nothing.
            5 -> if (activity.isDownloading) {
                // isDownloading is checked before the source flag, so codes 5 and 6 both do
                // nothing but warn for the whole download.
                Toast.makeText(activity, R.string.wait, Toast.LENGTH_SHORT).show()
            } else if (!activity.usingAlternate) {
                // loadPrimaryPdf runs only while usingAlternate is false. While it is true, the
                // tap gives haptic feedback on findButton and a toast instead.
                activity.loadPrimaryPdf()
            } else {
                activity.binding.findButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                Toast.makeText(activity, R.string.use_url_orig, Toast.LENGTH_SHORT).show()
            }

            6 -> if (activity.isDownloading) {
                Toast.makeText(activity, R.string.wait, Toast.LENGTH_SHORT).show()
            } else if (activity.usingAlternate) {
                // A cached file is preferred, a download runs only when there is no cache, and
                // offline falls back to loadPdfFromCache.
                if (activity.cacheFileProvider.value.exists()) {
                    // The title is set after the cached PDF is shown or the download starts, while
                    // the offline path leaves the title unchanged.
                    activity.showCachedPdf()
                    activity.supportActionBar?.setTitle(
                        activity.pdfTitle
                    )
                } else if (activity.isInternetAvailable()) {
                    activity.downloadPdf(activity.pdfFileName)
                    activity.supportActionBar?.setTitle(activity.pdfTitle)
                } else {
                    activity.loadPdfFromCache(activity.pdfFileName)
                }
            } else {
                activity.binding.findButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                Toast.makeText(activity, R.string.use_url, Toast.LENGTH_SHORT).show()
            }

            7 -> if (activity.isInternetAvailable()) {
                // Code 7 downloads whenever the device is online, with no isDownloading check
                // before it.
                activity.downloadPdf(activity.pdfFileName)
            } else {
                Toast.makeText(activity, R.string.download_error, Toast.LENGTH_SHORT).show()
            }

            // The in-memory flag is set before the same value is saved under the "belowL" key.
            8 -> {
                activity.belowL = true
                // apply writes the preference in the background without blocking the click.
                val edit = activity.getSettings().edit()
                edit.putBoolean("belowL", true)
                edit.apply()
                // After the 400 ms rotation, PdfViewerRunnable code 1 hides bottomLayout.
                activity.binding.hideBarButton.animate().rotation(180f).setDuration(400)
                    .withEndAction(PdfViewerRunnable(activity, 1)).start()
                // showBarButton is reset to 0 so its -180 animation in the other branch starts
                // from a known angle.
                activity.binding.showBarButton.rotation = 0f
            }

            else -> {
                // This mirrors code 8: the flag is cleared and saved, and bottomLayout becomes
                // visible again.
                activity.belowL = false
                val edit2 = activity.getSettings().edit()
                edit2.putBoolean("belowL", false)
                edit2.apply()
                activity.binding.showBarButton.animate().rotation(-180f).setDuration(500).start()
                activity.binding.hideBarButton.rotation = 0f
                val durationTransition = AutoTransition()
                durationTransition.setDuration(500L)
                // beginDelayedTransition is called before the visibility change, so the layout
                // change animates over 500 ms alongside the 500 ms button rotation.
                TransitionManager.beginDelayedTransition(
                    activity.binding.root as RelativeLayout,
                    durationTransition
                )
                activity.binding.bottomLayout.visibility = View.VISIBLE
            }
        }
    }
}
