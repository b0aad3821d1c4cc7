/*
 * After a short delay, shows a single-choice dialog for the app language, with the saved
 * "language" preference preselected. Taps write the chosen code into a shared Ref cell. On OK,
 * ChoiceDialogListener reads that cell together with the saved code, and Cancel does nothing.
 */
package app.pdf.ui

import com.first.puc.MainActivity
import com.first.puc.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LanguagePickerLambda(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        /*
         * 延迟 250 ms 后弹出语言选择对话框。
         */
        delay(250)
        // 获取当前保存的语言代码，如果未保存则默认 "sys"
        val languages = MainActivity.languages
        val savedLangCode = activity.getBasePreferences()
            .getString("language", "sys") ?: "sys"

        /*
         * 通过遍历语言列表查找与 savedLangCode 匹配的索引 selectedIndex；
         * 若未找到则默认使用 0。对话框打开时以此显示当前语言的单选状态。
         */
        var selectedIndex = languages.indexOfFirst { it.code == savedLangCode }
        // An unknown saved code highlights entry 0, but selected still holds the saved code until
        // the user taps an item.
        if (selectedIndex < 0) selectedIndex = 0

        // 构造与对话框列表对应的显示名称数组
        val items = MainActivity.languageNames

        // selected 保存用户在对话框中选择的语言代码，初始值为 savedLangCode
        val selected = Ref.ObjectRef<String>()
        selected.element = savedLangCode

        // 构建并显示对话框，使用 setSingleChoiceItems
        // 支持单选显示与点击回调。
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle(R.string.choose_language)
        // which indexes languages directly, so languageNames must list its names in the same order
        // as languages.
        builder.setSingleChoiceItems(items, selectedIndex) { _, which ->
            // 点击事件更新局部变量 selected
            selected.element = languages[which].code
        }
        // 确认按钮与取消按钮
        builder.setPositiveButton(R.string.ok, ChoiceDialogListener(selected, savedLangCode, activity, 1))
        builder.setNegativeButton(R.string.cancel, NoOpDialogListener())
        builder.show()
    }
}
