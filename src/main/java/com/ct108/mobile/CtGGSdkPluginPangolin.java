/*
 * Connects the TTAdSdk ad library to the CtGGProtocol plugin interface, loading splash,
 * reward-video and full-screen-video ads and showing each one from its own load callback.
 * initWithCallback stores the host Activity and listener that every later load depends on, and
 * onActivityDestory clears both. loadCtGG picks a path by ad type: it builds an AdSlot, creates a
 * TTAdNative bound to the stored activity, and passes a listener that shows the ad once it
 * arrives. Library events are turned into CtGGAdResult codes through channelAdResult, which
 * forwards them to the stored listener.
 */
package com.ct108.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Hashtable;
import java.util.Map;

/**
 * 穿山甲广告平台
 */
public class CtGGSdkPluginPangolin extends CtGGProtocol {
    /**
     * Host activity set by initWithCallback. It is the context for createAdNative, the target for
     * showing ads and the parent of the splash overlay. It is null before init and after
     * onActivityDestory, and fetchSplashAD returns early in that state.
     */
    private Activity activity;
    /**
     * Receives results through channelAdResult. It is cleared on destroy and after any splash
     * failure, and after that results are dropped until initWithCallback runs again.
     */
    private CtGGCallbackListener listener;
    private final static String SKIP_TEXT = "点击跳过 %d";

    //开屏广告加载超时时间(毫秒)
    private static final int AD_TIME_OUT = 4000;
    TTAdManager ttAdManager;

    /**
     * Holds the full-screen ad between onFullScreenVideoAdLoad, which stores it, and the
     * no-argument onFullScreenVideoCached, which shows it only if it is non-null. Closing the ad
     * sets it back to null.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Last loaded reward ad. It is assigned, given its interaction listener and shown, all within
     * onRewardVideoAdLoad.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * CtGGsdk creates this class through Class.forName(...).newInstance(), which needs this public
     * no-argument constructor.
     */
    public CtGGSdkPluginPangolin() {

    }

    @Override
    public boolean isSupportAdtype(int adType) {
        // Only the types loadCtGG acts on: splash, reward and welfare.
        return adType == CtGGAdType.TYPE_SUCCESS || adType == CtGGAdType.TYPE_REWARD
                || adType == CtGGAdType.TYPE_WELFARE;
    }

    @Override
    public void onActivityCreate(Context context) {

    }

    @Override
    public void onActivityDestory(Context context) {
        showDebugLog("invoke onActivityDestory");
        // Once these are cleared, any callback still pending from an earlier load finds a null
        // listener and reports nothing.
        activity = null;
        listener = null;
    }

    @Override
    public void onActivityStart(Context context) {

    }

    @Override
    public void onActivityResume(Context context) {

    }

    @Override
    public void onActivityPause(Context context) {

    }

