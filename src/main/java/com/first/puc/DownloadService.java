package com.first.puc;

import B.n_2;

import E.h_2;

import H1.a_2;
import H1.b_2;
import H1.i_2;
import H1.j_2;

import Q1.g;

import Z1.N_2;
import Z1.O_2;
import Z1.Q_2;
import Z1.W_2;
import Z1.b0_2;
import Z1.c0_2;
import Z1.t_2;
import Z1.z_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.DownloadTask;
import app.ExistingFileTask;
import app.IdleState;
import app.RequestInterceptor;

import b2.c;

import d2.d_2;

import h2.q_2;
import h2.r_2;

import i2.e_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import l2.m_2;

/**
 * Runs at most one download at a time. Notification id 1 is shared by startForeground, the
 * progress updates and every cancel call.
 */
public final class DownloadService extends Service {

    public final d_2 serviceScope;
    public final D1.e_2 notificationManagerHolder;
    public b0_2 downloadJob;
    public m_2 activeRequest;
    public String currentFileName;
    public long startTime;
    public long lastUpdateTime;
    public long totalSize = -1; // Total size in bytes, -1 while unknown

    public boolean cancelRequested;

    public final static r_2 serviceState;

    public final static c stateStore = new c(IdleState.INSTANCE);
    public final static h_2 workerConfig = new h_2(21, stateStore);

    static {
        q_2 builder = new q_2();

        TimeUnit u = TimeUnit.SECONDS;

        g.e(u, "unit");

        builder.s = e_2.b();
        builder.t = e_2.b();
        builder.u = e_2.b();

        builder.f = true;

        RequestInterceptor interceptor = new RequestInterceptor(0);

        builder.c_2.add(interceptor);

        serviceState = new r_2(builder);
    }

