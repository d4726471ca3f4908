package com.uc108.gamecenter.commonutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /** Stacks second below first on one bitmap as wide as the wider one. */
    public static Bitmap add2Bitmap(Bitmap first, Bitmap second) {
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * Scales the bitmap down to fit maxSide pixels on its longer side, then lowers JPEG quality
     * until it is at most maxKb kilobytes; returns the result decoded again.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, float maxSide, int maxKb) {
        Bitmap b = bitmap;
        float longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSide) {
            Matrix m = new Matrix();
            float scale = maxSide / longer;
            m.postScale(scale, scale);
            b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
