/*
 * Returns one object chosen by kind, with instance cast to the type that kind expects: a system
 * service, a permission launcher, a list, or Unit for unknown kinds. A mismatched instance throws
 * ClassCastException.
 */
package app.pdf.ui

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import com.first.puc.BaseActivity
import com.first.puc.DownloadService
import com.first.puc.MainActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException

class ProviderSupplier(
    val kind: Int,
    val instance: Any,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> (instance as BaseActivity).getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        1 -> (instance as DownloadService).getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        // Must run before the activity is started. The empty callback discards the permission
        // result.
        2 -> (instance as MainActivity).registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        // An SSLPeerUnverifiedException from the supplier yields an empty list. Other exceptions
        // propagate.
        3 -> try {
                (instance as Function0<*>).invoke() as List<*>
            } catch (ignored: SSLPeerUnverifiedException) {
                // Client can't verify server identity.
                emptyList<Any?>()
            }

        4 -> instance as List<*>
        else -> {
            Unit
        }

    }
}
