/*
 * Builds thumbnail paths for chat images and writes a downscaled JPEG copy of a picture.
 */
package com.beldaro.chat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldaro.tools.IMPathUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 聊天图片：缩略图路径和压缩保存
 */
public class ImageUtils {
    private static final int MAX_SIDE = 800;

    /**
     * 本地图片对应的缩略图路径
     */
    public static String getThumbnailImagePath(String user, String localUrl) {
        // Keeps only the name after the last '/', so /a/b/x.jpg gives <thumb dir>/thx.jpg; a null
        // path gives just "th" in that folder.
        String name = localUrl == null ? "" : localUrl.substring(localUrl.lastIndexOf('/') + 1);
        return IMPathUtils.getThumImagePath(user) + "th" + name;
    }

    /**
     * 把srcPath的图片缩到最长边不超过800像素，以jpeg存到dest；失败返回null
     */
    public static Bitmap saveCompressFile(String srcPath, File dest) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the image size without allocating pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // sample becomes the smallest power of two that brings the longer side to 800 or less: a
        // 3000 px side needs 4, since 3000/4 = 750. For an unreadable file the sizes are not
        // positive and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) return null;
        try (FileOutputStream out = new FileOutputStream(dest)) {
            // Writes JPEG at quality 80; the bitmap returned is the decoded one, not the
            // compressed file read back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
