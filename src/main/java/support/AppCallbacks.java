/*
 * Reads DownloadService.stateStore once and, only for a DownloadProgress, sends the service a
 * cancel intent through startService. The intent carries that state's file name; every other state
 * leaves the service untouched.
 */
package support;

import android.app.Activity;
import android.content.Intent;

import app.pdf.ui.DownloadProgress;
import app.pdf.ui.DownloadState;

import com.first.puc.DownloadService;

public class AppCallbacks {

    /**
     * Stops the running download the way the notification's cancel action does: the service's
     * cancel intent for the file being downloaded. With no download running, nothing is sent.
     */
    public static void stopDownloadService(Activity activity) {
        DownloadState state = DownloadService.stateStore.getValue();
        if (state instanceof DownloadProgress) {
            Intent cancelIntent = new Intent(activity, DownloadService.class);
            cancelIntent.setAction("action_download_cancel");
            // The name comes from the progress state, so the cancel names the file being reported.
            cancelIntent.putExtra("extra_file_name", ((DownloadProgress) state).fileName);
            activity.startService(cancelIntent);
        }
    }
}
