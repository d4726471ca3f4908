/*
 * Resolves the per-user folders for chat images, thumbnails and voice clips, creating them on each
 * call.
 */
package com.beldaro.tools;

import android.content.Context;

import com.beldaro.chat.BeldaRoManager;

import java.io.File;

/**
 * 聊天文件的存放目录：基础目录/用户/image|thumb|voice/
 */
public class IMPathUtils {

    public static File getBasePath() {
        Context context = BeldaRoManager.getAppContext();
        // App-specific external storage can be unavailable and return null, so the app's internal
        // files folder is the fallback.
        File base = context.getExternalFilesDir("im");
        if (base == null) {
            base = new File(context.getFilesDir(), "im");
        }
        base.mkdirs();
        return base;
    }

    private static String dir(String user, String type) {
        File dir = new File(new File(getBasePath(), user), type);
        dir.mkdirs();
        // Returned with a trailing separator so callers can append a file name directly, e.g.
        // <base>/u1/voice/ + 123.amr.
        return dir.getPath() + File.separator;
    }

    /** 以分隔符结尾 */
    public static String getImagePath(String user) {
        return dir(user, "image");
    }

    /** 以分隔符结尾 */
    public static String getThumImagePath(String user) {
        return dir(user, "thumb");
    }

    /** 以分隔符结尾 */
    public static String getVoicePath(String user) {
        return dir(user, "voice");
    }
}
