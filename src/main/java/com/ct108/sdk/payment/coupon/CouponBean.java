package com.ct108.sdk.payment.coupon;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A coupon of the payment platform. */
public class CouponBean {
    public String couponNo;
    public String couponName;
    public double discountPrice;
    /** When the coupon becomes usable, in milliseconds. */
    public long startUnixTime;
    public long endUnixTime;
    public boolean isSelected;

    /** Coupons of a list {CouponNo, CouponName, DiscountPrice, StartUnixTime, EndUnixTime (seconds)}; null gives an empty list. */
    public static List<CouponBean> covertJsonToCounpons(JSONArray array) {
        List<CouponBean> list = new ArrayList<CouponBean>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            CouponBean bean = new CouponBean();
            bean.couponNo = item.optString("CouponNo", null);
            bean.couponName = item.optString("CouponName", "");
            bean.discountPrice = item.optDouble("DiscountPrice", 0);
            bean.startUnixTime = item.optLong("StartUnixTime", 0) * 1000;
            bean.endUnixTime = item.optLong("EndUnixTime", 0) * 1000;
            list.add(bean);
        }
        return list;
    }
}
