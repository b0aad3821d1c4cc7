/*
 * Downloads a file into app storage as a foreground service. A start intent carrying a URL and a
 * file name launches a coroutine on the IO pool, and a cancel intent with the same file name
 * aborts it. A start is ignored while downloadJob is active. The service keeps the current job,
 * its OkHttp call and timing fields, while static members hold the shared client and the download
 * state flow. Progress is shown in one notification with id 1: startForeground posts it,
 * updateProgressNotification replaces it, and stopDownload or onDestroy removes it. stopDownload
 * also returns the shared state to IdleState.
 */
package com.first.puc;

import androidx.core.app.NotificationCompat;
import androidx.core.content.IntentCompat;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.pdf.ui.DownloadFileCoroutineKt;
import app.pdf.ui.DownloadCoroutineKt;
import app.IdleState;
import app.RequestInterceptor;
import app.pdf.ui.DownloadState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public final class DownloadService extends Service {

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and Dispatchers.IO
     * runs launched work on the IO thread pool.
     */
    public final CoroutineScope serviceScope;
    public final Lazy notificationManagerHolder;
    public Job downloadJob;
    public Call activeRequest;
    /**
     * Identifies the running download; a cancel intent only acts when its file name equals this
     * value.
     */
    public String currentFileName;
    /** The screen that asked for the download, opened by a tap on the notification; null when none was given. */
    public Intent openIntent;
    public long startTime;
    public long lastUpdateTime;
    /**
     * Read when building the notification: a value of 0 or more prints a size, and 0 or less makes
     * the progress bar indeterminate.
     */
    public long totalSize = -1; // Total size in bytes, -1 while unknown

    /**
     * Set true only by a cancel intent for the current file; reset by stopDownload and onDestroy.
     */
    public boolean cancelRequested;

    /**
     * Built once and shared through getClientConfig, with 30 second connect, read and write
     * timeouts, retries on connection failure, and a RequestInterceptor added to every request.
     */
    public final static OkHttpClient serviceState;

    /**
     * Process-wide download state, starting at IdleState; workerConfig exposes it read-only, and
     * getStateStore hands out the writable flow.
     */
    public final static MutableStateFlow<DownloadState> stateStore = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
    public final static StateFlow<DownloadState> workerConfig = FlowKt.asStateFlow(stateStore);

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        TimeUnit u = TimeUnit.SECONDS;

        builder.connectTimeout(30, u);
        builder.readTimeout(30, u);
        builder.writeTimeout(30, u);

        builder.retryOnConnectionFailure(true);

        RequestInterceptor interceptor = new RequestInterceptor(0);

        builder.addInterceptor(interceptor);

        serviceState = builder.build();
    }

    public DownloadService() {
        serviceScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        notificationManagerHolder = LazyKt.lazy(() -> (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("DownloadChannel",
                    "Download Channel",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Channel for download notifications");
            NotificationManager notificationManager = (NotificationManager) notificationManagerHolder.getValue();
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancelling the scope stops launched coroutines; the OkHttp call is cancelled separately
        // so a blocked read is interrupted too.
        CoroutineScopeKt.cancel(serviceScope, null);

        if (this.activeRequest != null) {
            this.activeRequest.cancel();
        }

        ((NotificationManager) notificationManagerHolder.getValue()).cancel(1);

        this.currentFileName = null;
        this.downloadJob = null;
        this.activeRequest = null;
        this.cancelRequested = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent stops the service and clears the notification.
        if (intent == null) {
            stopDownload();
            return START_NOT_STICKY;
        }

        String url = intent.getStringExtra("extra_url");
        String fileName = intent.getStringExtra("extra_file_name");

        // A cancel for a different file, or one that arrives when no job is active, is ignored.
        if ("action_download_cancel".equals(intent.getAction()) && fileName != null) {
            if (fileName.equals(this.currentFileName)) {
                Job job = this.downloadJob;
                if (job != null && job.isActive()) {
                    this.cancelRequested = true;

                    Call request = this.activeRequest;
                    if (request != null) {
                        // The call is cancelled before the job so an in-progress network read ends
                        // at once instead of waiting for the coroutine to notice cancellation.
                        request.cancel();
                    }

                    if (this.downloadJob != null) {
                        this.downloadJob.cancel((CancellationException) null);
                    }
                }
            }
        } else if (url != null && fileName != null && isInsideFilesDir(fileName)) {
            Job job = this.downloadJob;
            // A start request while a download job is still active is dropped.
            if (job == null || !job.isActive()) {
                this.currentFileName = fileName;
                this.openIntent = IntentCompat.getParcelableExtra(intent, "extra_open", Intent.class);

                NotificationCompat.Builder builder = buildProgressNotification(0, 0L, -1L, 0.0);

                Notification notification = builder.build();

                // Promotes the service to the foreground and posts notification 1 at 0% before any
                // bytes arrive.
                startForeground(1, notification);

                File targetFile = new File(this.getFilesDir(), fileName);
                File tempFile = new File(this.getFilesDir(), "temp.pdf");
                // An existing target goes to downloadCoroutine instead of a new download; that
                // launch is not stored in downloadJob.
                if (targetFile.exists()) {
                    BuildersKt.launch(this.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> DownloadCoroutineKt.downloadCoroutine(fileName, this, c));
                } else {
                    // Removes any earlier temp.pdf before the worker is launched.
                    tempFile.delete();
                    long now = System.currentTimeMillis();
                    // Both timestamps start at the same instant before the worker is launched.
                    this.lastUpdateTime = now;
                    this.startTime = now;

                    this.downloadJob = BuildersKt.launch(this.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> DownloadFileCoroutineKt.downloadFileCoroutine(scope, fileName, url, this, tempFile, targetFile, c));
                }
            }
        } else {
            // Reached for a missing URL or file name, or for a name that resolves outside
            // filesDir.
            stopDownload();
        }

        return START_NOT_STICKY;
    }

    public final NotificationCompat.Builder buildProgressNotification(int progress, long downloadedBytes, long etaSeconds, double speedMBps) {
        String sizeText;

        if (this.totalSize >= 0) {
            // Example: totalSize 5,242,880 gives 5.0 MB, and downloadedBytes 1,048,576 then gives
            // the text "1.0 MB / 5.0 MB".
            double totalMB = ((double) this.totalSize) / 1024 / 1024;
            sizeText = String.format("%.1f MB", totalMB);
        } else {
            sizeText = "Unknown";
        }

        String currentMB = formatSize(downloadedBytes);
        String downloadedText = currentMB + " / " + sizeText;

        String etaText;
        if (etaSeconds >= 0) {
            // Integer division: 125 seconds shows "ETA: 2 min", 59 shows "ETA: 59s", and a
            // negative value shows "ETA: --".
            etaText = (etaSeconds >= 60)
                    ? "ETA: " + (etaSeconds / 60) + " min"
                    : "ETA: " + etaSeconds + "s";
        } else {
            etaText = "ETA: --";
        }

        String speedText = (speedMBps > 0)
                ? String.format("%.2f MB/s", speedMBps)
                : "Unknown";

        String line1 = downloadedText + ", " + etaText;
        String line2 = line1 + ", " + speedText;

        // With progress 20, the title reads "Downloading (20%)". The text joins size, ETA and
        // speed, and a speed of 0 or below is shown as Unknown.
        String contentTitle = "Downloading (" + progress + "%)";
        String contentText = line2;

        Intent cancelIntent = new Intent(this, DownloadService.class);

        cancelIntent.setAction("action_download_cancel");
        cancelIntent.putExtra("extra_file_name", this.currentFileName);

        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
        // its file name extra on each rebuild; FLAG_IMMUTABLE stops other apps from filling in the
        // intent.
        PendingIntent cancelPending = PendingIntent.getService(this,777777, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DownloadChannel");

        builder.setSmallIcon(android.R.drawable.stat_sys_download);

        builder.setPriority(NotificationCompat.PRIORITY_LOW);

        // Repeated updates under the same id do not sound or vibrate again.
        builder.setOnlyAlertOnce(true);

        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);

        // A size of 0 still prints "0.0 MB" but gives an indeterminate bar, as -1 does.
        boolean indeterminate = (this.totalSize > 0) ? false : true;

        builder.setProgress(100, progress, indeterminate);

        builder.addAction(R.drawable.baseline_cancel_24, getString(R.string.cancel), cancelPending);
        if (this.openIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, this.openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        return builder;
    }

    public final void stopDownload() {
        NotificationManager handle = (NotificationManager) notificationManagerHolder.getValue();
        handle.cancel(1);
        // Removes the notification along with leaving foreground mode, then stopSelf stops the
        // service.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
        // Fields are cleared right after stopSelf; the instance lives until onDestroy, which
        // clears them again.
        this.currentFileName = null;
        this.downloadJob = null;
        this.activeRequest = null;
        this.cancelRequested = false;

        IdleState idleState = IdleState.INSTANCE;

        MutableStateFlow<DownloadState> state = stateStore;
        // Set on the main thread, where the screens collect: a download's worker calls this right
        // after publishing the end state, and IdleState set at once would replace that state
        // before the screens see it.
        new Handler(Looper.getMainLooper()).post(() -> state.setValue(idleState));
    }

    private boolean isInsideFilesDir(String fileName) {
        try {
            String basePath = this.getFilesDir().getCanonicalPath();
            String targetPath = new File(basePath, fileName).getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links. Adding the separator rejects the
            // directory itself and sibling directories that share its prefix, so "a.pdf" passes
            // while "../x", "." or a path into "files2" fail.
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

    public static String formatSize(long bytes) {
        // Example: 1,572,864 bytes gives "1.5 MB". String.format uses the default locale, so the
        // decimal mark can be a comma.
        return (bytes < 0) ? "Unknown" : String.format("%.1f MB", (double)bytes / 1024 / 1024);
    }

    public static final OkHttpClient getClientConfig() {
        return serviceState;
    }

    public static final MutableStateFlow<DownloadState> getStateStore() {
        return stateStore;
    }

    public static final void setActiveRequest(DownloadService service, Call request) {
        // Stored so a cancel intent can abort the in-flight call directly.
        service.activeRequest = request;
    }

    public static final void updateProgressNotification(DownloadService service, int progress, long downloadedBytes, long etaSeconds, double speedMBps) {
        NotificationManager manager = (NotificationManager) service.notificationManagerHolder.getValue();
        NotificationCompat.Builder builder = service.buildProgressNotification(progress, downloadedBytes, etaSeconds, speedMBps);

        Notification notification = builder.build();

        // Replaces the notification posted by startForeground, since both use id 1.
        manager.notify(1, notification);
    }
}
