package com.uc108.mobile.api.profile.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A kind of goods the user holds (flowers, happy coins, ...), with how many and how many may be given away. */
public class UserGoods implements Serializable {
    @SerializedName(value = "Code", alternate = {"code"})
    private String code;
    @SerializedName(value = "GoodsType", alternate = {"goodsType"})
    private int goodsType;
    @SerializedName(value = "Number", alternate = {"number"})
    private double number;
    @SerializedName(value = "DonateNumber", alternate = {"donateNumber"})
    private double donateNumber;

    public String getCode() {
        return code != null ? code : "";
    }

    public int getGoodsType() {
        return goodsType;
    }

    public double getNumber() {
        return number;
    }

    public Double getDonateNumber() {
        return donateNumber;
    }
}
