/*
 * Gson-mapped record for a recommended user. Each SerializedName gives the capitalised JSON key a
 * field is read from and written to, such as UserID or PortraitCount. The record carries id, name,
 * portrait, age, sex, charm, coordinates and a portrait count, with plain getters and setters.
 * Nothing is defaulted or null-checked, so missing keys leave 0, 0.0 or null.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StarRecommend implements Serializable {

    @SerializedName("UserID")
    private int userID;
    @SerializedName("UserName")
    private String userName;

    @SerializedName("PortraitUrl")
    private String portraitUrl;
    @SerializedName("Age")
    private int age;
    @SerializedName("Sex")
    private int sex;
    @SerializedName("Charm")
    private int charm;
    /**
     * Latitude and longitude are doubles kept exactly as received; this class neither range-checks
     * them nor computes a distance from them.
     */
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("PortraitCount")
    private int portraitCount;

    public void setPortraitCount(int portraitCount) {
        this.portraitCount = portraitCount;
    }

    public int getPortraitCount() {
        return portraitCount;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public int getCharm() {
        return charm;
    }

    public int getSex() {
        return sex;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Can return null when the JSON lacked PortraitUrl, unlike PortraitInfo.getPortraitUrl, which
     * substitutes an empty string.
     */
    public String getPortraitUrl() {
        return portraitUrl;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getAge() {
        return age;
    }

    public double getLatitude() {
        return latitude;
    }

}
