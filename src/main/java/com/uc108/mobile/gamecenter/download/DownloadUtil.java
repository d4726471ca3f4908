/*
 * One static helper that queues a download with the system DownloadManager. It returns the
 * download id that enqueue gives, or -1 when the url is empty, in which case nothing is queued.
 */
package com.uc108.mobile.gamecenter.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads a file that a web page offers through the system download manager, into
 * Download/&lt;dirPath&gt;/&lt;fileName&gt;, with a notification when done.
 */
public class DownloadUtil {

    public static long downloadFile(Context context, String url, String dirPath, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (TextUtils.isEmpty(fileName)) {
            // Without a name the url's last path segment is used: ".../files/a.apk" gives "a.apk",
            // without any query string.
            fileName = Uri.parse(url).getLastPathSegment();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // dirPath is relative to the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dirPath + "/" + fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
