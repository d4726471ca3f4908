/*
 * Downloads one task's URL into a resumable local file, with retries, progress callbacks and
 * analytics events. download() runs on the calling thread. It checks game state and the network
 * and records start events, then loops over attempts. In each attempt, buildDownloadFile opens the
 * save file at the finished offset, initConnection requests the rest with a Range header, and the
 * read loop copies bytes while saving progress through CtDownloadManager. pauseDownload,
 * resumeDownload and cancelDownload only flip volatile flags that the read loop and retry paths
 * poll. The static set of active game ids and the two static DownloadInfo records are shared by
 * all instances for average-speed reporting.
 */
package com.ct108.download;

import android.text.TextUtils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One instance drives one DownloadTask. download() blocks until the file completes, fails,
 * exhausts retries, or the pause or cancel flag is seen.
 */
public class Downloader {

    private DownloadTask task;
    private DownloadListener listener;
    /**
     * Volatile because another thread sets it while download() polls it between reads and after
     * retry sleeps.
     */
    private volatile boolean pauseFlag;
    private volatile boolean stopFlag;
    /**
     * Retries already used. It is compared with getRetryTime() using <= before incrementing, so a
     * limit of 2 allows 3 retries (tryTimes 0, 1 and 2 pass).
     */
    private int tryTimes;
    private static final long REFRESH_INTEVAL_SIZE = 64 * 1024;
    private DownloadConfig downloadConfig;
    /**
     * Absolute path chosen by buildDownloadFile. It is copied into the task only after the
     * response passes the status and length check.
     */
    private String filePath;
    /**
     * Limits DownloadReport.tryReportDownloadError to the first IOException of this instance,
     * across all retries.
     */
    private boolean hasReported = false;
    /**
     * Ids of non-self downloads currently running, shared by every instance. gameDownloadInfo is
     * created only when this set holds no other id at start.
     */
    private static Set<String> downloadGames = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Timing record for a download where isTcy() is true. It is replaced each time such a download
     * starts.
     */
    private static DownloadInfo tcyDownloadInfo;
    /**
     * Timing record for a game download that started while no other game id was in downloadGames.
     * Otherwise it is null and no game average speed is reported.
     */
    private static DownloadInfo gameDownloadInfo;
    public Downloader(DownloadTask task, DownloadListener listener, DownloadConfig config) {
        this.task = task;
        this.listener = listener;
        this.downloadConfig = config;
        tryTimes = 0;
    }

    /**
     * size is the byte count used for speed; startTs and endTs are millisecond timestamps taken at
     * start and at end of stream.
     */
    private static class DownloadInfo {
        long size;
        long startTs;
        long endTs;
    }

    /**
     * Only sets the flag. The read loop stops before its next read, the finished size is saved,
     * and download() returns without a failure callback unless the byte counts already match.
     */
    public void pauseDownload() {
        if (pauseFlag == true) {
            return;
        }
        pauseFlag = true;
    }

    /**
     * Only clears the flag and does not itself call download(). If download() already returned on
     * pause, the transfer stays stopped until download() is called again.
     */
    public void resumeDownload() {
        if (pauseFlag == false) {
            return;
        }
        pauseFlag = false;
    }

    /**
     * Never cleared in this class. After cancel the read loop exits and the task is not saved
     * again.
     */
    public void cancelDownload() {
        stopFlag = true;
    }

    /**
     * True only when the task id equals the fixed package-name string. This choice selects the
     * TCY_ event types and tcyDownloadInfo instead of the GAME_ ones.
     */
    private boolean isTcy() {
        CtGlobalDataCenter.applicationContext.getPackageName();
        return "com.uc108.mobile.gamecenter".equals(task.getId());
    }

