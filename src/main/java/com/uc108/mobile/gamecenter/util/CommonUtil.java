/*
 * Stateless static helpers for the older request, database and screen code. getString reads from
 * the application context held by CtGlobalDataCenter, so that context must be set first.
 * object2String and string2Object are inverses: Java serialization bytes are turned into Base64
 * text and back. generateSpeed builds a download row's text through formatSize.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Small helpers of the older request, database and screen code: progress dialog and toast,
 * app strings, the device's IPv4 address, and objects kept as Base64 text in the database.
 */
public class CommonUtil {
    public static void showProgressDialog(Context context, HallProgressDialog dialog, int messageId, boolean cancelable) {
        // A null dialog is ignored.
        if (dialog == null) {
            return;
        }
        dialog.setMessage(context.getString(messageId));
        dialog.setCancelable(cancelable);
        // The message and cancelable flag are still updated on a dialog that is already showing;
        // show is only called when it is not.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showShortToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Copies the content at uri (a picked image) to the app's cache and returns that file's path. */
    public static String saveFile(Uri uri, Context context) throws IOException {
        // The file name is fixed, so each call overwrites the previous copy in the cache
        // directory.
        File file = new File(context.getCacheDir(), "avatar.jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        // The resolver may return null for an unknown uri; this becomes an IOException.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    public static String getString(int resId) {
        return CtGlobalDataCenter.applicationContext.getString(resId);
    }

    /** First non-loopback IPv4 address, or "" when there is none. */
    public static String getLocalIPAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address means IPv4; the first match in the enumeration order of
                    // interfaces and addresses wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null interface enumeration, is logged and ends in "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The object and everything it references must be Serializable, or writeObject throws. Closing
     * the stream before toByteArray flushes its buffered bytes. Base64.DEFAULT output contains
     * line breaks.
     */
    public static String object2String(Object object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes text made by object2String. Bad Base64 or a class that can't be found throws to the
     * caller.
     */
    public static Object string2Object(String text) throws Exception {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * A download's row text: "1.5MB/s" while running, "2.0MB/10.0MB" when speed is negative
     * (paused).
     */
    public static String generateSpeed(long finishedSize, long totalSize, long speed) {
        // Any negative speed means paused: finishedSize 2097152 and totalSize 10485760 give
        // "2.0MB/10.0MB". A speed of 0 gives "0KB/s".
        if (speed < 0) {
            return formatSize(finishedSize) + "/" + formatSize(totalSize);
        }
        return formatSize(speed) + "/s";
    }

    private static String formatSize(long bytes) {
        // The cut-off is 1048576 bytes. For example, 1572864 gives "1.5MB", while 2047 gives "1KB"
        // because the division below drops the remainder.
        if (bytes >= 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fMB", bytes / (1024f * 1024f));
        }
        return (bytes / 1024) + "KB";
    }
}
