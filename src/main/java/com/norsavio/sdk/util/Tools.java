/*
 * Static file helpers: application label lookup, file copy, file delete and the MD5 of a file's
 * content. Copy and MD5 read in 8 KB chunks and turn any exception into false or an empty string
 * after printing the stack trace, so callers must check the return value.
 */
package com.norsavio.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 增量更新用到的文件工具
 */
public class Tools {

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // Falls back to the package name when the label is null.
        return label == null ? context.getPackageName() : label.toString();
    }

    /**
     * 复制文件，目标已存在时覆盖
     */
    public static boolean copyFile(String fromPath, String toPath) {
        // try-with-resources closes both streams, even when copying fails; a missing target
        // directory makes the copy return false.
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // False both when nothing exists at the path and when deletion fails.
        return file.exists() && file.delete();
    }

    /**
     * 文件的md5（小写十六进制），读取失败返回空串
     */
    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns a negative byte into 0 to 255 before formatting, so byte
                // 0xAB prints ab and the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
