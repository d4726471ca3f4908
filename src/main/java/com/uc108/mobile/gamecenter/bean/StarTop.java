/*
 * Gson-mapped ranking entry for a user, holding rank, area, name, portrait, sex, age and added
 * charm. Each of these is read from the capitalised key named in its SerializedName. Getters and
 * setters are plain, with no null handling, so absent keys leave 0 or null.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StarTop implements Serializable {

    /**
     * Has no SerializedName, so under Gson's default naming it maps to a JSON key spelled exactly
     * week. It can also be filled through setWeek.
     */
    private int week;
    @SerializedName("UserID")
    private int userID;
    @SerializedName("Area")
    private String area;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Rank")
    private int rank;
    @SerializedName("PortraitUrl")
    private String portraitUrl;
    /**
     * Read from the AddCharm key; kept separate from any charm total, and nothing here combines
     * them.
     */
    @SerializedName("AddCharm")
    private int addCharm;
    @SerializedName("Sex")
    private int sex;
    @SerializedName("Age")
    private int age;

    public void setWeek(int week) {
        this.week = week;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAddCharm(int addCharm) {
        this.addCharm = addCharm;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getWeek() {
        return week;
    }

    public String getArea() {
        return area;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserID() {
        return userID;
    }

    public int getRank() {
        return rank;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getAddCharm() {
        return addCharm;
    }

}
