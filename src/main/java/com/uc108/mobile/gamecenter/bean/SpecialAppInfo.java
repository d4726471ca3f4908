package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A game of a subject page, by package name and app type.
 */
public class SpecialAppInfo implements Serializable {
    @SerializedName("GamePackageName")
    private String gamePackageName;
    @SerializedName("AppType")
    private int appType;

    public String getGamePackageName() {
        return gamePackageName;
    }

    public int getAppType() {
        return appType;
    }
}
