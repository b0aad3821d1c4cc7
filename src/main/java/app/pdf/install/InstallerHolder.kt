package app.pdf.install

import N.p_2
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
import androidx.fragment.app.T_2
import androidx.lifecycle.N_2
import androidx.lifecycle.P_2
import androidx.lifecycle.S_2
import androidx.profileinstaller.ProfileInstallReceiver
import com.first.puc.PdfTextActivity
import com.first.puc.PdfViewerActivity
import com.first.puc.SplitPdfActivity
import com.google.android.material.behavior.SwipeDismissBehavior
import com.shockwave.pdfium.PdfiumCore
import download.DownloadCancelled
import app.pdf.ui.DownloadComplete
import app.pdf.ui.DownloadFailed
import app.pdf.ui.DownloadProgress
import download.DownloadReset
import download.DownloadState
import java.io.File
import java.io.FileNotFoundException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import l2.o_2

// kind selects which role this holder plays and what `value` wraps
class InstallerHolder : M.d_2, M.f_2, b2.a_2, p_2, V0.a_2, S_2, I.b_2, c0.d_2, e1.a_2 {
    val kind:Int
    var value:Any? = null
    constructor(kind:Int){
        this.kind = kind
    }

    constructor(kind:Int,value:Any?) : this(kind){
        this.value = value
    }

    /**
     * Kind 1 wraps the built clip and source. Kinds 1, 2, 3, 4, 8, 12, 13, 15, 24 and 29 each fix
     * what `value` holds.
     */
    constructor(clip:ClipData,source:Int) : this(1,M.c.g(clip, source))

    constructor(content:ContentInfo) : this(2,content)

    /**
     * The helper is chosen by API level, 26 and up or below.
     */
    constructor() : this(4) {
        value = if (Build.VERSION.SDK_INT >= 26) N.h_2(this) else N.g(this)
    }

    /**
     * The helper is chosen by API level, 25 and up or below.
     */
    constructor(uri:Uri, description:ClipDescription, linkUri:Uri?) : this(8,
        if (Build.VERSION.SDK_INT >= 25) O.e_2(uri, description, linkUri) else B.n_2(uri, description, linkUri, 5))

    constructor(view:TextView) : this(13,V.g(view))

    constructor(text:EditText) : this(12, B0.c(text))

    constructor(initializers:Array<a0.d_2<*>>) : this(15,initializers)


    /**
     * The builder methods need `value` to be a ContentInfo.Builder, otherwise the cast throws
     * ClassCastException.
     */
    override fun i(uri:Uri) {
        M.c.l(value as ContentInfo.Builder,uri)
    }

    override fun m(flags:Int) {
        M.c.k(value as ContentInfo.Builder,flags)
    }
 
    override fun setExtras(extras:Bundle?) {
        M.c.m(value as ContentInfo.Builder,extras)
    }

    override fun build():M.g {
        return M.g(InstallerHolder((value as ContentInfo.Builder).build()))
    }

    override fun toString():String {
        // Only kind 2 prints the wrapped ContentInfo; other kinds use the default text.
        if(kind==2)
        return "ContentInfoCompat{"+value as ContentInfo+"}"
        else return super.toString()
    }

    /**
     * The ContentInfo getters are valid only for kind 2.
     */
    override fun g(): ContentInfo {
        return value as ContentInfo
    }

    override fun j(): Int {
        return (value as ContentInfo).source
    }

    override fun b(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun e(): Int {
        return (value as ContentInfo).flags
    }

    companion object {
        @JvmStatic
        fun ofCollectionItem(rowIndex:Int,rowSpan:Int,columnIndex:Int,columnSpan:Int,heading:Boolean,selected:Boolean):InstallerHolder{
            return InstallerHolder(3,AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected))
        }
    }

    constructor(i:Int,j:Int,k:Int,l:Int,first:Boolean,second:Boolean,value:j.f_2) :
            this(29, o_2(k2.e_2.l, TimeUnit.MINUTES, l2.e_2.a, h2.g()))

    /**
     * HashMap copies the entries, so later changes to gridRow.a are not seen, and the wrapper
     * rejects writes.
     */
    constructor(gridRow:com.bumptech.glide.g) : this(24, Collections.unmodifiableMap(HashMap(gridRow.a)))

    @Throws(FileNotFoundException::class)
    override fun d(core: PdfiumCore, password: String?): B1.c {
        // Mode 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. A missing file throws
        // FileNotFoundException before the core sees it, and a null password is passed through
        // unchanged.
        return core.h(ParcelFileDescriptor.open(value as File, 268435456), password)
    }

