package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.view.View;

import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Base of the screens that pick how to pay for tongbao or happy coins. A tap on a pay way asks
 * the subclass for the order (createOrderParams), unless an order is still being created.
 */
public abstract class ChoosePayWayActivity extends BaseActivity {
    protected String payway;
    protected String paywayStr;
    protected String keyStr;
    protected String tag;
    protected long chargeSettingsPublishLogId;
    protected boolean canCreateOrder = true;

    /** Reads the amount and the charge settings from the intent. */
    abstract void getParams_2();

    /** Builds the order for the pay way view that was tapped. */
    abstract void createOrderParams(int viewId);

    abstract void createOrder(JSONObject orderParams);

    abstract void payForOrder(String order);

    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            if (!canCreateOrder) {
                ToastUtils.showToastNoRepeat("不能重复创建订单");
                return;
            }
            createOrderParams(v.getId());
        }
    };

    /** The pay SDK's pages follow the default locale: they are shown in Chinese. */
    protected void setLocalLanguage() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
    }
}
