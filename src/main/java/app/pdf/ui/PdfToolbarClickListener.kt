/*
 * Handles every toolbar button through one listener class, with the action code fixed at
 * construction choosing the branch each click runs. The zoom branches change activity.zoomLevel,
 * whose sign the invert branch flips, and then ask the activity to redraw. The file branches
 * choose between a local copy, a remote load and a download through a fixed order of checks. The
 * rotation and bottom-bar branches pass a PdfViewRunnable as an animation end action, so the
 * second visual step runs when the first animation ends.
 */
package app.pdf.ui

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.first.puc.PdfTextActivity
import com.first.puc.R
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Single listener for every toolbar button, dispatching on the supplied
 * action code:
 *   `0` zoom in, `1` zoom out, `2` invert, `3` rotation toggle, `4` pickFile,
 *   `5` showRemote, `6` show the ans pdf, `7` showRemote or downloadDefault,
 *   `8` show the main pdf, `9` belowL on, any other belowL off.
 */
class PdfToolbarClickListener(
    val activity: PdfTextActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Clicks are ignored while zoomHold is non-null; the hold-repeat coroutines reset
                // it to null once their button is released.
                if (activity.zoomHold == null) {
                    activity.zoomLevel = PdfTextActivity.computeZoom(activity.zoomLevel, activity.zoomLimit, true)
                    activity.updateZoomDisplay()
                    activity.refreshView()
                }
            }

            1 -> {
                // abs is needed because inversion is stored as the sign of zoomLevel; with
                // zoomLimit 100, a level of -150 passes (150 > 100), while 100 or -100 takes no
                // further zoom-out step.
                if (activity.zoomHold == null && abs(activity.zoomLevel) > activity.zoomLimit) {
                    activity.zoomLevel = PdfTextActivity.computeZoom(activity.zoomLevel, activity.zoomLimit, false)
                    activity.updateZoomDisplay()
                    activity.refreshView()
                }
            }

            2 -> {
                // The target is 0 whenever the current rotation is anything else, so a tap during
                // the spin sends the button back to 0.
                activity.binding.invertButton.animate()
                    .rotation(if (activity.binding.invertButton.rotation != 0f) 0f else 180f)
                    .setDuration(500L)
                    .start()
                // Negating keeps the magnitude, so zoom and inversion share one field: 120 becomes
                // -120, and a second tap gives 120 again.
                activity.zoomLevel = -activity.zoomLevel
                activity.updateZoomDisplay()
                Toast.makeText(activity, R.string.invert_color_info, Toast.LENGTH_SHORT).show()
            }

            3 -> {
                if (activity.rotationActive) {
                    activity.rotationActive = false
                    // The safe call does nothing when no job is stored; clearing the field with
                    // the flag keeps rotateJob and rotationActive in step.
                    activity.rotateJob?.cancel()
                    activity.rotateJob = null
                    // This is a two-step animation: the button spins to 90°, then runnable action
                    // 4 swaps in the chart icon and spins it back to 0°.
                    activity.binding.toggleButton.animate()
                        .rotation(90f)
                        .setDuration(150L)
                        .withEndAction(PdfViewRunnable(activity, 4))
                        .start()
                    // Orientation is released only when orientationLocked is false; otherwise the
                    // current request is left unchanged.
                    if (!activity.orientationLocked) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                } else {
                    activity.collapseRotate()
                }
            }

            4 -> {
                activity.pickFile()
            }

            5 -> {
                if (activity.isInternetAvailable()) {
                    activity.showRemote()
                } else {
                    // Offline taps never reach showRemote; the coroutine runs in lifecycleScope,
                    // so it is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch { RefreshActivityCoroutine(activity).run() }
                }
            }

            6 -> {
                // The checks run in order: a load in progress, the answer already showing, a local
                // answer file, network, then download. The first true check wins, so a local copy
                // is used even when online.
                when {
                    activity.isLoading -> {
                        Toast.makeText(activity, R.string.please_wait, Toast.LENGTH_SHORT).show()
                    }

                    activity.isAnsVisible -> {
                        Toast.makeText(activity, R.string.only_pdf, Toast.LENGTH_SHORT).show()
                    }

                    activity.answerFileSupplier.get().exists() -> {
                        activity.showLocalPdf()
                        activity.supportActionBar?.setTitle(activity.answerTitle)
                    }

                    activity.isInternetAvailable() -> {
                        activity.loadRemotePdf(activity.ansPdfName)
                        activity.supportActionBar?.setTitle(activity.answerTitle)
                    }

                    else -> {
                        activity.downloadPdf(activity.ansPdfName)
                    }
                }
            }

            7 -> {
                if (activity.isLoading) {
                    Toast.makeText(activity, R.string.please_wait, Toast.LENGTH_SHORT).show()
                } else if ((!activity.answerFileSupplier.get().exists() || !activity.getLocalFile().exists()) && !activity.isInternetAvailable()) {
                    activity.downloadDefault()
                } else {
                    activity.showRemote()
                }
            }

            8 -> {
                when {
                    activity.isLoading -> {
                        Toast.makeText(activity, R.string.please_wait, Toast.LENGTH_SHORT).show()
                    }

                    // Mirrors branch 6, but acts only while the answer view is showing; otherwise
                    // the only_ans toast appears.
                    !activity.isAnsVisible -> {
                        Toast.makeText(activity, R.string.only_ans, Toast.LENGTH_SHORT).show()
                    }

                    activity.getLocalFile().exists() -> {
                        activity.showLocalSecond()
                        activity.supportActionBar?.setTitle(activity.paperTitle)
                    }

                    activity.isInternetAvailable() -> {
                        activity.loadRemotePdf(activity.pdfFileName)
                        activity.supportActionBar?.setTitle(activity.paperTitle)
                    }

                    else -> {
                        activity.downloadPdf(activity.pdfFileName)
                    }
                }
            }

            9 -> {
                activity.belowL = true
                // The core-ktx edit applies the change asynchronously, so the stored flag is
                // written after belowL is already set in memory.
                activity.prefs.edit { putBoolean("belowL", true) }
                // The bottom layout is hidden only after this 400 ms spin ends, through runnable
                // action 1 and its own 350 ms transition.
                activity.binding.hideBarButton.animate()
                    .rotation(180f)
                    .setDuration(400L)
                    .withEndAction(PdfViewRunnable(activity, action = 1))
                    .start()
                // Resetting the opposite button makes its next spin, in the else branch, start
                // from 0°.
                activity.binding.showBarButton.rotation = 0f
            }

            else -> {
                activity.belowL = false
                activity.prefs.edit { putBoolean("belowL", false) }
                activity.binding.showBarButton.animate()
                    .rotation(-180f)
                    .setDuration(500L)
                    .start()
                activity.binding.hideBarButton.rotation = 0f
                // The transition must begin before the visibility change so that the change is
                // animated; the root cast throws if the root is not a RelativeLayout.
                val bottomTransition = AutoTransition().apply { setDuration(500L) }
                TransitionManager.beginDelayedTransition(
                    activity.binding.root as RelativeLayout,
                    bottomTransition,
                )
                activity.binding.bottomLayout.visibility = View.VISIBLE
            }
        }
    }
}