    /**
     * Only valid for kind 15. Each entry whose `a` equals modelClass yields a fresh N_2, and no
     * initializer body is run.
     */
    override fun k(modelClass: Class<*>, extras: a0.c): P_2 {
        @Suppress("UNCHECKED_CAST")
        val initializers = value as Array<a0.d_2<*>>
        var viewModel: N_2? = null
        for (initializer in initializers) {
            if (initializer.a == modelClass) {
                viewModel = N_2()
            }
        }
        // No matching entry means IllegalArgumentException rather than a null result.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel
    }

    /**
     * A suspend function takes its continuation as a trailing argument, so the cast lets the
     * two-argument call supply it. The result, including a suspension marker, must be returned
     * unchanged.
     */
    override fun l(continuation: H1.d_2, state: Any?): Any? {
        // runs the suspending handler with the caller's continuation
        @Suppress("UNCHECKED_CAST")
        val collect = this::handleState as (Any?, Any?) -> Any?
        return collect(state, continuation)
    }

    override fun onCancel() {
        (value as T_2).a()
    }

    fun refreshFragments() {
        val fm = value as androidx.fragment.app.t_2
        fm.s.N()
    }

    fun handleAction(i:Int, i2:Int, bundle:Bundle?):Boolean { return false }


    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun h(code: Int, data: Any?) {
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
        // Codes 6, 7 and 8 are logged as errors with `data` attached, so for them `data` must be a
        // Throwable or null, or the cast throws. Unknown codes log an empty string.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    fun getDefaultEntry(virtualViewId:Int):N.f_2? {
        return null
    }

    fun getDefaultAltEntry(focus:Int):N.f_2? {
        return null
    }

    override fun c(view:View):Boolean {
        when( kind) {
            11-> {
                val drawerLayout = value as DrawerLayout
                val child = view
                // Only a drawer child not in lock mode 2 may be closed; true asks for an animated
                // close.
                if (!DrawerLayout.n(child) || drawerLayout.i(child) == 2) {
                    return false
                }


                drawerLayout.c(child, true)
                return true
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val swipeDismissBehavior = value as SwipeDismissBehavior<View>
            if (!swipeDismissBehavior.v( view))
                return false


            // Layout direction 1 is RTL. Swipe direction 0 under RTL, or 1 under LTR, moves the
            // view left.
            val invert =  view.getLayoutDirection() == 1
            val j = swipeDismissBehavior.j
            val isRtl =
                (j == 0 && invert)||
                        (j == 1 && !invert)
            // For a 300 px wide view this offsets it by -300 or +300, fully off its slot, before
            // hiding it.
            var targetX:Int = if (isRtl) -view.getWidth() else view.getWidth()
            view.offsetLeftAndRight(targetX)
            view.setAlpha(0.0f)
            val listener = swipeDismissBehavior.g
            if(listener != null)
            listener.a(view)
        }
        }

        // Both branches that get past their checks report true.
        return true
    }

