/*
 * Exercises DownloadService end to end under Robolectric against a JDK HttpServer on a loopback
 * port the system picks. Each test resets the static DownloadService.stateStore to IdleState and
 * registers a handler with serve or createContext. It then starts the service directly or through
 * a screen, and waits with await until the service has stopped itself and the store is idle again.
 * Meanwhile a coroutine collector copies every state into states, so tests can check the order of
 * progress, completion, cancel and failure states, the files left in filesDir and the request
 * count.
 */
package com.first.puc;

import static com.first.puc.TestSupport.pdf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.IdleState;
import app.pdf.ui.DownloadCanceled;
import app.pdf.ui.DownloadComplete;
import app.pdf.ui.DownloadFailed;
import app.pdf.ui.DownloadProgress;
import app.pdf.ui.DownloadState;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * DownloadService started the way the screens start it (extra_url = base URL + file name,
 * extra_file_name), against a small PDF served on the loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Body of every serve handler, which declares this array's length as the content length; the
     * notification test expects that total to read as 0.2 MB.
     */
    private static final byte[] PDF = pdf(3, 200 * 1024);

    private HttpServer server;
    private String baseUrl;
    /**
     * Counts handler invocations, so tests can prove a file was fetched once or not at all.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /** Released by a test to let a held response finish. */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Written from the collector coroutine and read from the test thread, hence the synchronized
     * wrapper and the copy in statesSnapshot.
     */
    private final List<DownloadState> states = Collections.synchronizedList(new ArrayList<>());
    private Job collector;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The store is static, so a state left by an earlier test is reset before anything runs.
        DownloadService.stateStore.setValue(IdleState.INSTANCE);
        // Port 0 lets the system pick a free port; baseUrl is then built from the address actually
        // bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        baseUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        // Unconfined: every state is recorded as it is set, before the next one replaces it.
        collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, c) -> DownloadService.stateStore.collect((state, c2) -> {
                    states.add(state);
                    return Unit.INSTANCE;
                }, c));
    }

    @After
    public void tearDown() {
        // Counting down first lets a handler still held in serve finish, instead of waiting out
        // its 20-second limit.
        release.countDown();
        // The collection runs in GlobalScope, so without this cancel it would outlive the test.
        collector.cancel((java.util.concurrent.CancellationException) null);
        server.stop(0);
    }

    /** Serves PDF at /name: `first` bytes, then after `pause` ms the rest, optionally held on `release` halfway. */
    private void serve(String name, int first, long pause, boolean hold) {
        server.createContext("/" + name, exchange -> {
            requests.incrementAndGet();
            // Declares the full length up front, so the client knows the total while later chunks
            // are still delayed.
            exchange.sendResponseHeaders(200, PDF.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PDF, 0, first);
                out.flush();
                Thread.sleep(pause);
                // Midpoint of what remains: with first = 4096 and a 10000-byte body, half = 4096 +
                // 5904 / 2 = 7048.
                int half = first + (PDF.length - first) / 2;
                out.write(PDF, first, half - first);
                out.flush();
                // With hold, the response stalls halfway until a test or tearDown counts down
                // release, or 20 seconds pass.
                if (hold) {
                    release.await(20, TimeUnit.SECONDS);
                }
                out.write(PDF, half, PDF.length - half);
            } catch (Exception e) {
                // the client went away (cancel)
            }
        });
    }

    private DownloadService start(String name) {
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra("extra_url", baseUrl + name)
                .putExtra("extra_file_name", name);
        // create then startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and
        // start id 1.
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
    }

    /** Waits on the main thread (the test's), running what the service posts to it meanwhile. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round runs the main looper's queued work, then sleeps 20 ms; if 20 seconds pass
        // without the condition holding, the wait fails with the given description.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    private boolean finished(DownloadService service) {
        // Needs both the self-stop and the store back at IdleState, so a test waiting on this sees
        // every state published before the service went idle.
        return shadowOf(service).isStoppedBySelf() && DownloadService.stateStore.getValue() == IdleState.INSTANCE;
    }

    private List<DownloadState> statesSnapshot() {
        synchronized (states) {
            // Collections.synchronizedList requires holding its lock while copying, so the tests'
            // streams and contains calls work on a stable list.
            return new ArrayList<>(states);
        }
    }

    private SplitPdfActivity openSplitScreen() {
        // Names two PDFs, phy2019.pdf and phy2019ans.pdf, so a test decides which of them already
        // exist in filesDir before the screen opens.
        Intent intent = new Intent(context, SplitPdfActivity.class)
                .putExtra("pdf1", "phy2019.pdf").putExtra("pdf2", "phy2019ans.pdf")
                .putExtra("s", 0).putExtra("e", 1).putExtra("s2", 0).putExtra("e2", 1)
                .putExtra("name", "Physics").putExtra("suffix", "2019");
        SplitPdfActivity activity = Robolectric.buildActivity(SplitPdfActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The download the screen asked for, run by the service against the test server. */
    private DownloadService runRequestedDownload(String name) throws Exception {
        // Takes the intent the screen started and checks it names the real base_url plus the file.
        // It then redirects extra_url to the test server before running the service with it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(context.getString(R.string.base_url) + name, started.getStringExtra("extra_url"));
        assertEquals(name, started.getStringExtra("extra_file_name"));
        started.putExtra("extra_url", baseUrl + name);
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        await("the download to end", () -> finished(service));
        return service;
    }

    @Test
    public void screenDownloadsAMissingPdfAndOpensItWhenTheServiceCompletes() throws Exception {
        // Only the answer file is on disk, so phy2019.pdf is the one the screen must request.
        Files.write(new File(context.getFilesDir(), "phy2019ans.pdf").toPath(), pdf(2, 0));
        byte[] paper = pdf(2, 150 * 1024);
        // Served in one write without delay; the saved file must equal these bytes exactly.
        server.createContext("/phy2019.pdf", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, paper.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(paper);
            }
        });

        SplitPdfActivity activity = openSplitScreen();
        // The request is made while the screen opens, before any service has run.
        assertTrue(activity.isDownloading);
        runRequestedDownload("phy2019.pdf");

        assertArrayEquals(paper, Files.readAllBytes(new File(context.getFilesDir(), "phy2019.pdf").toPath()));
        assertFalse(activity.isDownloading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(context.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("abc", activity.fileName); // reset once the file was opened
        assertEquals(1, requests.get());
    }


    @Test
    public void downloadsThroughTempFileIntoFilesDirAndReportsProgressThenCompletion() throws Exception {
        // Held halfway, so the first foreground notification is read before the body is complete.
        serve("paper.pdf", 4096, 0, true);

        DownloadService service = start("paper.pdf");
        Notification first = shadowOf(service).getLastForegroundNotification();
        // Read right after startCommand, while the response is still held.
        assertEquals("Downloading (0%)", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        release.countDown();
        await("the download to end", () -> finished(service));

        File file = new File(context.getFilesDir(), "paper.pdf");
        assertArrayEquals(PDF, Files.readAllBytes(file.toPath()));
        // The bytes reach filesDir through temp.pdf, which must not remain afterwards.
        assertFalse(new File(context.getFilesDir(), "temp.pdf").exists());

        List<DownloadState> seen = statesSnapshot();
        // indexOf relies on equals, so this exact first progress state must have been emitted. The
        // completion must follow it, and IdleState must be the last state recorded.
        int progress = seen.indexOf(new DownloadProgress(0, "paper.pdf", -1L, 0.0));
        int complete = seen.indexOf(new DownloadComplete("paper.pdf"));
        assertTrue(seen.toString(), progress >= 0 && complete > progress);
        assertEquals(IdleState.INSTANCE, seen.get(seen.size() - 1));
        assertTrue(shadowOf(service).isForegroundStopped());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the notification the progress test reads; it is expected to be removed once the
        // download ends.
        assertEquals(null, shadowOf(manager).getNotification(1));
        assertEquals(1, requests.get());
    }

    @Test
    public void progressNotificationShowsPercentSizeEtaSpeedAndCancelActionForTheFile() throws Exception {
        // The 16 KiB first chunk and 1200 ms pause come before the hold, so a percentage above
        // zero can be reported while the response is still open.
        serve("notes.pdf", 16 * 1024, 1200, true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Pattern title = Pattern.compile("Downloading \\((\\d+)%\\)");

        DownloadService service = start("notes.pdf");
        await("a progress update", () -> {
            Notification n = shadowOf(manager).getNotification(1);
            if (n == null) return false;
            Matcher m = title.matcher(n.extras.getCharSequence(Notification.EXTRA_TITLE));
            return m.matches() && Integer.parseInt(m.group(1)) > 0;
        });

        Notification n = shadowOf(manager).getNotification(1);
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Accepts a dot or a comma as decimal separator, so the check holds under either default
        // locale.
        assertTrue(text, text.matches("\\d+[.,]\\d MB / 0[.,]2 MB, ETA: \\d+s, \\d+[.,]\\d\\d MB/s"));
        assertEquals(1, n.actions.length);
        // Expected to carry the same action and extra that AppCallbacks.stopDownloadService sends.
        Intent cancel = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals("action_download_cancel", cancel.getAction());
        assertEquals("notes.pdf", cancel.getStringExtra("extra_file_name"));
        // The notification is posted just before the same progress reaches the flow.
        await("the progress on the flow", () -> statesSnapshot().stream().anyMatch(s -> s instanceof DownloadProgress && ((DownloadProgress) s).progress > 0));

        release.countDown();
        await("the download to end", () -> finished(service));
        assertTrue(statesSnapshot().contains(new DownloadComplete("notes.pdf")));
    }

    @Test
    public void cancelIntentMidDownloadEmitsCancelledAndLeavesNoFile() throws Exception {
        // Held halfway, so the cancel arrives while the transfer is still running.
        serve("ans.pdf", 8192, 0, true);
        DownloadService service = start("ans.pdf");
        File temp = new File(context.getFilesDir(), "temp.pdf");
        // Bytes in temp.pdf prove the transfer started before the cancel is sent.
        await("the first bytes in temp.pdf", () -> temp.length() > 0);

        Intent cancel = new Intent(context, DownloadService.class)
                .setAction("action_download_cancel")
                .putExtra("extra_file_name", "ans.pdf");
        // Called directly with start id 2, as a second start of the running service.
        service.onStartCommand(cancel, 0, 2);
        await("the download to end", () -> finished(service));

        assertTrue(statesSnapshot().toString(), statesSnapshot().contains(new DownloadCanceled("ans.pdf")));
        assertFalse(statesSnapshot().stream().anyMatch(s -> s instanceof DownloadComplete || s instanceof DownloadFailed));
        assertFalse(new File(context.getFilesDir(), "ans.pdf").exists());
        assertFalse(temp.exists());
    }


    @Test
    public void httpErrorEmitsServerErrorFailure() throws Exception {
        server.createContext("/gone.pdf", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends no body, so the 500 status alone must produce the Server error
            // failure.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        DownloadService service = start("gone.pdf");
        await("the download to end", () -> finished(service));

        assertTrue(statesSnapshot().toString(), statesSnapshot().contains(new DownloadFailed("gone.pdf", "Server error")));
        assertFalse(new File(context.getFilesDir(), "gone.pdf").exists());
        assertFalse(new File(context.getFilesDir(), "temp.pdf").exists());
    }

    @Test
    public void nameOutsideFilesDirStopsWithIdleState() throws Exception {
        serve("escape.pdf", 4096, 0, false);
        // A stale failure is set first, so the test shows the service itself resets the store to
        // IdleState.
        DownloadService.stateStore.setValue(new DownloadFailed("earlier.pdf", "Network error"));

        // The ../ prefix points outside filesDir; the service must refuse it without a job, a
        // request or a file in the parent folder.
        DownloadService service = start("../escape.pdf");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(IdleState.INSTANCE, DownloadService.stateStore.getValue());
        assertEquals(null, service.downloadJob);
        assertFalse(new File(context.getFilesDir().getParentFile(), "escape.pdf").exists());
        assertEquals(0, requests.get());
    }

    @Test
    public void fileAlreadyOnDiskTakesExistingFilePathAndReportsItComplete() throws Exception {
        serve("have.pdf", 4096, 0, false);
        File file = new File(context.getFilesDir(), "have.pdf");
        // Four bytes, far fewer than the served PDF, so an unchanged length proves nothing was
        // downloaded over them.
        Files.write(file.toPath(), new byte[] {'%', 'P', 'D', 'F'});

        DownloadService service = start("have.pdf");
        await("the service to stop", () -> finished(service));

        assertTrue(statesSnapshot().toString(), statesSnapshot().contains(new DownloadComplete("have.pdf")));
        // No progress states: the existing file is reported complete without any transfer.
        assertFalse(statesSnapshot().stream().anyMatch(s -> s instanceof DownloadProgress));
        assertEquals(4, file.length());
        assertEquals(0, requests.get());
    }
}
