/*
 * Runs one UI step on the PDF viewer activity, chosen by the integer code fixed at construction.
 * Codes 0 and 2 configure, load and reveal either the main viewer, read from a cache file, or the
 * alternate viewer, read from an asset. Each of those is guarded by a loaded flag on the activity.
 * Both then record which file is displayed and whether the alternate is in front. Code 1 animates
 * hiding the bottom layout, and code 3 versus every other value flips the menu button's icon and
 * rotation.
 */
package app.pdf.ui

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.first.puc.PdfViewerActivity
import com.first.puc.R
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

class PdfViewerRunnable(private val activity: PdfViewerActivity, private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            0 -> {
                // Each viewer is configured once; if loading fails, pdfLoaded stays false and the
                // next run retries.
                if (!activity.pdfLoaded) {
                    try {
                        val pdfFile = activity.cacheFileProvider.value
                        val configurator = activity.pdfView.fromFile(pdfFile)
                        // Configure the viewer from the activity's settings, then open it.
                        configurator.p = activity.nightMode
                        configurator.g = activity.swipeHorizontal
                        val preferences = activity.getPreferences()
                        // Restores the saved page, keyed by the file name with the page offset's
                        // string form appended; with no saved entry the viewer starts at 0.
                        configurator.f = preferences.getInt(activity.pdfFileName + activity.getPageOffset(), 0)
                        configurator.m = true
                        // Passes a copy, so later edits to the activity's page array cannot change
                        // what this viewer was given.
                        configurator.b = activity.pageNumbers.copyOf()
                        configurator.i = activity.isSwipeEnabled()
                        configurator.h = activity.passwordProvider.value
                        configurator.d = PdfViewerCallbacks(activity, 0)
                        configurator.c = PdfViewerCallbacks(activity, 1)
                        configurator.k = activity.themeMode
                        configurator.o = activity.pageSnap
                        configurator.n = activity.pageFling
                        configurator.load()
                        activity.pdfView.setBackgroundColor(
                            when {
                                // A nonzero themeMode wins over night mode: themeMode 1 with
                                // nightMode true still gets the fixed theme color, not black.
                                activity.themeMode != 0 -> Color.parseColor("#2C1D20")
                                activity.nightMode -> Color.BLACK
                                else -> Color.WHITE
                            }
                        )
                        // The surrounding frame follows night mode only and ignores themeMode.
                        activity.binding.frameLayout.setBackgroundColor(if (activity.nightMode) Color.BLACK else Color.WHITE)
                        // Set last, so an exception from load or from coloring leaves the flag
                        // false.
                        activity.pdfLoaded = true
                    } catch (e: Exception) {
                        // After the toast, execution continues below, so the viewer is still faded
                        // in and recorded as displayed.
                        Toast.makeText(activity, R.string.file_not_available, Toast.LENGTH_LONG).show()
                    }
                }
                activity.displayedFileName = activity.pdfFileName
                activity.usingAlternate = false
                // Fades in over 300 ms, then raises this viewer above its siblings in the parent.
                activity.pdfView.animate().alpha(1f).setDuration(300).start()
                activity.pdfView.bringToFront()
            }

            1 -> {
                val durationTransition = AutoTransition()
                durationTransition.setDuration(350L)
                // The root must be a RelativeLayout or this cast throws; the visibility change
                // below is then animated over 350 ms.
                TransitionManager.beginDelayedTransition(
                    activity.binding.root as RelativeLayout,
                    durationTransition
                )
                activity.binding.bottomLayout.visibility = View.GONE
            }

            2 -> {
                if (!activity.ansPdfLoaded) {
                    try {
                        // A missing asset makes open throw, which the catch below turns into the
                        // same toast.
                        val configurator = activity.anspdfView
                            .fromStream(activity.assets.open(activity.altPdfFileName))
                        // Configure the viewer from the activity's settings, then open it.
                        configurator.p = activity.nightMode
                        configurator.g = activity.swipeHorizontal
                        // Here the saved-page key uses the first page instead of the page offset.
                        configurator.f =
                            activity.getPreferences().getInt(activity.altPdfFileName + activity.getFirstPage(), 0)
                        configurator.m = true
                        // Inclusive range: first page 3 and last page 6 give [3, 4, 5, 6]; a first
                        // page above the last gives an empty array.
                        val pageNumbersList: IntRange = activity.getFirstPage()..activity.lastPage.value
                        configurator.b = pageNumbersList.toList().toIntArray()
                        configurator.i = activity.isSwipeEnabled()
                        configurator.h = activity.passwordProvider.value
                        configurator.c = PdfViewerCallbacks(activity, 2)
                        configurator.k = activity.themeMode
                        configurator.o = activity.pageSnap
                        configurator.n = activity.pageFling
                        configurator.load()
                        activity.anspdfView.setBackgroundColor(
                            when {
                                activity.themeMode != 0 -> Color.parseColor("#2C1D20")
                                activity.nightMode -> Color.BLACK
                                else -> Color.WHITE
                            }
                        )
                        activity.binding.frameLayout.setBackgroundColor(if (activity.nightMode) Color.BLACK else Color.WHITE)
                        activity.ansPdfLoaded = true
                    } catch (e2: Exception) {
                        Toast.makeText(activity, R.string.file_not_available, Toast.LENGTH_LONG).show()
                    }
                }
                activity.displayedFileName = activity.altPdfFileName
                activity.usingAlternate = true
                activity.anspdfView.animate().alpha(1f).setDuration(300).start()
                activity.anspdfView.bringToFront()
                // The title is set only when the activity has a support action bar.
                activity.supportActionBar?.setTitle(activity.altPdfLoadTarget)
            }

            3 -> {
                activity.binding.menuButton.setImageResource(R.drawable.bottom_menu_icon)
                // Code 3 restores the plain icon and turns back to 0 degrees over 150 ms.
                activity.binding.menuButton.animate().rotation(0f).setDuration(150).start()
            }

            else -> {
                activity.binding.menuButton.setImageResource(R.drawable.bottom_menu_icon_rotated)
                // Any other code shows the rotated icon and turns to 180 degrees.
                activity.binding.menuButton.animate().rotation(180f).setDuration(150).start()
            }
        }
    }
}
