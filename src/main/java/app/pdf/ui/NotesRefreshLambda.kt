/*
 * Waits 300 ms, then asks NotesActivity to show its error snackbar for the given TextItem.
 */
package app.pdf.ui

import com.first.puc.NotesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class NotesRefreshLambda(
    private val activity: NotesActivity,
    private val adapter: TextItem
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(300)
        activity.showErrorSnackbar(adapter)
    }
}
