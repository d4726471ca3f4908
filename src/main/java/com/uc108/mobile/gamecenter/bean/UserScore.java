package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player's score in a game bill or in one of its rounds.
 */
public class UserScore implements Serializable {
    @SerializedName("UserId")
    private int userId;
    @SerializedName("Score")
    private int score;

    public int getUserId() {
        return userId;
    }

    public int getScore() {
        return score;
    }
}
