/*
 * Waits 250 ms, then opens MainActivity's confirm dialog for the given files, passing the
 * confirm_delete text and the binding's root view.
 */
package app.pdf.ui

import com.first.puc.MainActivity
import com.first.puc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File

internal class ShowSnackbarLambda(
    private val activity: MainActivity,
    private val items: Set<File>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(250)
        // 短暂延迟后显示确认提示
        val message = activity.getString(R.string.confirm_delete)
        activity.showConfirmDialog(items, message, activity.binding.root)
    }
}
