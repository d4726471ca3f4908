// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a reward video (never handed out: no ad comes).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTRewardVideoAd {
    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String msg);

        void onSkippedVideo();
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);
}
