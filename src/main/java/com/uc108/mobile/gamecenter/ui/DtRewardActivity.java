package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.Intent;

import com.uc108.mobile.basecontent.BaseVBActivity;
import com.uc108.mobile.gamecenter.databinding.ActivityDtRewardBinding;

/**
 * The promotion (DT) reward notice of the older profile tab: shown once the DT service has
 * granted the new-device reward (HallConfigManager.getDtReward).
 */
public class DtRewardActivity extends BaseVBActivity<ActivityDtRewardBinding> {
    public static void showDtRewardActivity(Context context) {
        context.startActivity(new Intent(context, DtRewardActivity.class));
    }
}
