// Stand-in for the Mob ad SDK (com.mob.adsdk): every load reports that no ad came (onError).
package com.mob.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdSdk {
    /** The code the stand-in reports: no ad came. */
    public static final int NO_AD = 20001;
    private static final AdSdk INSTANCE = new AdSdk();

    public interface SplashAdListener {
        void onAdLoad(String posId);

        void onAdShow(String posId);

        void onAdClick(String posId);

        void onAdDismiss(String posId);

        void onError(String posId, int code, String message);
    }

    public interface RewardVideoAdListener {
        void onAdLoad(String posId);

        void onAdShow(String posId);

        void onReward(String posId);

        void onAdClick(String posId);

        void onAdClose(String posId);

        void onVideoCached(String posId);

        void onVideoComplete(String posId);

        void onError(String posId, int code, String message);
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The activity, container and timeout are not used here, and the same holds for muted in the
     * reward loader below. onError always arrives on the next turn of the main loop, while the SDK
     * would fetch an ad into the container.
     */
    public void loadSplashAd(Activity activity, final String posId, ViewGroup container, int timeout, final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(posId, NO_AD, "no ad");
            }
        });
    }

    public void loadRewardVideoAd(Activity activity, final String posId, boolean muted, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(posId, NO_AD, "no ad");
            }
        });
    }
}
