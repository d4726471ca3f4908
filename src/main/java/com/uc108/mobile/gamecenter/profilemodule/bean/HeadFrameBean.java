package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A head frame of the head frame screen. status 1: the user owns it. Beans the screen adds itself
 * stand for a type's title row (isOnlyShowTitle) or an empty grid cell (isShow false).
 */
public class HeadFrameBean {
    @SerializedName("Id")
    public int headFrameId;
    @SerializedName("Name")
    public String headFrameName;
    @SerializedName("Url")
    public String headFrameUrl;
    @SerializedName("Content")
    public String headFrameContent;
    @SerializedName("Status")
    public int status;
    @SerializedName("IsWearing")
    public boolean isWearing;
    public String headFrameTypeName;
    public boolean isOnlyShowTitle;
    public boolean isSelected;
    public boolean isShow = true;
}
