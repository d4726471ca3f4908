/*
 * Runs HallDownloadService under Robolectric against a local HTTP server. One test puts the first
 * 100 KiB of a 300 KiB file on disk, starts a download with the file's md5, and checks that the
 * server saw a Range from that offset, that the file ends byte-identical, that every progress
 * broadcast is past the bytes on disk, and that the task and its stored record end at status 128.
 * The other test holds two requests on latches to order a pause, a quick resume and a second
 * pause, and expects no success broadcast and status 4. While polling, the main looper is idled so
 * that work posted to it runs.
 */
package com.talrodex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.download.HallDownloadService;
import com.uc108.mobile.gamecenter.record.DownloadRecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A game download started through HallDownloadService continues from the bytes already on disk
 * (Range), reports its progress and success as the service's broadcasts, passes DownloadOperator's
 * md5 check and keeps its finished state in the download records.
 */
@RunWith(RobolectricTestRunner.class)
public class HallDownloadResumeTest {
    /**
     * Serves as both the app id and the package name; the test expects the service to write the
     * file as PKG.apk in the app's download folder.
     */
    private static final String PKG = "com.example.game";
    /**
     * 300 * 1024 = 307200 bytes.
     */
    private final byte[] content = new byte[300 * 1024];
    private HttpServer server;
    /**
     * Written on the server's executor threads and read on the test thread, hence volatile; it is
     * null when the last request carried no Range.
     */
    private volatile String rangeHeader;

