/*
 * Runs AwaitDownloadServiceLambda only while the activity's lifecycle is at least STARTED. That
 * block never returns normally, so this call lasts until the lifecycle is destroyed and cancels
 * it.
 */
package app.pdf.ui

import androidx.lifecycle.whenStarted
import com.first.puc.SplitPdfActivity
import kotlinx.coroutines.CoroutineScope

internal class LaunchWhenStartedLambda(
    private val activity: SplitPdfActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // 在界面至少处于 STARTED 状态时收集下载服务的事件
        activity.whenStarted(AwaitDownloadServiceLambda(activity))
    }
}