    public DownloadService() {
        i_2 coroutineContext = new c0_2();

        a_2 ctx = z_2.b;
        g.e(ctx, "context");

        if (ctx != j_2.f) {
            coroutineContext = (i_2) ctx.i(coroutineContext, new b_2(1));
        }

        // onDestroy throws unless this context holds an element under Z1.q_2.g, so a Q_2 is added
        // whenever that lookup finds none.
        serviceScope = new d_2(coroutineContext.c(Z1.q_2.g) == null ? coroutineContext.f(new Q_2()) : coroutineContext);
        notificationManagerHolder = new D1.e_2(() -> (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE));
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
            NotificationManager notificationManager = (NotificationManager) notificationManagerHolder.a();
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        N_2 scopeJob = (N_2) serviceScope.f.c(Z1.q_2.g);

        if (scopeJob == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + serviceScope).toString());
        }

        ((W_2) scopeJob).p(new O_2(((W_2) scopeJob).r(), null, (W_2) scopeJob));

        if (this.activeRequest != null) {
            this.activeRequest.b();
        }

        ((NotificationManager) notificationManagerHolder.a()).cancel(1);

        this.currentFileName = null;
        this.downloadJob = null;
        this.activeRequest = null;
        this.cancelRequested = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent resumes nothing and stops the service. START_NOT_STICKY is returned on
        // every path.
        if (intent == null) {
            stopDownload();
            return START_NOT_STICKY;
        }

        String url = intent.getStringExtra("extra_url");
        String fileName = intent.getStringExtra("extra_file_name");

        // A cancel applies only when its file name equals the current download and the job is
        // still active; cancels for any other name are ignored.
        if ("action_download_cancel".equals(intent.getAction()) && fileName != null) {
            if (fileName.equals(this.currentFileName)) {
                W_2 job = this.downloadJob;
                if (job != null && job.a()) {
                    // The flag is raised before the request and the job are cancelled, so it is
                    // already true when the job is cancelled.
                    this.cancelRequested = true;

                    m_2 request = this.activeRequest;
                    if (request != null) {
                        request.b();
                    }

                    if (this.downloadJob != null) {
                        t_2.a(this.downloadJob);
                    }
                }
            }
        } else if (url != null && fileName != null && isInsideFilesDir(fileName)) {
            W_2 job = this.downloadJob;
            // While a job is active, a new start request is ignored and the service keeps running.
            if (job == null || !job.a()) {
                this.currentFileName = fileName;

                B.j_2 notification = buildProgressNotification(0, 0L, -1L, 0.0);

                n_2 notiBuilder = new n_2(notification);
                Notification.Builder macroBuilder = (Notification.Builder) notiBuilder.g_2;

                // Foreground is entered before any work is launched, as Android 8 and later
                // require for a service started with startForegroundService.
                startForeground(1, (Build.VERSION.SDK_INT >= 26) ? macroBuilder.build() : macroBuilder.build());

                File targetFile = new File(this.getFilesDir(), fileName);
                File tempFile = new File(this.getFilesDir(), "temp.pdf");
                if (targetFile.exists()) {
                    // This branch leaves downloadJob unset, so a cancel for this file finds no
                    // active job.
                    t_2.h(this.serviceScope, null, new ExistingFileTask(fileName, this, null), 3);
                } else {
                    // temp.pdf is one fixed name and is deleted before every fresh download. Only
                    // one job runs at a time, so no two jobs write to it together.
                    tempFile.delete();
                    long now = System.currentTimeMillis();
                    this.lastUpdateTime = now;
                    this.startTime = now;

                    this.downloadJob = t_2.h(this.serviceScope, null, new DownloadTask(fileName, url, this, tempFile, targetFile, null), 3);
                }
            }
        } else {
            // A missing url or file name, or a name that resolves outside getFilesDir, stops the
            // service and resets the state to IdleState.
            stopDownload();
        }

        return START_NOT_STICKY;
    }

    public final B.j_2 buildProgressNotification(int progress, long downloadedBytes, long etaSeconds, double speedMBps) {
        String sizeText;

        // Example: a totalSize of 5,242,880 gives "5.0 MB"; -1 gives "Unknown".
        if (this.totalSize >= 0) {
            double totalMB = ((double) this.totalSize) / 1024 / 1024;
            sizeText = String.format("%.1f MB", totalMB);
        } else {
            sizeText = "Unknown";
        }

        String currentMB = formatSize(downloadedBytes);
        String downloadedText = currentMB + " / " + sizeText;

        String etaText;
        if (etaSeconds >= 0) {
            // Only whole minutes are shown: 125 seconds gives "ETA: 2 min", and a negative value
            // gives "ETA: --".
            etaText = (etaSeconds >= 60)
                    ? "ETA: " + (etaSeconds / 60) + " min"
                    : "ETA: " + etaSeconds + "s";
        } else {
            etaText = "ETA: --";
        }

        // A speed of zero or less shows "Unknown".
        String speedText = (speedMBps > 0)
                ? String.format("%.2f MB/s", speedMBps)
                : "Unknown";

        String line1 = downloadedText + ", " + etaText;
        String line2 = line1 + ", " + speedText;

        String contentTitle = "Downloading (" + progress + "%)";
        String contentText = line2;

        Intent cancelIntent = new Intent(this, DownloadService.class);

        cancelIntent.setAction("action_download_cancel");
        cancelIntent.putExtra("extra_file_name", this.currentFileName);

        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
        // its file-name extra on each rebuild. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent cancelPending = PendingIntent.getService(this,777777, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        B.j_2 defaultsResult = new B.j_2();
        defaultsResult.b = new ArrayList<>();
        defaultsResult.c = new ArrayList<>();
        defaultsResult.d = new ArrayList<>();
        defaultsResult.h = true;
        defaultsResult.n = 0;

        Notification notificationObj = new Notification();
        defaultsResult.q = notificationObj;
        notificationObj.when = System.currentTimeMillis();
        defaultsResult.a = this;
        defaultsResult.o = "DownloadChannel";
        notificationObj.audioStreamType = -1;

        defaultsResult.g = 0;
        defaultsResult.r = new ArrayList<>();
        defaultsResult.p = true;

        Notification notificationRef = defaultsResult.q;
        notificationRef.icon = android.R.drawable.stat_sys_download;

        defaultsResult.g = -1;

        notificationRef = defaultsResult.q;
        // 8 is Notification.FLAG_ONLY_ALERT_ONCE, so repeated progress updates do not alert again.
        notificationRef.flags = notificationRef.flags | 8;

        defaultsResult.l = "progress";
        defaultsResult.n = 1;

        // Title and text are cut to 5 * 1024 = 5,120 characters.
        defaultsResult.e = (contentTitle != null && contentTitle.length() > 5 * 1024) ? contentTitle.subSequence(0, 5 * 1024) : contentTitle;
        defaultsResult.f = (contentText != null && contentText.length() > 5 * 1024) ? contentText.subSequence(0, 5 * 1024) : contentText;

        // A totalSize of 0 shows "0.0 MB" but still gives an indeterminate bar. Only a positive
        // size shows progress out of 100.
        boolean indeterminate = (this.totalSize > 0) ? false : true;

        defaultsResult.i = 100;
        defaultsResult.j = progress;
        defaultsResult.k = indeterminate;

        ArrayList<B.i_2> actions = defaultsResult.b;
        actions.add(new B.i_2(cancelPending));

        return defaultsResult;
    }

    public final void stopDownload() {
        NotificationManager handle = (NotificationManager) notificationManagerHolder.a();
        handle.cancel(1);
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
        this.currentFileName = null;
        this.downloadJob = null;
        this.activeRequest = null;
        this.cancelRequested = false;

        IdleState idleState = IdleState.INSTANCE;

        c state = stateStore;
        state.b(idleState);
    }

    private boolean isInsideFilesDir(String fileName) {
        try {
            String basePath = this.getFilesDir().getCanonicalPath();
            String targetPath = new File(basePath, fileName).getCanonicalPath();
            // Canonical paths resolve ".." and symlinks, so a name such as "../shared_prefs/x"
            // resolves outside and is rejected. The trailing separator also rejects names that
            // resolve to the directory itself or to a sibling like "files2".
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    public static String formatSize(long bytes) {
        // Example: 1,572,864 bytes gives "1.5 MB". String.format uses the default locale, so the
        // decimal separator can be a comma.
        return (bytes < 0) ? "Unknown" : String.format("%.1f MB", (double)bytes / 1024 / 1024);
    }

    public static final r_2 getClientConfig() {
        return serviceState;
    }

    public static final c getStateStore() {
        return stateStore;
    }

    public static final void setActiveRequest(DownloadService service, m_2 request) {
        service.activeRequest = request;
    }

    public static final void updateProgressNotification(DownloadService service, int progress, long downloadedBytes, long etaSeconds, double speedMBps) {
        NotificationManager manager = (NotificationManager) service.notificationManagerHolder.a();
        B.j_2 builder = service.buildProgressNotification(progress, downloadedBytes, etaSeconds, speedMBps);

        n_2 notificationBuilder = new n_2(builder);
        Notification.Builder macroBuilder = (Notification.Builder) notificationBuilder.g_2;

        manager.notify(1, Build.VERSION.SDK_INT >= 26 ? macroBuilder.build() : macroBuilder.build());
    }
}
