/*
 * Gson reads the renewal response into a code and a list of contract rows; every field is public
 * and holds the server's values without conversion.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's VIP auto-renewal contracts; code 0 means the list was read.
 */
public class VipRenewalBean implements Serializable {
    /**
     * alternate lets either capitalisation of the key fill the field, so "Code" and "code" both
     * work, and the same holds for Data.
     */
    @SerializedName(value = "Code", alternate = {"code"})
    public int code;
    @SerializedName(value = "Data", alternate = {"data"})
    public List<ItemDetailBean> data;

    public static class ItemDetailBean implements Serializable {
        @SerializedName("ProductName")
        public String productName;
        @SerializedName("SigningNo")
        public String signingNo;
        @SerializedName("StatusName")
        public String statusName;
        @SerializedName("NextGoodsName")
        public String nextGoodsName;
        /**
         * The next deduct time and price stay strings as sent; nothing here converts them.
         */
        @SerializedName("NextDeductTime")
        public String nextDeductTime;
        @SerializedName("NextGoodsPrice")
        public String nextGoodsPrice;
        @SerializedName("PayWayName")
        public String payWayName;
    }
}
