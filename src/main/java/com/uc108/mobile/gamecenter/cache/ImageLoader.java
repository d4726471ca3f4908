package com.uc108.mobile.gamecenter.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.uc108.ctimageloader.HallImageLoader;

/**
 * Image loading of the older screens: Fresco loads the url into the view.
 */
public class ImageLoader {
    public static void loadImage(SimpleDraweeView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void displayImage(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    /** As loadImage, and the listener hears when the image is set. */
    public static void load(SimpleDraweeView view, String url, ControllerListener<ImageInfo> listener) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url))
                .setControllerListener(listener).setOldController(view.getController()).build());
    }

    /** A local file when it exists (an upload still pending), else the server url. */
    public static void displayAvatar(SimpleDraweeView view, String localPath, String url) {
        if (!TextUtils.isEmpty(localPath) && new java.io.File(localPath).exists()) {
            loadImage(view, Uri.fromFile(new java.io.File(localPath)).toString());
        } else {
            loadImage(view, url);
        }
    }

    public static void loadImage(SimpleDraweeView view, String localPath, String url) {
        displayAvatar(view, localPath, url);
    }

    public static void loadUrl(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    /** Fetches the image into the disk cache ahead of showing it. */
    public static void preload(String url) {
        // Starts Fresco if needed and does nothing when it cannot be started.
        HallImageLoader.getInstance().prefetchImageToDiskCache(url);
    }

    public static void prefetch(String url) {
        preload(url);
    }

    public static void display(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    /** The old call form (url first); only a drawee view shows the image. */
    public static void displayImage(String url, android.widget.ImageView view) {
        if (view instanceof SimpleDraweeView) {
            loadImage((SimpleDraweeView) view, url);
        }
    }
}
