package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One amount offered on the happy-coin recharge screen: the price in yuan, the happy coins it buys
 * and an optional promotion icon. Read by Gson from the Rows of the happy-coin settings answer, in
 * the shape of TongbaoPaySettingItem (keys Money, HappyCoin, IconUrl, AwardContent).
 */
public class HappyCoinPaySettingItem implements Serializable {

    @SerializedName("Money")
    private int money;

    @SerializedName("HappyCoin")
    private double happyCoin;

    @SerializedName("IconUrl")
    private String iconUrl;

    @SerializedName("AwardContent")
    private String awardContent;

    /** Gson uses this constructor. */
    public HappyCoinPaySettingItem() {
    }

    /**
     * A placeholder amount shown before the settings arrive. One yuan buys one happy coin, so the
     * coins equal the price.
     */
    public HappyCoinPaySettingItem(int money) {
        this.money = money;
        this.happyCoin = money;
    }

    public HappyCoinPaySettingItem(int money, double happyCoin) {
        this.money = money;
        this.happyCoin = happyCoin;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public double getHappyCoin() {
        return happyCoin;
    }

    public void setHappyCoin(double happyCoin) {
        this.happyCoin = happyCoin;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAwardContent() {
        return awardContent;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }
}
