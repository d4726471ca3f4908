package com.ct108.sdk.payment.common;

import android.content.Context;

import com.ct108.sdk.core.ChannelConfigHelper;

import java.util.ArrayList;

import org.json.JSONArray;

/** The pay ways on offer and which payment dialog an order opens. */
public class PayHelper {
    public static final int WAY_ALIPAY = 1;
    public static final int WAY_UNION = 2;
    public static final int WAY_WECHAT = 3;
    /** QuickPayWay of a prepaid card. */
    public static final int WAY_CARD = 5;
    public static final int DIALOG_QUICK = 0;
    public static final int DIALOG_CARD = 5;
    public static final int DIALOG_COMMON = 7;
    public static final int DIALOG_NONE = -1;
    /** The quick way used when an order names none (0: none). */
    public static int CUEEENT_QUICK_QUICKPAY_ID = 0;

    /**
     * The ways the channel's PayWays setting offers, in its order (the common dialog's rows are
     * ali, union, wechat); ids this SDK has no way for are left out.
     */
    public static ArrayList<PayWayInfo> getPayWaysInfo(Context context) {
        ArrayList<PayWayInfo> list = new ArrayList<PayWayInfo>();
        JSONArray ids = ChannelConfigHelper.getInstance().getPayWays();
        for (int i = 0; i < ids.length(); i++) {
            int id = ids.optInt(i);
            if (id == WAY_ALIPAY) {
                list.add(new PayWayInfo(WAY_ALIPAY, "支付宝", "com.ct108.sdk.pay.alipay.AlipayMethod"));
            } else if (id == WAY_UNION) {
                list.add(new PayWayInfo(WAY_UNION, "银联", "com.ct108.sdk.pay.union.UnionPayMethod"));
            } else if (id == WAY_WECHAT) {
                list.add(new PayWayInfo(WAY_WECHAT, "微信", "com.ct108.sdk.pay.wechat.WeChatPayMethod"));
            }
        }
        return list;
    }

    /** The way with that id, or null. */
    public static PayWayInfo getQuickPayWayInfo(Context context, int id) {
        for (PayWayInfo way : getPayWaysInfo(context)) {
            if (way.getId() == id) {
                return way;
            }
        }
        return null;
    }

    /** Card orders open the card dialog, a chosen way pays at once, else the common dialog. */
    public static int chooseDialog(int quickPayType) {
        if (quickPayType == WAY_CARD) {
            return DIALOG_CARD;
        }
        if (quickPayType > 0 || CUEEENT_QUICK_QUICKPAY_ID > 0) {
            return DIALOG_QUICK;
        }
        return getPayWaysInfo(null).isEmpty() ? DIALOG_NONE : DIALOG_COMMON;
    }
}
