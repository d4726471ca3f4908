package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The news area of a game ("AppNewsArea").
 */
public class NewsArea implements Serializable {
    @SerializedName("Id")
    private int id;

    public int getId() {
        return id;
    }
}
