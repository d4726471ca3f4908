/*
 * Uploads a file as one multipart POST to the file server's remoteDir folder, on a ThreadManager
 * worker. upload streams the file in 8 KB pieces, posting one progress callback per piece, then
 * checks the HTTP status. onSucceed gets an address built from the target and the local file name;
 * it is not read from the response. Every listener call is posted to the main-thread handler, and
 * each path through upload ends with a posted onSucceed or onFailed.
 */
package com.beldaro.file;

import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.hallcommonutils.utils.HallRequestUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把本地文件以multipart POST上传到文件服务器的remoteDir目录，成功后回调文件的下载地址。
 * 回调在主线程。
 */
public class FileUploader {
    private static final String BOUNDARY = "----BeldaRoFileBoundary";

    public void uploadFile(final String localPath, final String remoteDir, final FileListener listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                upload(localPath, remoteDir, listener);
            }
        });
    }

    private void upload(String localPath, String remoteDir, final FileListener listener) {
        // A null path becomes an empty one, which is not a file and so fails here.
        File file = new File(localPath == null ? "" : localPath);
        if (!file.isFile()) {
            failed(listener, "file not found: " + localPath);
            return;
        }
        // The base from getFileUrl and remoteDir are joined with a single "/"; remoteDir is
        // inserted as given, without encoding.
        String target = HallRequestUtils.getFileUrl() + "/" + remoteDir;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // A single part named "file" carries the raw bytes, with the local file name as its
            // filename.
            out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            final long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sent += len;
                    // The count is copied into a final local so each posted Runnable keeps its own
                    // value: a 20,480-byte file posts 8192, 16384, then 20480.
                    final int progress = (int) sent;
                    ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress, (int) total);
                        }
                    });
                }
            }
            // The closing boundary ends the body; the response code is read only after the stream
            // is flushed and closed.
            out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                failed(listener, "http " + code);
                return;
            }
            final String url = target + "/" + file.getName();
            ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSucceed(url);
                }
            });
        } catch (Exception e) {
            failed(listener, String.valueOf(e.getMessage()));
        } finally {
            // disconnect runs on every path, including the early return for a bad status.
            if (conn != null) conn.disconnect();
        }
    }

    private void failed(final FileListener listener, final String message) {
        ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(message);
            }
        });
    }
}