    public void download() {
        // If the task's game is the one currently being played, nothing is downloaded. The task is
        // made non-silent and cancelled through CtDownloadManager.
        if (GameStateBradge.isIngame && !TextUtils.isEmpty(GameStateBradge.gamePackageName)) {
            if (TextUtils.equals(task.getId(), GameStateBradge.gamePackageName)) {
                task.setIsSilent(false);
                CtDownloadManager.getInstance().cancelDownload(task);
                return;
            }
        }

        // With no network, result code 2000 is reported. A task without a source game package is
        // paused so it can resume later; one with a source package fails.
        if (!NetUtils.hasNetWork()) {
            CommonData commonDataFail = new CommonData();
            commonDataFail.packageName = task.getId();
            commonDataFail.requestUrl = task.getUrl();
            commonDataFail.resultCode = 2000;
            commonDataFail.resultMsg = "当前无网络";
            BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonDataFail);
            if (!task.fromGamePackageIsNotEmpty()) {
                listener.onDownloadPaused();
            } else {
                listener.onDownloadFailed("当前无网络");
            }
            return;
        }
        // START and RESULT events are both sent before any connection, carrying only the URL (and
        // the package for games).
        if (isTcy()) {
            CommonData commonData = new CommonData();
            commonData.requestUrl = task.getUrl();
            BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_START, commonData);
            BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, commonData);
            tcyDownloadInfo = new DownloadInfo();
            tcyDownloadInfo.startTs = System.currentTimeMillis();
        } else {
            // Locked because the remove, size check and add must happen together with respect to
            // other instances. Removing this id first means a restart of the same game still
            // counts as running alone.
            synchronized (downloadGames) {
                downloadGames.remove(task.getId());
                if (downloadGames.size() == 0) {
                    gameDownloadInfo = new DownloadInfo();
                    gameDownloadInfo.startTs = System.currentTimeMillis();
                } else {
                    gameDownloadInfo = null;
                }
                downloadGames.add(task.getId());
            }
            CommonData commonData = new CommonData();
            commonData.packageName = task.getId();
            commonData.requestUrl = task.getUrl();
            BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_START, commonData);
            BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
        }
        listener.onDownloadStarted();

        // Each pass is one attempt. A pass repeats only through the retry branches of the catch
        // blocks or when buildDownloadFile returns null.
        while (true) {
            RandomAccessFile file = null;
            FileChannel fileChannel = null;
            ReadableByteChannel inputChannel = null;
            HttpURLConnection connection = null;

            try {
                // The returned file is positioned at the task's finished size, which is reset to 0
                // first if the file is missing or empty.
                file = buildDownloadFile();
                if (file == null) {
                    continue;
                }

                fileChannel = file.getChannel();

                // A nonzero finished size adds an open-ended Range header, so a cooperating server
                // answers 206 with the remaining bytes.
                connection = initConnection();
                connection.connect();

                int httpCode = connection.getResponseCode();

                // http 416 可能已经下载完成了
                if (httpCode == 416) {
                    // A 416 counts as success only when the total is known, finished equals total,
                    // and the file on disk has exactly that length. Otherwise control reaches the
                    // next check, which throws because 416 is neither 200 nor 206.
                    if (task.getDownloadTotalSize() != 0
                            && task.getDownloadFinishedSize() == task.getDownloadTotalSize()
                            && new File(task.getDownloadSavePath()).length() == task.getDownloadTotalSize()) {
                        file.close();
                        if (fileChannel != null) {
                            fileChannel.close();
                        }
                        connection.disconnect();
                        listener.onDownloadSuccessed();
                        return;
                    }
                }

                // An unknown length (negative Content-Length) also fails here. The thrown
                // IOException is caught below, reported again and retried.
                if (connection.getContentLength() < 0 || (httpCode != HttpURLConnection.HTTP_OK && httpCode != HttpURLConnection.HTTP_PARTIAL)) {
                    CommonData commonData = new CommonData();
                    commonData.resultCode = httpCode;
                    commonData.resultMsg = "connection error";
                    commonData.packageName = task.getId();
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("message", commonData.resultMsg);
                    data.put("resultCode", httpCode + "");
                    onGameDownloadEvent("download_fail", task, data);
                    if (isTcy()) {
                        BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, commonData);
                    } else {
                        BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
                        downloadGames.remove(task.getId());
                    }
                    throw new IOException("connection error! httpCode:" + httpCode);
                }

                // A full 200 body is written from the start of the file.
                if (httpCode == HttpURLConnection.HTTP_OK && task.getDownloadFinishedSize() != 0) {
                    // The server ignored the Range request. Example: finished 4096 with a 200
                    // reply resets finished to 0 and seeks to 0, so the whole body overwrites the
                    // file from its start.
                    task.setDownloadFinishedSize(0);
                    file.seek(0);
                }

                // After the reset above, a 200 reply has a finished size of 0 here, so size is the
                // full body length.
                if (isTcy()) {
                    tcyDownloadInfo.size = connection.getContentLength() - task.getDownloadFinishedSize();
                } else {
                    if (gameDownloadInfo != null) {
                        gameDownloadInfo.size = connection.getContentLength() - task.getDownloadFinishedSize();
                    }
                }

                task.setDownloadSavePath(filePath);
                // The total is taken from Content-Length only while it is unknown (0 or
                // Long.MAX_VALUE) and the length exceeds 500. Example: total 0 with Content-Length
                // 1048576 becomes 1048576; a Content-Length of 300 leaves 0.
                if ((task.getDownloadTotalSize() == 0 || task.getDownloadTotalSize() == Long.MAX_VALUE)
                        && connection.getContentLength() > 500) {
                    task.setDownloadTotalSize(connection.getContentLength());
                }

                if (TextUtils.isEmpty(task.getMimeType())) {
                    task.setMimeType(connection.getContentType());
                }

                // Same completeness test as the 416 case. It covers a file that was already
                // complete before this attempt.
                if (task.getDownloadTotalSize() != 0 && task.getDownloadFinishedSize() == task.getDownloadTotalSize() && new File(task.getDownloadSavePath()).length() == task.getDownloadTotalSize()) {
                    file.close();
                    if (fileChannel != null) {
                        fileChannel.close();
                    }
                    connection.disconnect();
                    listener.onDownloadSuccessed();
                    return;
                }

                inputChannel = Channels.newChannel(connection.getInputStream());

                // A 2 KB buffer. flip() exposes the bytes just read for the file write, and
                // clear() readies it for the next read.
                ByteBuffer bb = ByteBuffer.allocate(2048);
                long finishedSize = task.getDownloadFinishedSize();
                long lastSize = finishedSize;
                long lastCalSpeedTime = System.currentTimeMillis();
                long lastSaveSpeedTime = System.currentTimeMillis();
                long lastSaveDBTime = System.currentTimeMillis();

                int readSize;
                // Flags are tested before every read, so pause or cancel takes effect after at
                // most one more read. That read is bounded by the read timeout set in
                // initConnection.
                while (!pauseFlag
                        && !stopFlag
                        && (readSize = inputChannel.read(bb)) != -1) {
                    bb.flip();
                    fileChannel.write(bb);
                    bb.clear();
                    finishedSize += readSize;
                    // Stops reading once the byte count passes the known total. The mismatch then
                    // leads to the "total size is not equal" failure below unless a flag is set.
                    if (finishedSize > task.getDownloadTotalSize()) {
                        break;
                    }
                    // Bytes received since the last speed sample.
                    long intevalSize = finishedSize - lastSize;

                    // Speed is sampled at most every 100 ms as bytes times 1000 divided by elapsed
                    // ms. Example: 51200 bytes over 200 ms gives 256000 bytes per second.
                    if (System.currentTimeMillis() - lastCalSpeedTime >= 100) {
                        lastCalSpeedTime = System.currentTimeMillis();

                        long downloadSpeed = (intevalSize * 1000) / (System.currentTimeMillis() - lastSaveSpeedTime);
                        lastSaveSpeedTime = System.currentTimeMillis();
                        task.setDownloadSpeed(downloadSpeed);
                        // The finished size is saved and progress is reported at most once per
                        // second. The callback is skipped if pause or cancel was set during the
                        // write.
                        if (System.currentTimeMillis() - lastSaveDBTime >= 1 * 1000) {
                            lastSaveDBTime = System.currentTimeMillis();
                            task.setDownloadFinishedSize(finishedSize);
                            CtDownloadManager.getInstance().saveDownloadTask(task);
                            if (!pauseFlag && !stopFlag) {
                                listener.onDownloadProgress(finishedSize, downloadSpeed);
                            }
                        }
                        lastSize = finishedSize;
                    }
                }

                // Average speed is reported only when the loop ended without pause or cancel, that
                // is, at end of stream or on the overflow break.
                if (!pauseFlag && !stopFlag) {
                    if (isTcy()) {
                        tcyDownloadInfo.endTs = System.currentTimeMillis();
                        // Converts bytes per millisecond to MB per second. Example: 10485760 bytes
                        // in 4000 ms gives 10 / 4000 * 1000 = 2.5, which is reported. Results of 0
                        // or above 20 are not reported.
                        float averageSpeed = Math.abs(tcyDownloadInfo.size / 1024.0f / 1024.0f / (tcyDownloadInfo.endTs - tcyDownloadInfo.startTs) * 1000);
                        if (averageSpeed <= 20 && averageSpeed > 0) {
                            String msgStr = String.format("平均下载速度:%.2fm每s", averageSpeed);
                            CommonData commonDataReportSpeed = new CommonData();
                            commonDataReportSpeed.requestUrl = task.getUrl();
                            commonDataReportSpeed.resultCode = 200;
                            commonDataReportSpeed.resultMsg = msgStr;
                            commonDataReportSpeed.speed = averageSpeed;
                            BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_AVERAGE_SPEED, commonDataReportSpeed);
                        }
                    } else {
                        // Null when another game download was active at this download's start, so
                        // overlapping downloads report no average speed.
                        if (gameDownloadInfo != null) {
                            gameDownloadInfo.endTs = System.currentTimeMillis();
                            float averageSpeed = Math.abs(gameDownloadInfo.size / 1024.0f / 1024.0f / (gameDownloadInfo.endTs - gameDownloadInfo.startTs) * 1000);
                            if (averageSpeed <= 20 && averageSpeed > 0) {
                                String msgStr = String.format("平均下载速度:%.2fm每s", averageSpeed);
                                CommonData commonDataReportSpeed = new CommonData();
                                commonDataReportSpeed.packageName = task.getId();
                                commonDataReportSpeed.requestUrl = task.getUrl();
                                commonDataReportSpeed.resultCode = 200;
                                commonDataReportSpeed.resultMsg = msgStr;
                                commonDataReportSpeed.speed = averageSpeed;
                                BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_AVERAGE_SPEED, commonDataReportSpeed);
                            }
                        }
                    }
                }

                // Runs on every normal exit of the read loop, pause included, so the id no longer
                // blocks timing for the next download.
                downloadGames.remove(task.getId());

                task.setDownloadFinishedSize(finishedSize);
                task.endTime = System.currentTimeMillis();

                // After cancel the task is not saved, leaving the stored record as it was at the
                // last one-second save.
                if (!stopFlag) {
                    CtDownloadManager.getInstance().saveDownloadTask(task);
                }

                // Success needs an exact match, e.g. finished 1000 of total 1000. A pause short of
                // the total falls through to the plain return with no callback. The finally block
                // closes whatever is still open.
                if (task.getDownloadFinishedSize() == task.getDownloadTotalSize()) {
                    listener.onDownloadSuccessed();

                    file.close();
                    connection.disconnect();
                    return;
                } else if (!pauseFlag && !stopFlag) {
                    listener.onDownloadFailed("total size is not equal");

                    file.close();
                    connection.disconnect();
                    return;
                }
                return;
            } catch (FileNotFoundException e) {
                CommonData commonData = new CommonData();
                String hostIP = "";
                if (connection != null) {
                    // The Host header holds the original hostname set in initConnection. It is
                    // resolved here only to put an IP address into the failure report.
                    String[] addressList = parseHostGetIPAddress(connection.getRequestProperty("Host"));
                    if (addressList != null && addressList.length > 0) {
                        hostIP = addressList[0];
                    }
                }
                commonData.resultCode = 2000;
                commonData.resultMsg = e.toString() + " downloadIp:" + hostIP;
                commonData.packageName = task.getId();
                Map<String, String> data = new HashMap<String, String>();
                data.put("message", commonData.resultMsg);
                onGameDownloadEvent("download_fail", task, data);
                if (isTcy()) {
                    BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, commonData);
                } else {
                    downloadGames.remove(task.getId());
                    BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
                }
                e.printStackTrace();
                if (connection != null) {
                    // Drops the HTTP DNS cache entry for the host so the next attempt resolves it
                    // afresh.
                    AliHttpDNSUtils.deleteCache(connection.getRequestProperty("Host"));
                }
                // Retry path: reports zero speed, sleeps getRetryDelayTime() ms, then loops. After
                // the sleep only pause ends the method; a cancel is caught by the read loop's flag
                // test.
                if (tryTimes <= downloadConfig.getRetryTime()) {
                    tryTimes++;

                    if (pauseFlag || stopFlag) {
                        return;
                    }
                    task.setDownloadSpeed(0); // 下载重试期间 速度要置为0
                    listener.onDownloadProgress(task.getDownloadFinishedSize(), 0);
                    try {
                        Thread.sleep(downloadConfig.getRetryDelayTime());
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    if (pauseFlag) {
                        return;
                    }
                } else {
                    // Retries are used up; the same pause-versus-fail split as the no-network case
                    // applies.
                    if (!task.fromGamePackageIsNotEmpty()) {
                        listener.onDownloadPaused();
                    } else {
                        listener.onDownloadFailed(e.toString() + " downloadIp:" + hostIP);
                    }
                    return;
                }
            } catch (IOException e) {
                CommonData commonData = new CommonData();
                String hostIP = "";
                if (connection != null) {
                    AliHttpDNSUtils.deleteCache(connection.getRequestProperty("Host"));
                    String[] addressList = parseHostGetIPAddress(connection.getRequestProperty("Host"));
                    if (addressList != null && addressList.length > 0) {
                        hostIP = addressList[0];
                    }
                }
                commonData.resultCode = 2000;
                commonData.resultMsg = e.toString() + " downloadIp:" + hostIP;
                commonData.packageName = task.getId();
                Map<String, String> data = new HashMap<String, String>();
                data.put("message", commonData.resultMsg);
                onGameDownloadEvent("download_fail", task, data);
                if (isTcy()) {
                    BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, commonData);
                } else {
                    downloadGames.remove(task.getId());
                    BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
                }

                // Reported once per instance even across several failing attempts.
                if (!hasReported) {
                    hasReported = true;
                    DownloadReport.tryReportDownloadError(task.getUrl());
                }
                e.printStackTrace();
                // Same retry rule as above, but with a fixed 5000 ms delay instead of the
                // configured one.
                if (tryTimes <= downloadConfig.getRetryTime()) {
                    tryTimes++;

                    if (pauseFlag || stopFlag) {
                        return;
                    }
                    task.setDownloadSpeed(0); // 下载重试期间 速度要置为0
                    listener.onDownloadProgress(task.getDownloadFinishedSize(), 0);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    if (pauseFlag) {
                        return;
                    }
                } else {
                    if (!task.fromGamePackageIsNotEmpty()) {
                        listener.onDownloadPaused();
                    } else {
                        listener.onDownloadFailed(e.toString() + " downloadIp:" + hostIP);
                    }
                    return;
                }
            } finally {
                // Runs on every exit from the attempt, including the returns above. Resources
                // already closed there are simply closed again, which Closeable allows.
                try {
                    if (file != null) {
                        file.close();
                    }

                    if (fileChannel != null) {
                        fileChannel.close();
                    }

                    if (inputChannel != null) {
                        inputChannel.close();
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private RandomAccessFile buildDownloadFile() throws IOException {
        if (task == null || task.getUrl() == null) {
            return null;
        }
        String fileName = task.getId() + "_" + task.getUrl().replace("/", "").replace("\\", "").replace(":", "");
        File saveFile = new File(downloadConfig.getDownloadSavePath(), fileName);

        if (!saveFile.getParentFile().isDirectory()) {
            if (!saveFile.getParentFile().mkdirs()) {
                throw new FileNotFoundException("cannot create download folder");
            }
        }
        // A missing or empty file resets the finished count, so no Range is sent past the file's
        // real end.
        if (!saveFile.exists() || saveFile.length() == 0) {
            task.setDownloadFinishedSize(0);
        }

        filePath = saveFile.getAbsolutePath();
        // Mode "rw" creates the file if needed and keeps existing bytes, so earlier progress
        // survives.
        RandomAccessFile randomFile = new RandomAccessFile(saveFile, "rw");

        if (task.getDownloadFinishedSize() != 0) {
            // Later writes go through this file's channel, so they continue right after the bytes
            // already finished.
            randomFile.seek(task.getDownloadFinishedSize());
        }
        return randomFile;
    }

    private HttpURLConnection initConnection() throws IOException {
        // The URL goes through AliHttpDNSUtils.transformURLCT before opening. The original
        // hostname is kept in the Host header so the server still sees the real host.
        URL url = new URL(task.getUrl());
        URL transUrl = AliHttpDNSUtils.transformURLCT(url);
        HttpURLConnection connection = (HttpURLConnection) transUrl.openConnection();
        // Tasks from a source game package get 5 s connect and read timeouts, except the one fixed
        // id. All other tasks get 10 s.
        if (task.fromGamePackageIsNotEmpty() && !"com.uc108.tmplplug.plugstore1.0.0".equals(task.getId())) {
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
        } else {
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
        }
        connection.setUseCaches(false);
        connection.setRequestProperty("Host", url.getHost());

        // Example: finished 4096 sends "bytes=4096-", asking for everything from that offset to
        // the end.
        if (task.getDownloadFinishedSize() != 0) {
            connection.setRequestProperty("Range", "bytes=" + task.getDownloadFinishedSize() + "-");
        }
        return connection;
    }

    /**
     * Returns every resolved address as text. It returns null for a null host, for no addresses,
     * or when resolution fails.
     */
    public String[] parseHostGetIPAddress(String source) {
        if (source == null) {
            return null;
        }
        try {
            InetAddress[] inetAddresses = InetAddress.getAllByName(source);
            if (inetAddresses != null && inetAddresses.length > 0) {
                String[] ipList = new String[inetAddresses.length];
                for (int i = 0; i < inetAddresses.length; i++) {
                    ipList[i] = inetAddresses[i].getHostAddress();
                }
                return ipList;
            } else {
                return null;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据DownloadTask中的字段上报下载事件
     *
     */
    private void onGameDownloadEvent(String eventId, DownloadTask task, Map<String, String> data) {
        // A null task sends nothing. The given map is filled in place with package, version,
        // gameName, url and md5 before the custom event is sent; gameName is set from the URL.
        if (task == null) {
            return;
        }

        if (data == null) {
            data = new HashMap<>();
        }

        data.put("package", task.getId());
        data.put("version", task.getVersionName());
        data.put("gameName", task.getUrl());
        data.put("url", task.getUrl());
        data.put("md5", task.getMd5());
        EventUtil.onEventCustom(eventId, data);
    }

    /**
     * Callbacks are invoked synchronously on the thread running download(). Started fires once per
     * call after the network check, and progress fires at most once per second plus a zero-speed
     * call on each retry.
     */
    public interface DownloadListener {
        public void onDownloadStarted();

        public void onDownloadProgress(long current, long speed);

        public void onDownloadPaused();

        public void onDownloadSuccessed();

        public void onDownloadFailed(String failedMsg);

    }
}
