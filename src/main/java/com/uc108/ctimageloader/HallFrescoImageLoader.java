package com.uc108.ctimageloader;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

/** Short forms of HallImageLoader for addresses given as strings. */
public class HallFrescoImageLoader {
    private static final long ANIM_CHECK_MILLIS = 100;
    private static AnimatorListerer animatorListener;

    /** Told when a GIF starts playing and when it has stopped. */
    public interface AnimatorListerer {
        void onAnimStart();

        void onAnimStop();
    }

    private static Uri uri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static void loadImage(CtSimpleDraweView view, String url) {
        HallImageLoader.getInstance().loadImage(view, uri(url), true, null);
    }

    public static void loadAvatar(CtSimpleDraweView view, String url, CtControllerListener listener) {
        HallImageLoader.getInstance().loadImage(view, uri(url), true, listener);
    }

    /** A small avatar, decoded at the view's size; null shows the placeholder. */
    public static void displaySmallAvatar(CtSimpleDraweView view, String url) {
        HallImageLoader.getInstance().loadImage(view, uri(url), false, true, null);
    }

    /** Shows lowResUrl (e.g. a cached copy) until url has loaded. */
    public static void displaySmallAvatar(CtSimpleDraweView view, String lowResUrl, String url) {
        if (view != null) {
            HallImageLoader.getInstance().loadImage(view, uri(lowResUrl), uri(url), null);
        }
    }

    public static void prefetchImage(String url) {
        HallImageLoader.getInstance().prefetchImage(url);
    }

    public static boolean isCacheInDisk(String url) {
        return HallImageLoader.getInstance().isCacheInDisk(url);
    }

    /** Plays a GIF once it is loaded; the listener hears its start and, by polling, its stop. */
    public static void loadGif(final CtSimpleDraweView view, String url, final AnimatorListerer listener) {
        animatorListener = listener;
        HallImageLoader.getInstance().loadImage(view, uri(url), false, new CtControllerListener() {
            @Override
            public void onFinalImageSet(String id, CtImageSize imageSize, final Animatable animatable) {
                if (animatable == null) {
                    return;
                }
                animatable.start();
                if (listener != null) {
                    listener.onAnimStart();
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animatable.isRunning()) {
                            view.postDelayed(this, ANIM_CHECK_MILLIS);
                        } else if (listener != null) {
                            listener.onAnimStop();
                        }
                    }
                }, ANIM_CHECK_MILLIS);
            }
        });
    }

    public static void removeAnimatorListener() {
        animatorListener = null;
    }
}