    /**
     * Kind 5 drives PdfTextActivity, kind 6 PdfViewerActivity, and any other kind
     * SplitPdfActivity.
     */
    suspend fun handleState(n: DownloadState) {
        when( kind ){
            5 ->{
                val activity = value as PdfTextActivity
                // While this flag is set every state, including completion, is dropped.
                if (activity.ignoreUpdates) {
                    return
                }
                if (n is DownloadProgress) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.progressInd.progress = n.percent
                    activity.progressText.text = "${n.percent}%"
                } else if (n is DownloadComplete) {
                    activity.isDownloading = false
                    activity.binding.openButton.isEnabled = true
                    activity.progressBar.visibility = View.GONE

                    val file = File(activity.filesDir, n.fileName)
                    // File.length() is 0 for a missing file too, so an absent or empty download is
                    // treated as a server error. The file is deleted and a retry is offered.
                    if (file.length() > 0) {
                        Toast.makeText(activity, 2131820634, Toast.LENGTH_SHORT).show()
                        // The "ans" check chooses the answer view over the paper view.
                        if (X1.n_2.f0(n.fileName, "ans", false)) {
                            activity.openAnswer()
                        } else
                            activity.openPdf()

                        // The menu is rebuilt only after a successful open.
                        activity.invalidateOptionsMenu()
                    } else {
                        file.delete()
                        val snackbar = w1.k_2.g(activity.themedContext(), activity.binding.r, "Server Error", 0)
                        snackbar.h(2131820826) { activity.retryDownload(n) }
                        snackbar.j()
                    }
                } else if (n is DownloadFailed) {
                    activity.isDownloading = false
                    // The open button is disabled only when no document is loaded, so a failed
                    // re-download leaves a shown document usable.
                    if(activity.currentDocument==null)
                        activity.binding.openButton.isEnabled = false
                    activity.progressBar.visibility = View.GONE

                    val message = n.message
                    val snackbar = w1.k_2.g(activity.themedContext(), activity.binding.r, message, 0)
                    snackbar.h(2131820826) { activity.retryDownload(n) }
                    snackbar.j()
                } else if (n is DownloadReset) {
                    activity.progressBar.visibility = View.GONE
                    activity.progressInd.progress = 0
                    activity.progressText.text = "0%"
                }
                else if (n is DownloadCancelled) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE

                    Toast.makeText(activity, 2131820633, Toast.LENGTH_SHORT).show()


                    // With a document shown, only its title is restored. Otherwise this handler
                    // suspends 600 ms before finishing the activity.
                    if(activity.currentDocument!=null)
                        activity.l()?.d0(
                        if (activity.showingAnswer)
                            activity.answerTitle
                        else
                            activity.paperTitle
                    )
                    else {
                        delay(600)
                        activity.finish()
                    }


                }
            }
            6 ->{
                val activity = value as PdfViewerActivity
                if (n is DownloadProgress) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.progressBar.progress = n.percent
                } else if (n is DownloadComplete) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE

                    val file = File(activity.filesDir, n.fileName)
                    if (file.length() > 0) {
                        Toast.makeText(activity, 2131820634, Toast.LENGTH_SHORT).show()
                        activity.openPdf()
                        activity.invalidateOptionsMenu()
                    } else {
                        file.delete()
                        val snackbar = w1.k_2.g(activity.themedContext(), activity.binding.r, "Server Error", 0)
                        snackbar.h(2131820826) { activity.retryDownload(n) }
                        snackbar.j()
                    }
                } else if (n is DownloadFailed) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    val message = n.message
                    val snackbar = w1.k_2.g(activity.themedContext(), activity.binding.r, message, 0)
                    snackbar.h(2131820826) { activity.retryDownload(n) }
                    snackbar.j()
                } else if (n is DownloadReset) {
                    activity.progressBar.visibility = View.GONE
                    activity.progressBar.progress = 0
                }
                else if (n is DownloadCancelled) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    Toast.makeText(activity, 2131820633, Toast.LENGTH_SHORT).show()


                    // keepOpen decides between restoring the title and closing the screen.
                    if(activity.keepOpen)
                        activity.l()?.d0(activity.pdfTitle)
                    else {
                        delay(600)
                         activity.finish()
                    }


                }
            }
            else ->{
                val activity = value as SplitPdfActivity
                if (n is DownloadProgress) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.progressBar.progress = n.percent
                } else if (n is DownloadComplete) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    // The name is stored on the activity before the file is built from it, and
                    // reset after opening.
                    activity.fileName = n.fileName

                    val file = File(activity.filesDir, activity.fileName)
                    if (file.length() > 0) {
                        Toast.makeText(activity, 2131820634, Toast.LENGTH_SHORT).show()
                        if (X1.n_2.f0(activity.fileName, "ans", false))
                            activity.openAnswer()
                        else
                            activity.openPdf()

                        activity.fileName = "abc"
                    } else {
                        file.delete()
                        val snackbar = w1.k_2.g(null, activity.binding.r, "Server Error", 0)
                        snackbar.h(2131820826) { activity.retryDownload() }
                        snackbar.j()
                    }
                } else if (n is DownloadFailed) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    val str = n.message
                    val snackbar = w1.k_2.g(null, activity.binding.r, str, 0)
                    snackbar.h(2131820826) { activity.retryDownload(n) }
                    snackbar.j()
                } else if (n is DownloadReset) {
                    activity.progressBar.visibility = View.GONE
                } else if (n is DownloadCancelled) {
                    activity.isDownloading = false
                    activity.progressBar.visibility = View.GONE
                    Toast.makeText(activity, 2131820633, Toast.LENGTH_SHORT).show()
                    // Cancellation here always ends the screen, after a 600 ms suspension.
                    delay(600)
                    activity.finish()
                }
            }
        }
    }




}
