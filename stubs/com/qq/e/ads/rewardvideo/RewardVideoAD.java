// Stand-in for the GDT ad SDK (com.qq.e): a reward video request; no ad comes, the listener hears onError.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(AdError.noAd());
            }
        });
    }

    /** Nothing was loaded, so nothing shows. */
    public void showAD() {
    }
}
