/*
 * Uploads a local file to the cloud file store and builds public file addresses, using test or
 * release hosts by the debug flag. The setters must run before an upload, because the
 * Authorization header is built from appId, userId and userToken when the request is made. upload
 * sends a "Folder" field and then the file as multipart parts. It reports progress after each 8 KB
 * piece, then parses the whole answer as JSON. Callbacks run on the upload thread, and each path
 * through upload ends in onFailed or onSuccessed.
 */
package com.ct108.ctfile;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Client of the cloud file store: uploads a local file into a folder of the store (multipart
 * POST, signed in as the user) and builds the public address of a stored file. An answer
 * {"Code":0,"Data":{"FileName":"Portrait/..."}} is a success.
 */
public class CTCloudFds {
    private static final String RELEASE_HOST = "https://fds.platform.example/";
    private static final String DEBUG_HOST = "https://fds.platform-test.example:1507/";
    private static final String RELEASE_FILE_HOST = "http://fdsfile.platform.example/";
    private static final String DEBUG_FILE_HOST = "http://fdsfile.platform-test.example:1507/";

    private String appId = "";
    private int userId;
    private String userToken = "";
    private boolean debug;

    public void setAppId(String appId) { this.appId = appId; }
    public void setUserId(int userId) { this.userId = userId; }
    public void setUserToken(String userToken) { this.userToken = userToken; }
    public void setIsDebug(boolean debug) { this.debug = debug; }

    /** The public address of a stored file, ending with a "/" separator. */
    public String getRemoteFileUrl(String remoteFileName) {
        return (debug ? DEBUG_FILE_HOST : RELEASE_FILE_HOST) + remoteFileName + "/";
    }

    /** Uploads localPath into folder (e.g. "Portrait/") on a new thread. */
    public void asyncUpload(final String localPath, final String folder, final CTUploadProcess process) {
        // Each call starts its own thread; this class places no limit on how many uploads run at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(localPath, folder, process);
            }
        }, "ct-fds-upload").start();
    }

    /**
     * A null path becomes an empty one, which is not a file and fails before any connection is
     * opened.
     */
    void upload(String localPath, String folder, CTUploadProcess process) {
        File file = new File(localPath == null ? "" : localPath);
        if (!file.isFile()) {
            process.onFailed(localPath, "file not found");
            return;
        }
        // A random boundary per request makes a clash with the file's bytes unlikely.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL((debug ? DEBUG_HOST : RELEASE_HOST) + "api/file/upload").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The three credentials go into one header as query-style pairs joined by "&".
            connection.setRequestProperty("Authorization", "CtUserAuth UserID=" + userId + "&AppID=" + appId + "&AccessToken=" + userToken);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // Part order: the Folder text part first, then the file part.
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"Folder\"\r\n\r\n" + folder + "\r\n");
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"File\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                // total is the length when the upload starts; a 20,000-byte file reports 8192,
                // 16384, then 20000.
                int total = (int) file.length();
                int sent = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    // Called on the upload thread once per piece, before the server's answer is
                    // known.
                    process.onUploading(localPath, sent, total);
                }
            } finally {
                in.close();
            }
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            out.flush();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                process.onFailed(localPath, "http " + code);
                return;
            }
            // The \A delimiter makes next() return the whole body at once; an empty body parses as
            // {}.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            JSONObject answer = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
            JSONObject data = answer.optJSONObject("Data");
            // Success needs Code 0 and a non-empty Data.FileName; a missing Code counts as -1 and
            // fails.
            if (answer.optInt("Code", -1) != 0 || data == null || data.optString("FileName").length() == 0) {
                // The server's Message is passed on when present, otherwise "upload refused".
                process.onFailed(localPath, answer.optString("Message", "upload refused"));
                return;
            }
            process.onSuccessed(data.optString("FileName"));
        } catch (Exception e) {
            // Network and JSON errors reach the callback as the exception's toString text.
            process.onFailed(localPath, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
