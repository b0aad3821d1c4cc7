/*
 * Maps an integer kind to one value taken from the viewer activity: an intent extra, a file in
 * filesDir, the input method service, preferences, or a themed context. Callers must cast the Any?
 * result to the type that kind yields.
 */
package app.pdf.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.inputmethod.InputMethodManager
import com.first.puc.PdfViewerActivity
import com.first.puc.R
import java.io.File

class PdfExtrasSupplier(
    val activity: PdfViewerActivity,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Kinds 3 to 6 give 0 when the extra is missing. Any kind outside 0 to 10, negatives included,
     * gets the themed wrapper.
     */
    override fun invoke(): Any? = when (kind) {
        // toString() on a missing extra gives the text "null", not null.
        0 -> activity.intent.getStringExtra("name").toString()
        1 -> activity.intent.getStringExtra("prefix").toString()
        2 -> activity.intent.getStringExtra("suffix").toString()
        3 -> activity.intent.getIntExtra("s1", 0)
        4 -> activity.intent.getIntExtra("e1", 0)
        5 -> activity.intent.getIntExtra("s2", 0)
        6 -> activity.intent.getIntExtra("e2", 0)
        7 -> File(activity.filesDir, activity.pdfFileName)
        8 -> activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        9 -> activity.getSharedPreferences("pdfPrefs", Context.MODE_PRIVATE)
        10 -> activity.intent.getBooleanExtra("belowLayout", false)
        else -> ContextThemeWrapper(
            activity,
            if (activity.isDarkTheme) R.style.Theme_Pdf_Dark else R.style.Theme_Pdf_Light
        )
    }
}
