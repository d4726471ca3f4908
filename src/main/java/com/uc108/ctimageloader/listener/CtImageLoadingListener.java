package com.uc108.ctimageloader.listener;

import android.graphics.Bitmap;
import android.view.View;

/** Follows the loading of an image into a Bitmap; result 0 is success, then bitmap is set. */
public abstract class CtImageLoadingListener {
    public void onLoadingStarted(String imageUri, View view) {
    }

    public abstract void onLoadingComplete(int result, String imageUri, View view, Bitmap bitmap, String message);
}
