/*
 * Loads and saves a Properties file by path and checks whether a package is installed. Both file
 * methods swallow errors, so callers get an empty list or an unchanged file instead of an
 * exception.
 */
package com.dataeye.monitor;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 登记应用列表（包名=渠道）的文件读写
 */
class PropertiesStore {

    /** 文件不存在或读取失败时返回空的Properties */
    static Properties load(String path) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (Exception ignored) {
        }
        return properties;
    }

    static void save(String path, Properties properties) {
        try (OutputStream out = new FileOutputStream(path)) {
            // Replaces the file's content with the given entries.
            properties.store(out, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra info; only the not-found exception means not installed,
            // and any other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
