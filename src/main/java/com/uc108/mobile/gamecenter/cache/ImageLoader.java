package com.uc108.mobile.gamecenter.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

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
}
