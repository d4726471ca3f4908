/*
 * Adapts the com.qq.e ad SDK to the CtGGProtocol plugin interface. loadCtGG dispatches on an
 * integer ad type to a splash, rewarded-video, in-content banner, floating-window banner or
 * interstitial loader, and isSupportAdtype lists those five types. SDK listener events are turned
 * into numeric result codes and forwarded through channelAdResult to the CtGGCallbackListener
 * handed to initWithCallback. The activity and listener set there must be present before loading,
 * and onActivityDestory clears them and tears down the banner window and banner view. At most one
 * banner view, one banner window and one interstitial are kept at a time; each new load replaces
 * the previous one.
 */
package com.ct108.mobile.gg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Hashtable;
import java.util.Map;

/**
 * The class is its own RewardVideoADListener, so the rewarded-video callbacks at the end of the
 * class receive the events of the RewardVideoAD built in loadCtGG.
 */
public class CtGGSdkPluginGDT extends CtGGProtocol implements RewardVideoADListener {
    private Activity activity;
    private CtGGCallbackListener listener;
    private SplashAD splashAD;
    RewardVideoAD rewardVideoAD;
    UnifiedInterstitialAD iad;
    private static final String SKIP_TEXT = "点击跳过 %d";

    @Override
    public void initWithCallback(Context context, CtGGCallbackListener listener) {
        // The context must be an Activity; any other Context throws ClassCastException here before
        // listener is stored.
        this.activity = (Activity) context;
        this.listener = listener;
        // Reuses onActivityCreate so the superclass setup runs with the activity context, which
        // lets callers rely on initWithCallback alone before loadCtGG.
        this.onActivityCreate(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        try {
            // Any exception from the superclass setup is caught and only written to the debug log,
            // so a failed setup does not stop the caller.
            super.onApplicationCreate(application.getApplicationContext());
        } catch (Exception e) {
            this.showDebugLog("初始化失敗");
        }
    }

    @Override
    public void onActivityCreate(Context context) {
        try {
            super.onApplicationCreate(context);
        } catch (Exception e) {
            this.showDebugLog("初始化失敗");
        }
    }

    @Override
    public void onActivityDestory(Context context) {
        this.showDebugLog("invoke onActivityDestory");
        // The floating banner is a separate window added with WindowManager.addView, and it stays
        // attached until removed explicitly, so it is taken down here with the activity.
        removeBannerWindow();
        this.activity = null;
        this.listener = null;
        // Releases the last banner view, if one was ever created, whether it lived in the content
        // container or the floating window.
        if (bv != null) {
            bv.destroy();
        }
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onActivityResume(Context context) {
    }

    @Override
    public void onActivityPause(Context context) {
    }

    @Override
    public void onActivityStart(Context context) {
    }

    @Override
    public void onActivityStop(Context context) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setADtype(int adType) {
    }

    @Override
    public void setAdPosition(Map<Integer, String> adPositionMap) {
        // The map is kept by reference; loadCtGG reads key 3 for the rewarded-video position and
        // key 2 for the interstitial position, falling back to built-in IDs when the entry is
        // missing or empty.
        this.adPositionMap = adPositionMap;
    }

    @Override
    public void setAdPosition(String adPosition) {
    }

    @Override
    public boolean isSupportAdtype(int adType) {
        // Exactly the five types that loadCtGG branches on; loadCtGG ignores any other type.
        return adType == 7 || adType == 3 || adType == 1 || adType == 8 || adType == 2;
    }

    @Override
    public void loadCtGG(int adType, Hashtable<String, String> extra) {
        Log.d("showAd", "loadCtGG type:" + adType + " activity:" + activity);
        // Requests made before initWithCallback or after onActivityDestory are dropped without any
        // callback.
        if (activity == null) return;
        if (adType == 7) {
            fetchSplashAD();
        } else if (adType == 3) {
            if (TextUtils.isEmpty(adPositionMap.get(3))) {
                rewardVideoAD = new RewardVideoAD(this.activity, "9011337337257801", this);
            } else {
                rewardVideoAD = new RewardVideoAD(this.activity, adPositionMap.get(3), this);
            }
            // Loading is asynchronous; nothing is shown here, because onADLoad calls showAD as
            // soon as the video arrives.
            rewardVideoAD.loadAD();
        } else if (adType == 1) {
            // Type 1 puts the banner in a top-centered FrameLayout laid over the activity content,
            // with a fixed width of 1080 pixels rather than the screen width.
            FrameLayout containerTop = new FrameLayout(this.activity);
            FrameLayout.LayoutParams layoutParamsTop = new FrameLayout.LayoutParams(1080, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsTop.gravity = Gravity.TOP | Gravity.CENTER;
            activity.addContentView(containerTop, layoutParamsTop);
            // Without a posID extra the container is still added, but no banner is created or
            // loaded.
            if (extra.containsKey("posID")) {
                getBanner(extra.get("posID"), containerTop).loadAD();
            }
        } else if (adType == 8) {
            // Type 8 shows the banner in its own application window, bottom-centered and offset
            // 200 pixels up. FLAG_NOT_FOCUSABLE keeps key input with the activity and lets touches
            // outside the window reach it.
            WindowManager.LayoutParams winManager = new WindowManager.LayoutParams();
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            winManager.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            winManager.format = PixelFormat.RGBA_8888;
            winManager.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            winManager.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            winManager.x = 0;
            winManager.y = 200;
            winManager.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            winManager.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout container = new LinearLayout(activity);
            // Any earlier floating window is removed first, so only one is attached at a time;
            // tracking it in bannerWindow lets removeBannerWindow take it down later.
            removeBannerWindow();
            bannerWindow = container;
            wm.addView(container, winManager);
            if (extra.containsKey("posID")) {
                getBanner(extra.get("posID"), container).loadAD();
            }
        } else if (adType == 2) {
            // Type 2 takes its position from key 2 of adPositionMap or the built-in ID, and getIAD
            // replaces any earlier interstitial before loading.
            String adposid = adPositionMap.get(2);
            if (TextUtils.isEmpty(adposid)) {
                adposid = "1052397908197250";
            }
            getIAD(adposid).loadAD();
        }
    }

    /**
     * This four-argument overload does nothing here; only the two-argument form loads ads.
     */
    public void loadCtGG(int type, Hashtable<String, String> extras, View container, ViewGroup viewGroup) {
    }

    private UnifiedInterstitialAD getIAD(String adposid) {
        // An existing interstitial is closed and destroyed first, so the null check below always
        // passes and every call builds a fresh UnifiedInterstitialAD with new listeners.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (iad == null) {
            iad = new UnifiedInterstitialAD(activity, adposid, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    Log.i("showAd", "onADReceive");
                    // The interstitial shows itself as soon as it arrives, provided it is still
                    // the current instance and the SDK reports it valid. Interstitial events are
                    // only logged and never reach the CtGGCallbackListener.
                    if (iad != null && iad.isValid()) {
                        iad.show();
                    }
                }

                @Override
                public void onVideoCached() {
                    Log.i("showAd", "onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.i("showAd", "AdError:" + adError.getErrorMsg());
                }

                @Override
                public void onADOpened() {
                    Log.i("showAd", "onADOpened");
                }

                @Override
                public void onADExposure() {
                    Log.i("showAd", "onADExposure");
                }

                @Override
                public void onADClicked() {
                    Log.i("showAd", "onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    Log.i("showAd", "onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    // Clearing iad lets the next getIAD call skip the close and destroy of an ad
                    // that has already closed.
                    iad = null;
                    Log.i("showAd", "onADClosed");
                }

                @Override
                public void onRenderSuccess() {
                    Log.i("showAd", "onRenderSuccess");
                }

                @Override
                public void onRenderFail() {
                    Log.i("showAd", "onRenderFail");
                }
            });

            // Video-phase events of the interstitial are only logged.
            iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.i("showAd", "onVideoInit");

                }

                @Override
                public void onVideoLoading() {
                    Log.i("showAd", "onVideoLoading");

                }

                @Override
                public void onVideoReady(long videoDuration) {
                    Log.i("showAd", "onVideoReady");

                }

                @Override
                public void onVideoStart() {
                    Log.i("showAd", "onVideoStart");

                }

                @Override
                public void onVideoPause() {
                    Log.i("showAd", "onVideoPause");

                }

                @Override
                public void onVideoComplete() {
                    Log.i("showAd", "onVideoComplete");

                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.i("showAd", "onVideoError");

                }

                @Override
                public void onVideoPageOpen() {
                    Log.i("showAd", "onVideoPageOpen");

                }

                @Override
                public void onVideoPageClose() {
                    Log.i("showAd", "onVideoPageClose");

                }
            });
        }
        return iad;
    }

    /**
     * bv is the single current banner, shared by the type 1 and type 8 paths; bannerWindow is the
     * LinearLayout added to the WindowManager for type 8, or null when none is attached.
     */
    UnifiedBannerView bv;
    private LinearLayout bannerWindow;

    private void removeBannerWindow() {
        if (bannerWindow != null) {
            // The WindowManager comes from the window's own context, so removal does not depend on
            // the activity field that onActivityDestory clears right after.
            WindowManager wm = (WindowManager) bannerWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(bannerWindow);
            bannerWindow = null;
        }
    }

    private static void removeFromParent(View view) {
        // A view whose parent is not a ViewGroup, including one with no parent, is left as is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * bv holds only one banner. The previous one is removed from its parent and destroyed before the
     * new one is created. The new banner is attached to group before the caller invokes loadAD.
     */
    private UnifiedBannerView getBanner(String posid, ViewGroup group) {
        if (this.bv != null) {
            removeFromParent(this.bv);
            this.bv.destroy();
        }
        bv = new UnifiedBannerView(activity,
                posid,
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        // Banner events are reported with adType 7; a no-ad result goes to the
                        // listener directly so that it is not cleared.
                        if (listener != null) {
                            listener.onAdCallBack(2, 7, "no ad");
                        }
                    }

                    @Override
                    public void onADReceive() {
                        // Banner events map to result 3 on receive, 5 on close and 4 on click, and
                        // they go through channelAdResult like the splash events.
                        channelAdResult(3, 7, "AD SHOW", null);
                    }

                    @Override
                    public void onADClosed() {
                        channelAdResult(5, 7, "AD CLOSE", null);
                    }

                    @Override
                    public void onADClicked() {
                        channelAdResult(4, 7, "AD click", null);
                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADOpenOverlay() {
                    }

                    @Override
                    public void onADCloseOverlay() {
                    }

                });
        // FrameLayout params are used even when group is the LinearLayout window of type 8.
        group.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        screenSize.x = 1080;
        // Width is the fixed 1080 pixels, and the height is 1080 / 6.4 = 168.75, rounded to 169.
        // The Point only carries that width; no screen size is read.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        return layoutParams;
    }

    @Override
    public void showCtGG(int type, Hashtable<String, String> extras) {
    }

    @Override
    public void destoryCtGG(int adType, Hashtable<String, String> extras) {
        // Types 1 and 8 share bv, so destroying either one destroys the same banner, while the
        // container or window holding it stays in place.
        if (adType == 1 || adType == 8) {
            if (bv != null) {
                bv.destroy();
            }
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD() {
        if (activity == null)
            return;
        try {
            // A full-screen RelativeLayout is laid over the activity content with a LinearLayout
            // inside for the SDK to draw into; the outer layout is what the dismiss and no-ad
            // callbacks remove.
            final RelativeLayout layout = new RelativeLayout(activity);
            activity.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            LinearLayout container = new LinearLayout(activity);
            layout.addView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // appid and splashID are inherited from CtGGProtocol, and the final argument is a
            // fetch timeout of 4 * 1000 = 4000 milliseconds.
            splashAD = new SplashAD(activity, appid, splashID, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    removeFromParent(layout);
                    channelAdResult(5, 7, "AD CLOSE", null);
                }

                @Override
                public void onNoAD(AdError adError) {
                    String errorMsg = "ad falied";
                    if (adError != null) {
                        errorMsg = adError.getErrorMsg();
                    }
                    Log.e("lwj_ysdk_ad", errorMsg);
                    removeFromParent(layout);
                    // Result 2 with type 7 makes channelAdResult drop the listener, so no splash
                    // or banner event after this failure is reported.
                    channelAdResult(2, 7, errorMsg, null);
                }

                @Override
                public void onADPresent() {
                    // The present event reports 1, while onADLoaded below reports 3.
                    channelAdResult(1, 7, "AD ready", null);
                }

                @Override
                public void onADClicked() {
                    channelAdResult(4, 7, "AD click", null);

                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onADExposure() {
                    Log.i("lwj_ysdk_ad", "SplashADExposure");
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    channelAdResult(3, 7, "AD SHOW", null);
                }
            }, 4 * 1000);
            // Loading and display happen in this one call; an exception thrown synchronously lands
            // in the catch and is reported as result 2 for type 7.
            splashAD.fetchAndShowIn(container);
        } catch (Exception e) {
            channelAdResult(2, 7, "ad falied", null);
        }
    }

    /**
     * Forwards result, type and message to the listener and ignores extras. After a failure (2) of
     * type 7 the listener is set to null, so every later event is dropped until initWithCallback
     * supplies a new one.
     */
    private void channelAdResult(int result, int adType, String adMsg, Hashtable<String, String> extras) {
        if (listener != null) {
            listener.onAdCallBack(result, adType, adMsg);
        }
        if (result == 2 && adType == 7) {
            listener = null;
        }
    }


    @Override
    public void onADLoad() {
        // Reports 1, shows the video at once, then reports 6 once showAD returns.
        channelAdResult(1, 3, null, null);
        rewardVideoAD.showAD();
        channelAdResult(6, 3, null, null);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
        channelAdResult(3, 3, "AD SHOW", null);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map from the SDK is not forwarded; the listener only receives result 7.
        channelAdResult(7, 3, "AD onreward", null);
    }

    @Override
    public void onADClick() {
        channelAdResult(4, 3, null, null);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
        channelAdResult(5, 3, null, null);
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onError(AdError adError) {
        // Rewarded-video errors use type 3, so unlike type-7 failures they do not clear the
        // listener.
        channelAdResult(2, 3, adError.getErrorMsg(), null);
    }
}
