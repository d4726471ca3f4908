/*
 * One player of a bill as Gson reads it: the keys UserId, NickName and HeadUrl fill private fields
 * that only have getters.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player of a game bill.
 */
public class UserListBean implements Serializable {
    /**
     * Absent keys leave userId at 0 and the two strings null.
     */
    @SerializedName("UserId")
    private int userId;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("HeadUrl")
    private String headUrl;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
