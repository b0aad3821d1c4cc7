/*
 * Runs one view step, chosen by the action code given at construction; the toolbar listener passes
 * it as an animation end action for codes 1 and 4. Actions 0 and 2 load the answer or main PDF
 * into its own view once, guarded by ansLoaded or pdfLoaded. They then fade that view in, raise it
 * and record which document is showing in isAnsVisible and displayedName. Action 1 hides the
 * bottom layout with a transition, and the remaining codes swap the toggle button's icon and
 * rotation.
 */
package app.pdf.ui

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.graphics.toColorInt
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.first.puc.PdfTextActivity
import com.first.puc.R

/**
 * Runnables that bring one of the two PDF views to the front, hide the
 * bottom layout, or swap the close button icon.
 */
class PdfViewRunnable(
    val activity: PdfTextActivity,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // ansLoaded is set only after load() returns, so an exception leaves it false and
                // the next run tries again.
                if (!activity.ansLoaded) {
                    try {
                        activity.anspdfView.fromFile(activity.answerFileSupplier.get())
                            .apply {
                                p = activity.nightMode
                                g = activity.swipeMode
                                // Reads a saved int from cache prefs under ansPdfName +
                                // getAnsKey(), using 0 when there is no entry.
                                f = activity.getCachePrefs().getInt(activity.ansPdfName + activity.getAnsKey(), 0)
                                m = true
                                i = activity.isSwipeEnabled()
                                // Builds an inclusive range from the answer key to the page count:
                                // key 2 and count 5 give [2, 3, 4, 5], and a key above the count
                                // gives an empty array.
                                b = (activity.getAnsKey()..activity.ansPageCount.get()).toList().toIntArray().copyOf()
                                // Callback codes 3 and 4 go with this answer view; the main view
                                // uses 1 and 2.
                                d = PdfTextCallback(activity, 3)
                                h = activity.passwordProvider.get()
                                c = PdfTextCallback(activity, 4)
                                k = activity.themeMode
                                o = activity.autoSpacing
                                n = activity.pageSnap
                            }.load()
                        activity.anspdfView.setBackgroundColor(
                            when {
                                // A non-zero themeMode overrides nightMode for this view, while
                                // the frame behind it follows nightMode alone.
                                activity.themeMode != 0 -> "#2C1D20".toColorInt()
                                activity.nightMode -> Color.BLACK
                                else -> Color.WHITE
                            },
                        )
                        activity.binding.frameLayout.setBackgroundColor(
                            if (activity.nightMode) Color.BLACK else Color.WHITE,
                        )
                        activity.ansLoaded = true
                    } catch (e: Exception) {
                        // Even after a failure, the steps below still run and mark the answer as
                        // visible.
                        Toast.makeText(activity, R.string.no_ans, Toast.LENGTH_LONG).show()
                    }
                }
                // The fade to alpha 1 plus bringToFront put this view above its siblings.
                activity.anspdfView.animate().alpha(1f).setDuration(300L).start()
                activity.anspdfView.bringToFront()
                activity.isAnsVisible = true
                activity.displayedName = activity.ansPdfName
            }

            1 -> {
                val bottomTransition = AutoTransition().apply { setDuration(350L) }
                // Starting the transition before setting GONE lets the bottom layout collapse over
                // 350 ms instead of vanishing at once.
                TransitionManager.beginDelayedTransition(
                    activity.binding.root as RelativeLayout,
                    bottomTransition,
                )
                activity.binding.bottomLayout.visibility = View.GONE
            }

            2 -> {
                // This is the same once-only load as action 0, for getLocalFile() with getPdfKey()
                // and pageCount; a failure also shows the no_ans toast.
                if (!activity.pdfLoaded) {
                    try {
                        activity.pdfView.fromFile(activity.getLocalFile())
                            .apply {
                                p = activity.nightMode
                                g = activity.swipeMode
                                f = activity.getCachePrefs().getInt(activity.pdfFileName + activity.getPdfKey(), 0)
                                m = true
                                i = activity.isSwipeEnabled()
                                b = (activity.getPdfKey()..activity.pageCount.get()).toList().toIntArray().copyOf()
                                d = PdfTextCallback(activity, 1)
                                h = activity.passwordProvider.get()
                                c = PdfTextCallback(activity, 2)
                                k = activity.themeMode
                                o = activity.autoSpacing
                                n = activity.pageSnap
                            }.load()
                        activity.pdfView.setBackgroundColor(
                            when {
                                activity.themeMode != 0 -> "#2C1D20".toColorInt()
                                activity.nightMode -> Color.BLACK
                                else -> Color.WHITE
                            },
                        )
                        activity.binding.frameLayout.setBackgroundColor(
                            if (activity.nightMode) Color.BLACK else Color.WHITE,
                        )
                        activity.pdfLoaded = true
                    } catch (e: Exception) {
                        Toast.makeText(activity, R.string.no_ans, Toast.LENGTH_LONG).show()
                    }
                }
                activity.pdfView.animate().alpha(1f).setDuration(300L).start()
                activity.pdfView.bringToFront()
                // Setting this to false makes toolbar action 8 refuse with only_ans and lets
                // action 6 open the answer.
                activity.isAnsVisible = false
                activity.displayedName = activity.pdfFileName
            }

            3 -> {
                // Sets the cancel icon and spins the button to 180°.
                activity.binding.toggleButton.setImageResource(R.drawable.baseline_cancel_24)
                activity.binding.toggleButton.animate().rotation(180f).setDuration(150L).start()
            }

            else -> {
                // Runs after toolbar action 3 turns rotation off: the chart icon returns and the
                // button spins from 90° back to 0°.
                activity.binding.toggleButton.setImageResource(R.drawable.baseline_show_chart_24)
                activity.binding.toggleButton.animate().rotation(0f).setDuration(150L).start()
            }
        }
    }
}
