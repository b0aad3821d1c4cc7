/*
 * Adds two launcher shortcuts to MainActivity, but only when the ShortcutManager reports no
 * dynamic shortcuts yet. The two shortcuts differ only in label, icon and the "shortcut" extra (0
 * or 1). Both then go to ShortcutPublisher on the main dispatcher.
 */
package app.pdf.ui

import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.first.puc.MainActivity
import com.first.puc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddShortcutsLambda(
    private val manager: ShortcutManager?,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // 检查动态快捷方式是否为空，如果为空，则添加快捷方式
        val shortcuts = manager?.dynamicShortcuts
        // A null manager also passes this check, so ShortcutPublisher receives the null manager.
        // If shortcuts already exist, nothing is built, so repeated runs add no duplicates.
        if (shortcuts.isNullOrEmpty()) {
            val context = activity
            // 创建第一个快捷方式
            val fullBookShortcut = ShortcutBuilders.builder(context).apply {
                setShortLabel(context.getString(R.string.full_book_shortcut))
                setLongLabel(context.getString(R.string.full_book_shortcut))
                setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_full))
                val intent = Intent(context, MainActivity::class.java)
                intent.action = Intent.ACTION_MAIN
                // MainActivity can read this extra to tell the shortcuts apart: 0 for the
                // full-book one, 1 for the PDF one below.
                intent.putExtra("shortcut", 0)
                // CLEAR_TASK takes effect only together with NEW_TASK: any existing task is
                // cleared and MainActivity becomes its new root.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                setIntent(intent)
            }.build()
            // 创建第二个快捷方式
            val pdfShortcut = ShortcutBuilders.builderFor(context).apply {
                setShortLabel(context.getString(R.string.pdf_shortcut))
                setLongLabel(context.getString(R.string.pdf_shortcut))
                setIcon(Icon.createWithResource(context, R.drawable.ic_launcher))
                val intent = Intent(context, MainActivity::class.java)
                intent.action = Intent.ACTION_MAIN
                intent.putExtra("shortcut", 1)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                setIntent(intent)
            }.build()
            withContext(Dispatchers.Main, ShortcutPublisher(manager, pdfShortcut, fullBookShortcut, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
