/*
 * Holds one celebrity entry as read by Gson; there are getters and no setters. A key missing from
 * the answer leaves its field at 0 or null.
 */
package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

/** One week's local celebrity of api/Star/GetHall. */
public class LocalCelebrity {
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
     * The date is kept as the answer's raw string and is never parsed here.
     */
    @SerializedName("Date")
    private String date;

    public int getUserID() { return userID; }
    public String getUserName() { return userName; }
    public String getPortraitUrl() { return portraitUrl; }
    public int getAge() { return age; }
    public int getSex() { return sex; }
    public int getCharm() { return charm; }
    public String getDate() { return date; }
}
