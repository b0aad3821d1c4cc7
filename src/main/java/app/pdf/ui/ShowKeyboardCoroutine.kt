/*
 * Waits 300 ms. Then, if the dialog still shows and the activity isn't finishing, it focuses and
 * selects the search field and requests the soft keyboard.
 */
package app.pdf.ui

import android.app.Dialog
import android.view.inputmethod.InputMethodManager
import com.first.puc.PdfTextActivity
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.delay

suspend fun showKeyboard(dialog: Dialog, activity: PdfTextActivity, searchInput: TextInputEditText) {
    delay(300)
    if (!dialog.isShowing || activity.isFinishing) return

    // requestFocus has no effect on a non-focusable view, hence these first.
    searchInput.isFocusable = true
    searchInput.isFocusableInTouchMode = true
    searchInput.requestFocus()
    searchInput.selectAll()

    (activity.inputMethodManager as InputMethodManager).showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
}
