/*
 * Collects DownloadService.stateStore with an InstallerHolder for SplitPdfActivity. The Nothing
 * return type means collection never finishes normally; it ends only by cancellation or an
 * exception.
 */
package app.pdf.ui

import app.pdf.install.InstallerHolder
import com.first.puc.DownloadService
import com.first.puc.SplitPdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

internal class AwaitDownloadServiceLambda(
    private val activity: SplitPdfActivity
) : suspend (CoroutineScope) -> Nothing {
    override suspend operator fun invoke(scope: CoroutineScope): Nothing {
        // 持续收集下载服务发出的事件
        DownloadService.stateStore.collect(InstallerHolder(7, activity))
    }
}
