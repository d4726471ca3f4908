/*
 * Puts a home-screen shortcut for a downloaded game package whose tap opens the system installer
 * on that package. The label and icon are read from the package file itself, with the package name
 * as label and no icon when the file can't be parsed.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import java.io.File;

/**
 * 下载好的游戏安装包在桌面上的快捷方式（名称和图标取自安装包，点开即安装）。
 */
public class ShortcutUtil {

    /**
     * Returns false for a null or missing file path, or when the launcher can't pin shortcuts.
     * Otherwise it returns what requestPinShortcut reports for sending the request. The package
     * name is the shortcut id, so repeated calls for one game ask for the same shortcut.
     */
    public static boolean addShortcut(Context context, String apkPath, String packageName) {
        if (apkPath == null || !new File(apkPath).exists() || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        CharSequence label = packageName;
        IconCompat icon = null;
        if (info != null && info.applicationInfo != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // An archive that is not installed has no source paths, and loadLabel and loadIcon
            // read its resources through them, so both are pointed at the file.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            label = appInfo.loadLabel(pm);
            Drawable drawable = appInfo.loadIcon(pm);
            // Drawables without a fixed size report -1, which would make createBitmap fail, so
            // each side is at least 1 pixel.
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            icon = IconCompat.createWithBitmap(bitmap);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, packageName)
                .setShortLabel(label)
                .setIntent(intent);
        if (icon != null) {
            builder.setIcon(icon);
        }
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null);
    }
}
