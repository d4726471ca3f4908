/*
 * Base screen for choosing a payment method. Subclasses supply four hooks: pay-way choice, payment
 * result, order response and payment failure. The shared pay click listener drops rapid repeat
 * taps. While canCreateOrder is false it shows a toast refusing a duplicate order, and otherwise
 * it passes the tapped view's id to onPayWayChosen. Back handling closes the screen with the
 * slide-out animation, but the system back key is ignored while DialogUtil reports a dialog as
 * showing.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.View;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 请求创建订单的抽象类
 */
public abstract class ChoosePayWayActivity extends PlayAbstractActivity {
    /**
     * Starts true, and this class only reads it. When it is false, the pay click listener refuses
     * to start a new order.
     */
    protected boolean canCreateOrder = true;
    protected String payExtra = "";
    protected long lastRequestTime;
    protected String orderNo;
    protected String payAmount;
    protected String defaultAmount = "0";
    protected boolean isProcessing = false;

    //常量
    protected static final String PAY_CODE_8 = "8";
    protected static final String PAY_CODE_9 = "9";
    protected static final String PAY_CODE_10 = "10";
    protected static final String PAY_CODE_11 = "11";
    protected static final String ERROR_TEXT_NETWORK = "网络异常，请重试";
    protected static final String ERROR_TEXT_SYSTEM = "系统异常，请重试";
    protected static final String DUPLICATE_ORDER_MESSAGE = "不能重复创建订单";
    protected static final String PAY_CODE_2 = "2";
    protected static final String PAY_CODE_3 = "3";
    protected static final String PAY_CODE_4 = "4";
    protected static final String UNIONBANK_CHANNEL = "unionbank";
    protected static final String ALIPAY_CHANNEL = "alipay";
    protected static final String WEIXIN_CHANNEL = "weixin";
    protected static final String CONFIG_KEY_1 = "YOUR_APP_ID_1";
    protected static final String CONFIG_KEY_2 = "YOUR_APP_ID_2";
    protected static final String CONFIG_KEY_3 = "YOUR_APP_ID_3";
    protected static final String PAY_CODE_1 = "1";
    protected static final String PAY_CODE_2_SECOND = "2";
    protected static final String PAY_CODE_3_SECOND = "3";
    protected static final String PAY_CODE_4_SECOND = "4";
    protected static final String PAY_CODE_5 = "5";
    protected static final String PAY_CODE_6 = "6";
    protected static final String PAY_CODE_7 = "7";


    //抽象方法
    protected abstract void onPayWayChosen(int id);

    protected abstract void onPayResultReceived(String result);

    protected abstract void onOrderResponded(JSONObject obj);

    protected abstract void onPayFailed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Locale.setDefault changes the default locale for the whole process, not just this screen.
     */
    protected void setLocaleToChinese() {
        Locale imei = new Locale("zh", "CN");
        Locale.setDefault(imei);
    }

    /**
     * 返回控制
     */
    public void onViewClick(View view) {
        // Meant to be bound to click handlers. Only the view with id ibtn_back closes the screen,
        // and other ids are ignored.
        if (view.getId() == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing while a dialog is showing, so a pending dialog cannot be
        // skipped by pressing back.
        if (DialogUtil.isDialogShowing()) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }

    /**
     * Shared by the payment option views, and each view's id tells onPayWayChosen which option was
     * tapped.
     */
    protected View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DialogUtil.isFastClick(1000)) {
                // 防止快速重复点击
                return;
            }

            // While order creation is disabled, the tap only shows the duplicate-order toast and
            // never reaches onPayWayChosen.
            if (!canCreateOrder) {
                DialogUtil.showToast(mContext, DUPLICATE_ORDER_MESSAGE);
                return;

            } else {
                int id = v.getId();
                onPayWayChosen(id);
            }
        }
    };

}
