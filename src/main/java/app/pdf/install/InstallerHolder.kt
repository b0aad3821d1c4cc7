/*
 * Holds one object in `value` and uses `kind` to decide how every method treats it. Each
 * constructor pairs a fixed kind with a matching object, such as a ContentInfo builder or result,
 * an accessibility or emoji helper, or a ConnectionPool. Callers must only use the methods that
 * match the stored kind, because each method casts `value` without checking it. As a
 * FlowCollector, it receives DownloadState values through emit and updates one of three PDF
 * activities, chosen by kind 5, 6 or any other kind. Method c uses kind 11 for a DrawerLayout, and
 * any other kind for a SwipeDismissBehavior.
 */
package app.pdf.install

import androidx.core.view.ContentInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.profileinstaller.ProfileInstallReceiver
import com.first.puc.PdfTextActivity
import com.first.puc.PdfViewerActivity
import com.first.puc.R
import com.first.puc.SplitPdfActivity
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.PdfDocument
import app.pdf.ui.DownloadCanceled as DownloadCancelled
import app.pdf.ui.DownloadComplete
import app.pdf.ui.DownloadFailed
import app.pdf.ui.DownloadProgress
import app.IdleState as DownloadReset
import app.pdf.ui.DownloadState
import java.io.File
import java.io.FileNotFoundException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ConnectionPool

// kind selects which role this holder plays and what `value` wraps
class InstallerHolder : FlowCollector<DownloadState> {
    /**
     * Fixed at construction. It is the only thing that decides which cast handleState and c apply
     * to `value`, and which constructor-built object the other methods expect.
     */
    val kind:Int
    /**
     * Untyped payload whose real class follows from kind. A mismatched kind makes any casting
     * method throw ClassCastException.
     */
    var value:Any? = null
    constructor(kind:Int){
        this.kind = kind
    }

    constructor(kind:Int,value:Any?) : this(kind){
        this.value = value
    }

    /**
     * Kind 1 holds a mutable platform ContentInfo.Builder. i, m and setExtras change it in place,
     * and build finishes it.
     */
    constructor(clip:ClipData,source:Int) : this(1,ContentInfo.Builder(clip, source))

    /**
     * Kind 2 holds a finished ContentInfo, which toString and the accessors g, j, b and e read.
     */
    constructor(content:ContentInfo) : this(2,content)

    /**
     * Kind 4 holds a fresh AccessibilityNodeProviderCompat. The lookups below only ever answer
     * null.
     */
    constructor() : this(4) {
        value = AccessibilityNodeProviderCompat()
    }

    /**
     * Kind 8 bundles the content uri, its description and an optional link uri into one
     * InputContentInfoCompat.
     */
    constructor(uri:Uri, description:ClipDescription, linkUri:Uri?) : this(8,
        InputContentInfoCompat(uri, description, linkUri))

    /**
     * Kind 13 attaches an emoji helper to the given TextView. Kind 12 below does the same for an
     * EditText.
     */
    constructor(view:TextView) : this(13,EmojiTextViewHelper(view))

    constructor(text:EditText) : this(12, EmojiEditTextHelper(text))

    /**
     * Kind 15 keeps the initializer array itself, not a copy made here.
     */
    constructor(initializers:Array<ViewModelInitializer<*>>) : this(15,initializers)


    /**
     * i, m and setExtras each change the kind-1 builder and return nothing, so calls can come in
     * any order before build.
     */
    fun i(uri:Uri) {
        (value as ContentInfo.Builder).setLinkUri(uri)
    }

    fun m(flags:Int) {
        (value as ContentInfo.Builder).setFlags(flags)
    }
 
    fun setExtras(extras:Bundle?) {
        (value as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * Builds the platform ContentInfo from the kind-1 builder and converts it to the compat type.
     * Later setter calls still change the builder, not the object already returned.
     */
    fun build():ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((value as ContentInfo.Builder).build())
    }

    /**
     * Only kind 2 prints its wrapped ContentInfo inside "ContentInfoCompat{...}". Every other kind
     * falls back to the default object string.
     */
    override fun toString():String {
        if(kind==2)
        return "ContentInfoCompat{"+value as ContentInfo+"}"
        else return super.toString()
    }

    /**
     * g, j, b and e all assume kind 2. They return the wrapped ContentInfo itself, or its source,
     * clip or flags.
     */
    fun g(): ContentInfo {
        return value as ContentInfo
    }

    fun j(): Int {
        return (value as ContentInfo).source
    }

    fun b(): ClipData {
        return (value as ContentInfo).clip
    }

    fun e(): Int {
        return (value as ContentInfo).flags
    }

    companion object {
        /**
         * Builds a kind-3 holder around a platform CollectionItemInfo that carries the given row
         * and column position, spans and heading and selected flags.
         */
        @JvmStatic
        fun ofCollectionItem(rowIndex:Int,rowSpan:Int,columnIndex:Int,columnSpan:Int,heading:Boolean,selected:Boolean):InstallerHolder{
            return InstallerHolder(3,AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected))
        }
    }

