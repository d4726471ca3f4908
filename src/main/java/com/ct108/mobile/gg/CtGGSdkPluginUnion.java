/*
 * Adapts the AdSdk library to the CtGGProtocol interface for two ad types. Type 7 loads a splash
 * ad into a ViewGroup supplied by the caller, and type 3 loads a rewarded video with this class as
 * the reward listener. Each SDK event becomes a numeric result code that channelAdResult passes to
 * the listener set by initWithCallback; a type-7 failure then drops that listener. setADtype and
 * setAdPosition store their values in inherited fields, and a non-empty adPosition overrides the
 * posID extra for rewarded video.
 */
package com.ct108.mobile.gg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.mob.adsdk.AdSdk;
import com.qq.e.ads.splash.SplashAD;

import java.util.Hashtable;

public class CtGGSdkPluginUnion extends CtGGProtocol implements AdSdk.RewardVideoAdListener {
    private Activity activity;
    private CtGGCallbackListener listener;
    private SplashAD splashAD;
    private static final String SKIP_TEXT = "点击跳过 %d";

    @Override
    public void initWithCallback(Context context, CtGGCallbackListener listener) {
        // The context must be an Activity; it is cast here and later passed to every AdSdk load.
        this.activity = (Activity) context;
        this.listener = listener;
        this.onActivityCreate(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onActivityCreate(Context context) {
    }

    @Override
    public void onActivityDestory(Context context) {
        this.showDebugLog("invoke onActivityDestory");
        // Once the activity is cleared, fetchSplashAD returns early, while the rewarded path
        // passes the null activity on to AdSdk.
        this.activity = null;
        this.listener = null;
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
        this.adType = adType;
    }

    @Override
    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    @Override
    public boolean isSupportAdtype(int adType) {
        return adType == 3 || adType == 7;
    }

    @Override
    public void loadCtGG(int type, Hashtable<String, String> extras) {
        // This form supplies no container or ViewGroup, so a splash load made through it hands a
        // null ViewGroup to AdSdk.
        loadCtGG(type, extras, null, null);
    }

    public void loadCtGG(int type, Hashtable<String, String> extras, View container, ViewGroup viewGroup) {
        if (type == 7) {
            fetchSplashAD(extras, container, viewGroup);
        } else if (type == 3) {
            // For example, with adPosition empty and a posID extra present, the posID is used;
            // with adPosition set, the extra is ignored.
            AdSdk.getInstance().loadRewardVideoAd(activity, TextUtils.isEmpty(adPosition) ? extras.get("posID") : adPosition, false, this);
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD(Hashtable<String, String> extras, View container, ViewGroup viewGroup) {
        if(activity == null)
            return;
        try {
            // The splash is placed in viewGroup with a 3500 millisecond timeout, and the posID
            // extra selects the position.
            AdSdk.getInstance().loadSplashAd(activity, extras.get("posID"), viewGroup, 3500, new AdSdk.SplashAdListener() {
                public void onAdLoad(String posId) {
                    // Load reports 3 and show reports 1, the same codes the GDT plugin sends for
                    // splash load and present.
                    channelAdResult(3, 7, "AD SHOW", null);
                }

                public void onAdShow(String posId) {
                    channelAdResult(1, 7, "AD ready", null);
                }

                public void onAdClick(String posId) {
                    channelAdResult(4, 7, "AD click", null);
                }

                public void onAdDismiss(String posId) {
                    channelAdResult(5, 7, "AD CLOSE", null);
                }

                public void onError(String posId, int code, String message) {
                    // Result 2 on type 7 clears the listener in channelAdResult, so later splash
                    // events go unreported.
                    channelAdResult(2, 7, message, null);
                }
            });
        } catch(Exception e) {
            channelAdResult(2, 7, "ad falied", null);
        }
    }

    @Override
    public void showCtGG(int type, Hashtable<String, String> extras) {
    }

    @Override
    public void destoryCtGG(int adType, Hashtable<String, String> extras) {
    }

    /**
     * Forwards to the listener and ignores extras; a type-7 failure then sets listener to null
     * until initWithCallback runs again.
     */
    private void channelAdResult(int result, int adType, String adMsg, Hashtable<String, String> extras) {
        if (listener != null) {
            listener.onAdCallBack(result, adType, adMsg);
        }
        if (result == 2 && adType == 7) {
            listener = null;
        }
    }

    public void onAdLoad(String posId) {
        // No explicit show call is made here; the load callback reports 1 and then 6 at once.
        channelAdResult(1, 3, null, null);
        channelAdResult(6, 3, null, null);
    }

    public void onAdShow(String posId) {
        channelAdResult(3, 3, "AD SHOW", null);
    }

    public void onReward(String posId) {
        channelAdResult(7, 3, "AD onreward", null);
    }

    public void onAdClick(String posId) {
        channelAdResult(4, 3, null, null);
    }

    public void onAdClose(String posId) {
        channelAdResult(5, 3, null, null);
    }

    public void onVideoCached(String posId) {
    }

    public void onVideoComplete(String posId) {
    }

    public void onError(String posId, int code, String message) {
        // Rewarded-video errors use type 3, so they never clear the listener.
        channelAdResult(2, 3, message, null);
    }
}
