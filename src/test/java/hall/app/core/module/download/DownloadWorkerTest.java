/*
 * Runs DownloadWorker against a local HttpServer that serves a fixed 100 KB array at /game.apk and
 * can be told to ignore Range. A Recorder listener captures progress and whether the download
 * completed or failed. The assertions run right after start() returns, so the tests rely on
 * start() taking the download to its end on the calling thread.
 */
package hall.app.core.module.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.talrodex.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A download whose server ignores Range starts over from zero; a file the server lacks fails after the retries. */
@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * 102400 bytes; setUp sets each one to i * 31 cut to a byte, so index 1 holds 31 and index 9
     * holds 279 - 256 = 23.
     */
    private final byte[] content = new byte[100 * 1024];
    private HttpServer server;
    /**
     * Both fields are volatile because the server handler runs on the server's own thread, while
     * the test thread writes supportRange.
     */
    private volatile String rangeHeader;
    private volatile boolean supportRange = true;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port, which task() reads back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            rangeHeader = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            if (supportRange && rangeHeader != null) {
                // Only an open range such as bytes=3- is parsed: removing the prefix and the dash
                // leaves 3.
                from = Integer.parseInt(rangeHeader.replace("bytes=", "").replace("-", ""));
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
                // For a start of 3, the reply is 206 with Content-Range bytes 3-102399/102400 and
                // a length of 102397.
                exchange.sendResponseHeaders(206, content.length - from);
            } else {
                // When Range is ignored, the whole array is sent with 200 from offset 0.
                exchange.sendResponseHeaders(200, content.length);
            }
            try (OutputStream os = exchange.getResponseBody()) {
                // Writes from the chosen offset to the end, which matches the declared length.
                os.write(content, from, content.length - from);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Records what the worker reports; the fields are read only after start() returns.
     */
    private static class Recorder implements DownloadWorker.Listener {
        final List<Long> progress = new ArrayList<>();
        long total;
        boolean completed;
        boolean failed;

        @Override
        public void onDownloadStarted() {
        }

        @Override
        public void onProgress(long completed, long total) {
            progress.add(completed);
            this.total = total;
        }

        @Override
        public void onDownloadCompleted() {
            completed = true;
        }

        @Override
        public void onDownloadFailed() {
            failed = true;
        }

        @Override
        public void onDownloadInterrupted() {
        }
    }

    private DownloadTask task(File file) {
        return task("/game.apk", file);
    }

    /**
     * Every task shares the same key; only the path and the target file change.
     */
    private DownloadTask task(String path, File file) {
        DownloadTask task = new DownloadTask();
        task.setKey("com.example.game");
        task.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
        task.setFilePath(file.getPath());
        return task;
    }

    @Test
    public void serverWithoutRangeRestartsFromZero() throws Exception {
        supportRange = false;
        File file = new File(folder.getRoot(), "game.apk");
        // Three bytes already on disk stand for a partial file. Because the server ignores Range,
        // the finished file must equal the content exactly, not those bytes followed by it.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Recorder recorder = new Recorder();

        new DownloadWorker(task(file), recorder, new DownloadWorker.Config(0, 5000)).start();

        assertTrue(recorder.completed);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void missingFileOnServerFailsAfterRetries() {
        File file = new File(folder.getRoot(), "missing.apk");
        // No context is registered for this path, so the server answers 404.
        DownloadTask task = task("/missing.apk", file);
        Recorder recorder = new Recorder();

        new DownloadWorker(task, recorder, new DownloadWorker.Config(1, 5000)).start();

        assertTrue(recorder.failed);
        // After the failure, the task is left with the raw status value 8.
        assertEquals(8, task.getStatus());
    }
}
