/*
 * Shows the tap-to-save snackbar on the given view after 300 ms.
 */
package app.pdf.ui

import android.view.View
import com.first.puc.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay

suspend fun showSnackbar(view: View) {
    delay(300)
    Snackbar.make(view, R.string.tap_to_save, Snackbar.LENGTH_SHORT).show()
}
