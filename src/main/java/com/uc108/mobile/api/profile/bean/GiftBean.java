/*
 * Carries one gift-ranking entry that Gson fills from JSON keys such as "Rank", "UserName" and
 * "GiveNumber", with extra constructors for building partial entries by hand. The getters for
 * rank, username, portraitUrl, userID and giveNumber turn a null field into an empty string, so
 * callers can bind them to text without null checks; getMarkedName alone returns the stored value
 * as is, which may be null.
 */
package com.uc108.mobile.api.profile.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftBean implements Serializable {

    @SerializedName("Rank")
    private String rank;
    @SerializedName("UserName")
    private String username;
    @SerializedName("PortraitUrl")
    private String portraitUrl;
    @SerializedName("UserID")
    private String userID;
    /**
     * Kept as a String, so the count is never parsed or checked as a number here.
     */
    @SerializedName("GiveNumber")
    private String giveNumber;
    @SerializedName("MarkedName")
    private String markedName;

    public GiftBean() {

    }

    /**
     * Leaves rank, username and markedName null; the first two then read as "" through their
     * getters, while getMarkedName returns null.
     */
    public GiftBean(String giveNumber, String portraitUrl, String userID) {
        this.giveNumber = giveNumber;
        this.portraitUrl = portraitUrl;
        this.userID = userID;
    }

    public GiftBean(String rank, String username, String portraitUrl, String userID, String giveNumber) {
        this.rank = rank;
        this.username = username;
        this.portraitUrl = portraitUrl;
        this.userID = userID;
        this.giveNumber = giveNumber;
    }

    public GiftBean(String giveNumber, String portraitUrl) {
        this.giveNumber = giveNumber;
        this.portraitUrl = portraitUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl != null ? portraitUrl : "";
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getUserID() {
        return userID != null ? userID : "";
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGiveNumber() {
        return giveNumber != null ? giveNumber : "";
    }

    public void setGiveNumber(String giveNumber) {
        this.giveNumber = giveNumber;
    }

    public String getUsername() {
        return username != null ? username : "";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRank() {
        return rank != null ? rank : "";
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMarkedName() {
        return markedName;
    }

    public void setMarkedName(String markedName) {
        this.markedName = markedName;
    }
}