    @Before
    public void startServer() throws Exception {
        // Fills the array with a varying pattern, (i * 31 + 7) cut to a byte, so a range served
        // from the wrong offset fails the byte comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31 + 7);
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            rangeHeader = exchange.getRequestHeaders().getFirst("Range");
            // Handles only the open-ended form: removing "bytes=" and "-" from "bytes=102400-"
            // leaves 102400.
            int from = rangeHeader == null ? 0 : Integer.parseInt(rangeHeader.replace("bytes=", "").replace("-", ""));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
            // When resuming it answers 206 with the remaining length, for example 307200 - 102400
            // = 204800 bytes.
            exchange.sendResponseHeaders(rangeHeader == null ? 200 : 206, content.length - from);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(content, from, content.length - from);
            }
        });
        server.createContext("/held.apk", exchange -> {
            // The request count picks the gate, so the first request waits on the first latch and
            // the second on the second; there are two gates because the test expects two requests.
            CountDownLatch gate = gates.get(requests.getAndIncrement()); // each request waits for its gate
            try {
                // On timeout await just returns and the response is sent anyway.
                gate.await(20, TimeUnit.SECONDS);
                exchange.sendResponseHeaders(200, content.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(content);
                }
            } catch (Exception stoppedReading) {
                // the worker stopped reading
            } finally {
                // Counting down in finally lets the test see a request end whether or not the body
                // could be written.
                exchange.close();
                served.countDown();
            }
        });
        // A cached pool lets both held requests block at the same time; without an executor the
        // server runs handlers one after another on its own thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Instance fields are initialized when the test object is constructed, so these exist before
     * startServer runs even though they are declared after it.
     */
    private final List<CountDownLatch> gates = Arrays.asList(new CountDownLatch(1), new CountDownLatch(1));
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Reaches zero once both held requests have ended.
     */
    private final CountDownLatch served = new CountDownLatch(2);
    private BroadcastReceiver receiver;

    @After
    public void stopServer() {
        server.stop(0);
        BroadcastManager.getInstance().unRegisterReceiver(receiver); // the broadcast manager outlives the test
    }

    /**
     * Polls for up to 20 s, idling the main looper between checks; on timeout it returns quietly
     * and the assertions that follow report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The paused first request reports its stop only after the resumed one has started: a later pause still stops the resumed one. */
    @Test
    public void aPauseAfterAQuickResumeStopsTheResumedDownload() throws Exception {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        String id = "com.example.held";
        final List<String> ends = new ArrayList<>();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ends.add(intent.getAction());
            }
        };
        // Listens only for success, which this test expects never to arrive.
        BroadcastManager.getInstance().registerLocalReceiver(receiver, new IntentFilter("ON_DOWNLOAD_SUCCESS"));
        HallDownloadService service = Robolectric.buildService(HallDownloadService.class).create().get();
        service.startDownloadByUrl(id, "http://127.0.0.1:" + server.getAddress().getPort() + "/held.apk");
        // The first request has reached the server and is held, so the pause and resume below
        // happen while it is still open.
        waitFor(() -> requests.get() == 1);
        service.pauseDownload(id);
        service.resumeDownload(id);
        // The resumed download has opened its own request.
        waitFor(() -> requests.get() == 2);

        gates.get(0).countDown(); // the first worker reads, sees its pause and reports it
        // Once the first request has been served, the extra 300 ms gives its worker time to report
        // the pause.
        waitFor(() -> served.getCount() == 1);
        Thread.sleep(300);
        // This pause comes while the second request is still held at its gate.
        service.pauseDownload(id);
        gates.get(1).countDown();
        // Both requests have ended; the final sleep and idle let any late report reach the
        // receiver.
        served.await(20, TimeUnit.SECONDS);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ends.isEmpty());
        assertEquals(4, LegacyDownloadController.getInstance().getTask(id).getStatus());
    }

    @Test
    public void partialGameIsResumedAndReportsProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CtGlobalDataCenter.applicationContext = app;
        // 100 * 1024 = 102400 bytes already on disk before the download starts.
        int onDisk = 100 * 1024;
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), PKG + ".apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(content, onDisk));

        final List<Long> progress = new ArrayList<>();
        final List<String> ends = new ArrayList<>();
        IntentFilter filter = new IntentFilter("ON_DOWNLOAD_UPDATED");
        filter.addAction("ON_DOWNLOAD_SUCCESS");
        filter.addAction("ON_DOWNLOAD_FAILED");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadTask task = (DownloadTask) intent.getSerializableExtra("task");
                if ("ON_DOWNLOAD_UPDATED".equals(intent.getAction())) {
                    progress.add(task.getDownloadFinishedSize());
                } else {
                    ends.add(intent.getAction());
                }
            }
        };
        BroadcastManager.getInstance().registerLocalReceiver(receiver, filter);

        AppBean appBean = new AppBean();
        appBean.appId = PKG;
        appBean.gamePackageName = PKG;
        appBean.gameName = "game";
        appBean.gameAbbreviation = "game";
        appBean.gameVersion = "1.0";
        appBean.appType = 1;
        appBean.tcyAppDownloadLink = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        StringBuilder md5 = new StringBuilder();
        // Lowercase hex md5 of the full content; b & 0xFF stops negative bytes from printing as
        // sign-extended values.
        for (byte b : MessageDigest.getInstance("MD5").digest(content)) md5.append(String.format("%02x", b & 0xFF));
        appBean.md5 = md5.toString();

        HallDownloadService service = Robolectric.buildService(HallDownloadService.class).create().get();
        service.startDownload(PKG, appBean, true);

        // Ends on either success or failure, so a failure shows up in the assertion below instead
        // of as a timeout.
        waitFor(() -> !ends.isEmpty());

        assertEquals(Arrays.asList("ON_DOWNLOAD_SUCCESS"), ends);
        // The request must have resumed from the bytes on disk: "bytes=102400-".
        assertEquals("bytes=" + onDisk + "-", rangeHeader);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertFalse(progress.isEmpty());
        for (long done : progress) {
            // No progress report may count only the part that was already on disk.
            assertTrue(done > onDisk);
        }
        DownloadTask task = LegacyDownloadController.getInstance().getTask(PKG);
        assertEquals(128, task.getStatus());
        assertEquals(content.length, task.getDownloadFinishedSize());
        // The first stored record must be this download, kept with the same status.
        DownloadTask record = DownloadRecordManager.getInstance().loadTaskRecords().get(0);
        assertEquals(PKG, record.getId());
        assertEquals(128, record.getStatus());
    }
}
