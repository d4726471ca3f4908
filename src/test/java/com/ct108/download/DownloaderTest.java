/*
 * Each test builds a task for one game id with task(), runs a Downloader through run() and judges
 * the outcome by the last listener event recorded. The save folder is a fresh temporary one per
 * test, and the retry count is passed through DownloadConfig. Requests to the file server are
 * logged by the Servers object from setUp, which the Range test reads.
 */
package com.ct108.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Servers;

/**
 * One transfer of the download stack against the stand-in's file server: a file cut short (the
 * app stopped mid-way) continues from the saved size with a Range request and ends whole; a file
 * the server does not have ends, once the retries are spent, paused for a game of its own and
 * failed for a download that another game waits on.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private static final String URL = "http://appdloss.files.example/games/com.standin.game.cardduel/1.0.0.apk";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = StandIn.fresh();
    }

    @Test
    public void fileCutShortResumesWithRange() throws Exception {
        DownloadTask task = task(URL);
        Events first = run(task, 3);
        assertEquals("success", first.end());
        File file = new File(task.getDownloadSavePath());
        byte[] whole = Files.readAllBytes(file.toPath());
        // The reported total must equal the bytes written, so the second run has a known full
        // length to check against.
        assertEquals(whole.length, task.getDownloadTotalSize());

        // Half the file stays on disk and the task's finished size is set to match, as if the app
        // had stopped there.
        long saved = whole.length / 2;
        try (RandomAccessFile cut = new RandomAccessFile(file, "rw")) {
            cut.setLength(saved);
        }
        task.setDownloadFinishedSize(saved);
        Events second = run(task, 3);

        assertEquals("success", second.end());
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        // 206 is HTTP Partial Content, the answer to a Range request, so the last request must
        // have resumed rather than fetched from the start.
        assertTrue(servers.log().get(servers.log().size() - 1).endsWith("1.0.0.apk -> 206 (FilesHandler)"));
    }

    @Test
    public void fileCutShortFromAServerIgnoringRangeStartsOver() throws Exception {
        // The person resumes a download cut short from a plain server that ignores Range and sends the whole file.
        byte[] whole = new byte[4096];
        // A fixed seed keeps the bytes the same on each run.
        new java.util.Random(7).nextBytes(whole);
        // Port 0 lets the system choose a free port; the handler always answers 200 with all 4096
        // bytes, whatever Range says.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, whole.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(whole);
            }
        });
        plain.start();
        try {
            DownloadTask task = task("http://127.0.0.1:" + plain.getAddress().getPort() + "/games/cardduel.apk");
            assertEquals("success", run(task, 3).end());
            File file = new File(task.getDownloadSavePath());
            try (RandomAccessFile cut = new RandomAccessFile(file, "rw")) {
                cut.setLength(whole.length / 2);
            }
            task.setDownloadFinishedSize(whole.length / 2);

            assertEquals("success", run(task, 3).end());
            // Appending the full answer after the 2048 kept bytes would give 6144 bytes, so
            // equality proves the saved half was replaced, not extended.
            assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void missingFileEndsPausedForAGameAndFailedForADependency() throws Exception {
        String missing = "http://appdloss.files.example/games/com.standin.game.cardduel/0.9.0.apk";
        assertEquals("paused", run(task(missing), -1).end());

        DownloadTask plugin = task(missing);
        // Adding a package to fromGamePackageList is the only difference between the two tasks,
        // and it turns the end state from paused into failed.
        plugin.fromGamePackageList.add("com.standin.game.matchthree");
        assertEquals("failed", run(plugin, -1).end());
    }

    private static DownloadTask task(String url) {
        DownloadTask task = new DownloadTask();
        task.setId("com.standin.game.cardduel");
        task.setUrl(url);
        return task;
    }

    private Events run(DownloadTask task, int retries) {
        Events events = new Events();
        // download() runs on this thread, and its events are read right after it returns.
        new Downloader(task, events, new DownloadConfig(folder.getRoot().getPath(), retries, 0)).download();
        return events;
    }

    private static class Events implements Downloader.DownloadListener {
        final List<String> seen = new ArrayList<>();

        String end() {
            // The last recorded event; a run that recorded none makes this throw
            // IndexOutOfBoundsException.
            return seen.get(seen.size() - 1);
        }

        @Override
        public void onDownloadStarted() {
            seen.add("started");
        }

        @Override
        public void onDownloadProgress(long current, long speed) {
            seen.add("progress");
        }

        @Override
        public void onDownloadPaused() {
            seen.add("paused");
        }

        @Override
        public void onDownloadSuccessed() {
            seen.add("success");
        }

        @Override
        public void onDownloadFailed(String failedMsg) {
            seen.add("failed");
        }
    }
}
