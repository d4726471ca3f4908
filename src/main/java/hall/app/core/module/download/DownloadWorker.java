/*
 * Downloads a task's url into its file on the calling thread, reporting through a Listener and
 * recording status, sizes and speed on the task. start makes up to retryTimes + 1 attempts. Each
 * attempt reopens the connection and resumes from the bytes already on disk with a Range header.
 * pause and cancel only set volatile flags that the copy loop checks between reads, so another
 * thread can call them while start runs.
 */
package hall.app.core.module.download;

import android.os.SystemClock;

import com.talrodex.download.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把任务的url下载到任务的文件路径。已有部分文件时用Range续传；
 * 网络错误时按配置重试（每次从已下载处继续）。start在当前线程执行直到结束。
 */
public class DownloadWorker {
    private static final int BUFFER_SIZE = 16 * 1024;

    public interface Listener {
        void onDownloadStarted();

        void onProgress(long completed, long total);

        void onDownloadCompleted();

        void onDownloadFailed();

        /** 被暂停或取消 */
        void onDownloadInterrupted();
    }

    public static class Config {
        public final int retryTimes;
        public final int timeoutMillis;

        public Config(int retryTimes, int timeoutMillis) {
            this.retryTimes = retryTimes;
            this.timeoutMillis = timeoutMillis;
        }
    }

    private final DownloadTask task;
    private final Listener listener;
    private final Config config;
    private volatile boolean paused;
    private volatile boolean cancelled;

    public DownloadWorker(DownloadTask task, Listener listener, Config config) {
        this.task = task;
        this.listener = listener;
        // Without a config, 3 retries and a 15-second connect and read timeout apply.
        this.config = config == null ? new Config(3, 15000) : config;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * 取消并删除已下载的部分
     */
    public void cancel() {
        cancelled = true;
    }

    public void start() {
        // A worker paused or cancelled before start reports an interrupt without changing the task
        // status.
        if (paused || cancelled) {
            listener.onDownloadInterrupted();
            return;
        }
        task.setStatus(2);
        listener.onDownloadStarted();
        // With retryTimes 3, attempts 0 to 3 can run, and an IOException on attempt 3 ends in
        // failure; the next attempt reconnects at once, with no delay.
        for (int attempt = 0; ; attempt++) {
            try {
                if (download()) {
                    task.setStatus(128);
                    listener.onDownloadCompleted();
                } else {
                    // Only a cancel deletes the partial file; a paused download keeps it so that
                    // the next start resumes from its length.
                    if (cancelled) new File(task.getFilePath()).delete();
                    task.setStatus(4);
                    listener.onDownloadInterrupted();
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException while paused or cancelled ends as a failure, not as an interrupt.
                if (attempt >= config.retryTimes || paused || cancelled) {
                    task.setStatus(8);
                    listener.onDownloadFailed();
                    return;
                }
            }
        }
    }

    /**
     * @return 下载完成为true，被暂停或取消为false
     */
    private boolean download() throws IOException {
        File file = new File(task.getFilePath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        // The bytes already in the file set the resume point; for example, a 1,000-byte file sends
        // Range bytes=1000-.
        long existing = file.exists() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(config.timeoutMillis);
            conn.setReadTimeout(config.timeoutMillis);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            // A 416 with a partial file present is taken to mean the file is already whole, so the
            // download completes without reading a body.
            if (code == 416 && existing > 0) {
                // 文件已完整
                task.setTotalSize(existing);
                task.setFinishedSize(existing);
                return true;
            }
            // A 200 means the whole body is coming, so writing restarts at offset 0.
            if (code == HttpURLConnection.HTTP_OK) {
                // 服务器不支持续传，从头开始
                existing = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                // Any other status, including a 416 with no partial file, counts as a network
                // error and goes to the retry loop.
                throw new IOException("http " + code);
            }
            long length = conn.getContentLengthLong();
            // The total is -1 without a Content-Length; with a 206 it is the resume offset plus
            // the remaining length, for example 1,000 + 4,000 = 5,000.
            long total = length < 0 ? -1 : existing + length;
            task.setTotalSize(total);
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Truncating to the resume offset drops any bytes past it, which matters when a
                // 200 restarts at 0 on an existing file.
                out.setLength(existing);
                out.seek(existing);
                byte[] buffer = new byte[BUFFER_SIZE];
                long done = existing;
                long startTime = SystemClock.elapsedRealtime();
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // The flags are checked after each read, so after a pause one more buffer may
                    // be read but it is not written.
                    if (paused || cancelled) {
                        task.setFinishedSize(done);
                        return false;
                    }
                    out.write(buffer, 0, len);
                    done += len;
                    task.setFinishedSize(done);
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    // Speed is in bytes per second for this attempt only; for example, 32,768
                    // bytes in 500 ms gives 65,536.
                    if (elapsed > 0) task.setSpeed((done - existing) * 1000 / elapsed);
                    listener.onProgress(done, total);
                }
                // A stream that ends short of a known total throws so the attempt is retried; the
                // file keeps what was written, and the retry resumes from there.
                if (total > 0 && done < total) {
                    throw new IOException("connection closed at " + done + " of " + total);
                }
                // When the length was unknown, the total becomes the number of bytes received.
                task.setTotalSize(done);
                return true;
            }
        } finally {
            // disconnect runs on every exit path, after try-with-resources has closed the stream
            // and the file.
            conn.disconnect();
        }
    }
}