    @Override
    public void onActivityStop(Context context) {

    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void initWithCallback(Context context, CtGGCallbackListener listener) {
        // The context must really be an Activity, or this cast throws ClassCastException. This
        // must run before loadCtGG, because every load path uses activity.
        activity = (Activity) context;
        this.listener = listener;
        onActivityCreate(context);

    }

    @Override
    public void setADtype(int adType) {
        // Writes a field inherited from CtGGProtocol. loadCtGG uses its own adType parameter
        // instead.
        this.adType = adType;

    }

    @Override
    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    @Override
    public void setAdPosition(Map<Integer, String> adPosition) {
        // Maps an ad type to a code id. loadCtGG reads the TYPE_REWARD and TYPE_WELFARE entries
        // and uses a built-in id when an entry is missing or empty.
        this.adPositionMap = adPosition;
    }

    /**
     * Dispatches on adType, and any other value is ignored without a callback. The splash path
     * takes its code id from params "posID", while the other two take theirs from adPositionMap.
     */
    @Override
    public void loadCtGG(int adType, Hashtable<String, String> params) {
        if (adType == CtGGAdType.TYPE_SUCCESS) {
            fetchSplashAD(params);
        } else if (adType == CtGGAdType.TYPE_REWARD) {
            // A new TTAdNative is made for each load, bound to the activity as it is at this
            // moment.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // TextUtils.isEmpty treats a missing entry (null) and "" alike, so both fall back to
            // the fixed id.
            mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                    .setCodeId(TextUtils.isEmpty(adPositionMap.get(CtGGAdType.TYPE_REWARD)) ? "949755802" : adPositionMap.get(CtGGAdType.TYPE_REWARD)) //广告代码位Id
                    .setUserID("tag123")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(2) //期望视频的播放方向
                    .build(), new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e("gg_ad_sdk", "Callback --> onError: " + i + ", " + String.valueOf(s));
                    channelAdResult(CtGGAdResult.FAILED, CtGGAdType.TYPE_REWARD, s, null);

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // The ad is shown straight from this load callback, so no separate show step
                    // exists and showCtGG does nothing.
                    Log.e("gg_ad_sdk", "Callback --> onRewardVideoAdLoad");
                    mttRewardVideoAd = ad;
                    // The listener is attached before showRewardVideoAd, so the show, click and
                    // close events of this playback reach channelAdResult.
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Log.d("gg_ad_sdk", "Callback --> rewardVideoAd show");
                            // The host receives the actual display of the reward ad as READY.
                            channelAdResult(CtGGAdResult.READY, CtGGAdType.TYPE_REWARD, "AD SHOW", null);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("gg_ad_sdk", "Callback --> rewardVideoAd bar click");
                            channelAdResult(CtGGAdResult.CLICK, CtGGAdType.TYPE_REWARD, null, null);

                        }

                        @Override
                        public void onAdClose() {
                            Log.d("gg_ad_sdk", "Callback --> rewardVideoAd close");
                            channelAdResult(CtGGAdResult.CLOSE, CtGGAdType.TYPE_REWARD, null, null);

                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("gg_ad_sdk", "Callback --> rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            Log.e("gg_ad_sdk", "Callback --> rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String msg) {
                            // REWARD is sent only when the library confirms the reward. The
                            // amount, name and error fields are not used.
                            if (rewardVerify) {
                                channelAdResult(CtGGAdResult.REWARD, CtGGAdType.TYPE_REWARD, "AD onreward", null);
                            }

                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.e("gg_ad_sdk", "Callback --> rewardVideoAd has onSkippedVideo");
                        }
                    });
                    if (mttRewardVideoAd != null) {
                        mttRewardVideoAd.showRewardVideoAd(activity);
                    }
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                }

