/*
 * Returns one value from PdfTextActivity, chosen by the id fixed at construction. The value can be
 * the preferences, the input method service, a themed context, an intent extra or a file under
 * filesDir. One class can thus back many no-argument providers, each with its own id.
 */
package app.pdf.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.inputmethod.InputMethodManager
import com.first.puc.PdfTextActivity
import com.first.puc.R
import java.io.File

internal class PdfTextProvider(
    private val activity: PdfTextActivity,
    private val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any = when (id) {
        0 -> activity.getSharedPreferences("pdfPrefs", Context.MODE_PRIVATE)
        1 -> activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        2 -> {
            val themeRes = if (activity.isDark) R.style.Theme_PUC_Dark else R.style.Theme_PUC_Light
            ContextThemeWrapper(activity, themeRes)
        }
        // A missing extra becomes the text "null" through toString(), not a null value.
        3 -> activity.intent.getStringExtra("name").toString()
        4 -> activity.intent.getStringExtra("prefix").toString()
        5 -> activity.intent.getStringExtra("suffix").toString()
        // A missing int extra gives 0.
        6 -> activity.intent.getIntExtra("s1", 0)
        7 -> activity.intent.getIntExtra("s2", 0)
        8 -> activity.intent.getIntExtra("e1", 0)
        9 -> activity.intent.getIntExtra("e2", 0)
        // Id 10 gives pdfFileName's file; 11 and every other id fall through to ansPdfName's file.
        10 -> File(activity.filesDir, activity.pdfFileName)
        else -> File(activity.filesDir, activity.ansPdfName)
    }
}