    /**
     * Stores a new OkHttp ConnectionPool with default settings under kind 29.
     */
    constructor(i:Int,j:Int,k:Int,l:Int,first:Boolean,second:Boolean,value:Any?) :
            this(29, ConnectionPool())

    /**
     * Opens the File in `value` read-only and passes the descriptor and optional password to
     * PdfiumCore. A missing file throws FileNotFoundException before Pdfium is called.
     */
    @Throws(FileNotFoundException::class)
    fun d(core: PdfiumCore, password: String?): PdfDocument {
        return core.newDocument(ParcelFileDescriptor.open(value as File, ParcelFileDescriptor.MODE_READ_ONLY), password)
    }

    /**
     * Each state a flow delivers goes straight to handleState. The next emission waits until this
     * call returns, including any suspension inside it.
     */
    override suspend fun emit(state: DownloadState) {
        // runs the suspending handler with the caller's continuation
        return handleState(state)
    }

    /**
     * Reports every accessibility action as not handled.
     */
    fun handleAction(i:Int, i2:Int, bundle:Bundle?):Boolean { return false }


    /**
     * Writes one fixed diagnostic line under the ProfileInstaller log tag.
     */
    fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Turns a profile-install result code into a log line, then stores the code as the broadcast
     * result on the kind's ProfileInstallReceiver.
     */
    fun h(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with data cast to the Throwable to attach.
        // Any code missing from the table, such as 9, logs an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Both lookups always return null, so no virtual node or focus target is supplied.
     */
    fun getDefaultEntry(virtualViewId:Int):AccessibilityNodeInfoCompat? {
        return null
    }

    fun getDefaultAltEntry(focus:Int):AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Dismisses `view` programmatically. It returns true only when it acted, and false when the
     * drawer or behavior refuses.
     */
    fun c(view:View):Boolean {
        when( kind) {
            11-> {
                val drawerLayout = value as DrawerLayout
                val child = view
                // Nothing happens when the drawer is already closed, or when its lock mode is 2.
                if (!drawerLayout.isDrawerOpen(child) || drawerLayout.getDrawerLockMode(child) == 2) {
                    return false
                }


                // The second argument asks for an animated close.
                drawerLayout.closeDrawer(child, true)
                return true
            }
            else -> {
                // Every kind except 11 must hold a SwipeDismissBehavior whose type parameter is
                // erased. The cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                val swipeDismissBehavior = value as SwipeDismissBehavior<View>
            if (!swipeDismissBehavior.canSwipeDismissView( view))
                return false


            // A layout direction of 1 means right-to-left. The view moves left (negative offset)
            // for direction 0 in RTL or direction 1 in LTR, and right otherwise. For example, a
            // 300 px view moves by -300 or +300.
            val invert =  view.getLayoutDirection() == 1
            val j = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
            val isRtl =
                (j == 0 && invert)||
                        (j == 1 && !invert)
            var targetX:Int = if (isRtl) -view.getWidth() else view.getWidth()
            // Shifts the view one full width off its place and hides it, then tells any registered
            // listener that the view is dismissed.
            view.offsetLeftAndRight(targetX)
            view.setAlpha(0.0f)
            val listener = swipeDismissBehavior.listener
            if(listener != null)
            listener.onDismiss(view)
        }
        }

        return true
    }

    /**
     * Maps each download state to UI changes on the activity chosen by kind. Unknown states fall
     * through and do nothing.
     */
    suspend fun handleState(n: DownloadState) {
        when( kind ){
            5 ->{
                val activity = value as PdfTextActivity
                // While this activity flag is set, every state is dropped, even completion and
                // failure.
                if (activity.ignoreUpdates) {
                    return
                }
                if (n is DownloadProgress) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.progressInd.progress = n.progress
                    // Progress 42 shows "42%" next to the indicator.
                    activity.progressText.text = "${n.progress}%"
                } else if (n is DownloadComplete) {
                    activity.isDownloading = false
                    activity.binding.openButton.isEnabled = true
                    activity.progressBar.visibility = View.GONE

                    val file = File(activity.filesDir, n.fileName)
                    // File.length is 0 both for an empty file and for a missing one. Either case
                    // counts as a failed download.
                    if (file.length() > 0) {
                        Toast.makeText(activity, 2131820634, Toast.LENGTH_SHORT).show()
                        // Names starting with "ans" open the answer view, and any other name opens
                        // the paper.
                        if (n.fileName.startsWith("ans")) {
                            activity.openAnswer()
                        } else
                            activity.openPdf()

                        activity.invalidateOptionsMenu()
                    } else {
                        // Removes the empty file before offering a retry that reuses the completed
                        // state.
                        file.delete()
                        val snackbar = Snackbar.make(activity.themedContext(), activity.binding.root, "Server Error", Snackbar.LENGTH_LONG)
                        snackbar.setAction(R.string.retry) { activity.retryDownload(n) }
                        snackbar.show()
                    }
                } else if (n is DownloadFailed) {
                    activity.isDownloading = false
                    // The open button stays enabled after a failure only when a document is
                    // already loaded.
                    if(activity.currentDocument==null)
                        activity.binding.openButton.isEnabled = false
                    activity.progressBar.visibility = View.GONE

                    val message = n.errorMessage
                    val snackbar = Snackbar.make(activity.themedContext(), activity.binding.root, message, Snackbar.LENGTH_LONG)
                    snackbar.setAction(R.string.retry) { activity.retryDownload(n) }
                    snackbar.show()
                } else if (n is DownloadReset) {
                    activity.progressBar.visibility = View.GONE
                    activity.progressInd.progress = 0
                    activity.progressText.text = "0%"
                }
                else if (n is DownloadCancelled) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE

                    Toast.makeText(activity, 2131820633, Toast.LENGTH_SHORT).show()


                    // With a document loaded, the activity stays open and its title returns to the
                    // answer or paper title. Otherwise it closes.
                    if(activity.currentDocument!=null)
                        activity.supportActionBar?.setTitle(
                        if (activity.isAnsVisible)
                            activity.answerTitle
                        else
                            activity.paperTitle
                    )
                    else {
                        // Suspends 600 ms before finishing, which also holds back later emissions
                        // from this flow.
                        delay(600)
                        activity.finish()
                    }


                }
            }
            // The viewer only tracks bar progress, with no percentage text and no ignore flag.
            6 ->{
                val activity = value as PdfViewerActivity
                if (n is DownloadProgress) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.progressBar.progress = n.progress
                } else if (n is DownloadComplete) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE

                    val file = File(activity.filesDir, n.fileName)
                    // Same empty-file rule as above, but it always opens the single PDF.
                    if (file.length() > 0) {
                        Toast.makeText(activity, 2131820634, Toast.LENGTH_SHORT).show()
                        activity.openPdf()
                        activity.invalidateOptionsMenu()
                    } else {
                        file.delete()
                        val snackbar = Snackbar.make(activity.getThemedContext(), activity.binding.root, "Server Error", Snackbar.LENGTH_LONG)
                        snackbar.setAction(R.string.retry) { activity.retryDownload(n) }
                        snackbar.show()
                    }
                } else if (n is DownloadFailed) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    val message = n.errorMessage
                    val snackbar = Snackbar.make(activity.getThemedContext(), activity.binding.root, message, Snackbar.LENGTH_LONG)
                    snackbar.setAction(R.string.retry) { activity.retryDownload(n) }
                    snackbar.show()
                } else if (n is DownloadReset) {
                    activity.progressBar.visibility = View.GONE
                    activity.progressBar.progress = 0
                }
                else if (n is DownloadCancelled) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    Toast.makeText(activity, 2131820633, Toast.LENGTH_SHORT).show()


                    // keepOpen alone decides whether a cancelled viewer stays open and restores
                    // its title.
                    if(activity.keepOpen)
                        activity.supportActionBar?.setTitle(activity.pdfTitle)
                    else {
                        delay(600)
                         activity.finish()
                    }


                }
            }
            else ->{
                // Every kind other than 5 and 6 reaches this branch and must hold a
                // SplitPdfActivity.
                val activity = value as SplitPdfActivity
                if (n is DownloadProgress) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.progressBar.progress = n.progress
                } else if (n is DownloadComplete) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    // The completed name is stored on the activity so openAnswer or openPdf can
                    // read it, then it is replaced with "abc" after opening.
                    activity.fileName = n.fileName

                    val file = File(activity.filesDir, activity.fileName)
                    if (file.length() > 0) {
                        Toast.makeText(activity, 2131820634, Toast.LENGTH_SHORT).show()
                        if (activity.fileName.startsWith("ans"))
                            activity.openAnswer()
                        else
                            activity.openPdf()

                        activity.fileName = "abc"
                    } else {
                        file.delete()
                        val snackbar = Snackbar.make(activity.binding.root, "Server Error", Snackbar.LENGTH_LONG)
                        // Retry after an empty file takes no argument here, unlike the failure
                        // path, which passes the state.
                        snackbar.setAction(R.string.retry) { activity.retryDownload() }
                        snackbar.show()
                    }
                } else if (n is DownloadFailed) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    val str = n.errorMessage
                    val snackbar = Snackbar.make(activity.binding.root, str, Snackbar.LENGTH_LONG)
                    snackbar.setAction(R.string.retry) { activity.retryDownload(n) }
                    snackbar.show()
                } else if (n is DownloadReset) {
                    activity.progressBar.visibility = View.GONE
                } else if (n is DownloadCancelled) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    Toast.makeText(activity, 2131820633, Toast.LENGTH_SHORT).show()
                    // A cancelled split always closes after a 600 ms suspension, whatever document
                    // is showing.
                    delay(600)
                    activity.finish()
                }
            }
        }
    }




}