                // Both cached callbacks only log, because showing already happened at load time.
                @Override
                public void onRewardVideoCached() {
                    Log.e("gg_ad_sdk", "Callback --> onRewardVideoCached");
                }
            });
        } else if (adType == CtGGAdType.TYPE_WELFARE) {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // For example, if the map has no TYPE_WELFARE key, get returns null, isEmpty is true,
            // and the fixed id is used.
            String ad_code = adPositionMap.get(CtGGAdType.TYPE_WELFARE);
            if (TextUtils.isEmpty(ad_code)) {
                ad_code = "948016053";
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ad_code)
                            //期望模板广告的大小
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(2)
                    .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求为实时加载
                    .build();

            // These callbacks only log or show and never call channelAdResult, so the host
            // receives no result codes for this ad type.
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    Log.i("showAd", "onError:" + message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Showing is deferred to the cached callback, so this must run first for the
                    // null check there to pass.
                    mttFullVideoAd = ad;
                    Log.i("showAd", "onFullScreenVideoAdLoad");
                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.i("showAd", "onFullScreenVideoCached");

                    if (mttFullVideoAd != null) {
                        // The ad is shown while the video is cached. The interaction listener is
                        // attached right after the show call.
                        mttFullVideoAd.showFullScreenVideoAd(activity);
                        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onAdClose() {
                                // Drops the reference once the ad is closed. The next welfare load
                                // assigns a fresh one.
                                mttFullVideoAd = null;
                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                    }


                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.i("showAd", "onFullScreenVideoCached");


                }
            });

        }
    }

    @Override
    public void showCtGG(int adType, Hashtable<String, String> params) {

    }

    @Override
    public void destoryCtGG(int adType, Hashtable<String, String> params) {

    }

    @Override
    public void loadCtGG(int adType, Hashtable<String, String> params, View view, ViewGroup viewGroup) {

    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD(Hashtable<String, String> params) {
        // Before init or after destroy this returns without any callback, so the host never hears
        // about the request.
        if (activity == null) {
            return;
        }
        try {

            // A full-screen RelativeLayout is added on top of the activity's current content, and
            // the splash view is placed in a LinearLayout inside it.
            RelativeLayout layout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(layout, layoutParams);
            final ViewGroup container = new LinearLayout(activity);
            layout.addView(container, layoutParams);
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // The code id comes from params "posID". If params lacks that key, the slot gets null.
            // AD_TIME_OUT (4000 ms) is passed as the last argument, and when it elapses onTimeout
            // reports FAILED.
            mTTAdNative.loadSplashAd(new AdSlot.Builder()
                    .setCodeId(params.get("posID"))
                    .setOrientation(2)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build(), new TTAdNative.SplashAdListener() {

                @Override
                public void onError(int code, String message) {
                    Log.e("gg_ad_sdk", code + "  " + message);
                    // A splash FAILED also makes channelAdResult drop the listener, so this error
                    // is the last splash result the host sees.
                    channelAdResult(CtGGAdResult.FAILED, CtGGAdType.TYPE_SUCCESS, message, null);

                }

                @Override
                public void onTimeout() {
                    Log.e("gg_ad_sdk", "timeout");
                    channelAdResult(CtGGAdResult.FAILED, CtGGAdType.TYPE_SUCCESS, "timeOut", null);

                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    Log.e("gg_ad_sdk", "onSplashAdLoad");
                    // A null ad is reported as FAILED with the same message as a missing view.
                    if (ad == null) {
                        channelAdResult(CtGGAdResult.FAILED, CtGGAdType.TYPE_SUCCESS, "广告为空", null);
                        return;
                    }
                    // READY is sent before the view is checked, so a READY can be followed by
                    // FAILED on the next check.
                    channelAdResult(CtGGAdResult.READY, CtGGAdType.TYPE_SUCCESS, "AD SHOW", null);
                    //获取SplashView
                    View view = ad.getSplashView();
                    // The view is attached only when it exists and the activity is still alive.
                    // Otherwise FAILED is sent, which also clears the listener.
                    if (view == null || container == null || activity == null || activity.isFinishing()) {
                        channelAdResult(CtGGAdResult.FAILED, CtGGAdType.TYPE_SUCCESS, "广告为空", null);
                    } else {
                        // Clears the container first so it holds exactly one splash view.
                        container.removeAllViews();
                        //把SplashView添加到ViewGroup中
                        container.addView(view);
                    }

                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d("gg_ad_sdk", "onAdClicked");
                            channelAdResult(CtGGAdResult.CLICK, CtGGAdType.TYPE_SUCCESS, "AD click", null);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d("gg_ad_sdk", "onAdShow");
                            channelAdResult(1, CtGGAdType.TYPE_SUCCESS, "AD ready", null);
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d("gg_ad_sdk", "onAdSkip");
                            // Skipping and running out the countdown (onAdTimeOver) both end the
                            // splash the same way, as CLOSE.
                            channelAdResult(CtGGAdResult.CLOSE, CtGGAdType.TYPE_SUCCESS, "AD CLOSE", null);
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d("gg_ad_sdk", "onAdTimeOver");
                            channelAdResult(CtGGAdResult.CLOSE, CtGGAdType.TYPE_SUCCESS, "AD CLOSE", null);
                        }
                    });
                }
            }, AD_TIME_OUT);
        } catch (Exception e) {
            // Any exception while building the overlay or making the request becomes a splash
            // FAILED, which clears the listener.
            channelAdResult(CtGGAdResult.FAILED, CtGGAdType.TYPE_SUCCESS, "ad falied", null);

        }


    }


    /**
     * Copies the listener into a local so the null check and the call use the same reference. The
     * info argument is not read.
     */
    private void channelAdResult(int resultType, int adType, String message, Hashtable<String, String> info) {
        CtGGCallbackListener listener = this.listener;
        if (listener != null) {
            listener.onAdCallBack(resultType, adType, message);
        }
        // After one splash failure is delivered, the listener is cleared, so later splash events
        // are lost. For example, onError followed by a late onTimeout reports only the first.
        if (resultType == CtGGAdResult.FAILED && adType == CtGGAdType.TYPE_SUCCESS) {
            this.listener = null;
        }
    }
}
