package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserWealth;
import com.uc108.mobile.gamecenter.profilemodule.ui.MyHappyCoinActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.UIHelper;

import java.text.NumberFormat;

/** What the wealth adapters share: how a count reads and where a wealth entry leads. */
final class WealthClick {
    private WealthClick() {
    }

    /** Whole numbers without decimals, others with up to two. */
    static String format(double number) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        return nf.format(number);
    }

    /** Its page when it has one, else the recharge screens of tongbao and happy coins. */
    static void open(Activity activity, UserWealth wealth) {
        if (!TextUtils.isEmpty(wealth.url)) {
            ApiManager.getHallApi().showEventWebActivity(activity, wealth.url, wealth.name);
        } else if (UserWealth.CODE_TONGBAO.equals(wealth.code)) {
            UIHelper.showTongbaoPayActivity(activity);
        } else if (UserWealth.CODE_HAPPYCOIN.equals(wealth.code)) {
            activity.startActivity(new Intent(activity, MyHappyCoinActivity.class));
        }
    }
}
