/*
 * Shows one floating advert icon on a game screen's content view and opens an advert link when it
 * is tapped. A screen first registers through addActivity. showFloatView then builds the icon on
 * that screen's UI thread, replacing any icon it showed before. A tap opens the first advert's url
 * with an ACTION_VIEW intent. The single shared instance holds both the screen and the icon
 * through weak references, so neither is kept alive by it.
 */
package com.uc108.mobile.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The floating advert icon at the left edge of the game screen (advert position 30003); a tap
 * opens the first centre advert's link (position 30004).
 */
public class FloatUtil {
    private static final int ICON_SIZE_DP = 48;

    private WeakReference<Activity> activityRef;
    private WeakReference<View> floatViewRef;

    /**
     * Lazy holder idiom: the instance is made when Holder is first touched, and class
     * initialisation makes that thread-safe.
     */
    public static FloatUtil getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static FloatUtil instance = new FloatUtil();
    }

    public void addActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Forgets the previous screen's icon, so showFloatView does not try to remove it from this
        // screen's content view.
        floatViewRef = null;
    }

    public void showFloatView(final Context context, final List<AdvertisementBean> advertisements,
                              List<GameBean> gameBeans, String imgUrl) {
        final Activity activity = activityRef == null ? null : activityRef.get();
        // A collected screen, a finishing one or an empty image url ends the call before any view
        // work is queued.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                if (content == null) {
                    return;
                }
                // Removing the earlier icon first keeps at most one icon from this class on screen
                // when showFloatView runs again for the same screen.
                View previous = floatViewRef == null ? null : floatViewRef.get();
                if (previous != null) {
                    content.removeView(previous);
                }
                CtSimpleDraweView icon = new CtSimpleDraweView(activity);
                // Converts 48 dp to pixels by screen density: at density 3.0 the icon is 144 by
                // 144 pixels, and the cast drops any fraction.
                int size = (int) (ICON_SIZE_DP * activity.getResources().getDisplayMetrics().density);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
                content.addView(icon, params);
                HallFrescoImageLoader.loadImage(icon, imgUrl);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The advert list is read at tap time, not when the icon is made; an empty
                        // list or a blank first url makes the tap do nothing.
                        if (advertisements == null || advertisements.isEmpty() || TextUtils.isEmpty(advertisements.get(0).url)) {
                            return;
                        }
                        // startActivity throws when no app can handle the url; the catch keeps
                        // that from ending the game screen.
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertisements.get(0).url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                floatViewRef = new WeakReference<View>(icon);
            }
        });
    }
}
