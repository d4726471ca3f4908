/*
 * Plain serializable holder for one recharge option: a money amount, the tongbao it buys, a
 * position, and optional award details with a claim window. Gson fills it from JSON using the keys
 * in the SerializedName annotations, and PlatPayActivity also builds instances directly.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaySettingItem implements Serializable {
    /**
     * Gson maps the JSON key "Money" to this field, so the key in the annotation, not the field
     * name, must match the server payload.
     */
    @SerializedName("Money")
    private int money;
    @SerializedName("Tongbao")
    private int tongbaoNumber;
    /**
     * The key is spelled "Postion" and must match the payload exactly, or the value stays at its
     * default of 0.
     */
    @SerializedName("Postion")
    private int postion;
    @SerializedName("AwardContent")
    private String awardContent;// 赠送内容
    @SerializedName("AwardActivityId")
    private String awardActivityId;// 活动Id
    @SerializedName("AwardCode")
    private String awardCode;// 赠送内容代码
    @SerializedName("IconUrl")
    private String iconUrl;// Icon地址
    /**
     * Start and end times are kept as raw strings, and nothing here parses or checks their format.
     */
    @SerializedName("StartTime")
    private String startTime;// 领取开始时间
    @SerializedName("EndTime")
    private String endTime;// 领取结束时间

    /**
     * Used for fixed price tiers where only the amount and tongbao count are known; the award
     * fields stay null and the position stays 0.
     */
    public PaySettingItem(int money, int tongbaoNumber) {
        this.money = money;
        this.tongbaoNumber = tongbaoNumber;
    }

    /**
     * Leaves every int at 0 and every string null; PlatPayActivity appends one such item to the
     * end of each list it shows.
     */
    public PaySettingItem() {

    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getTongbaoNumber() {
        return tongbaoNumber;
    }

    public void setTongbaoNumber(int tongbaoNumber) {
        this.tongbaoNumber = tongbaoNumber;
    }

    public String getAwardContent() {
        return awardContent;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }

    public String getAwardActivityId() {
        return awardActivityId;
    }

    public void setAwardActivityId(String awardActivityId) {
        this.awardActivityId = awardActivityId;
    }

    public String getAwardCode() {
        return awardCode;
    }

    public void setAwardCode(String awardCode) {
        this.awardCode = awardCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
