/*
 * A read-only subject page that Gson fills from JSON; with no setters, its values come only from
 * deserialization.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A subject page: its title, subtitle, image and games.
 */
public class SpecialBean implements Serializable {
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    @SerializedName("ImgUrl")
    private String imgUrl;
    /**
     * Each entry is a SpecialAppInfo holding a package name and an app type; the getter returns
     * this same list, so a caller's changes show up here.
     */
    @SerializedName("SpecialAppInfoList")
    private List<SpecialAppInfo> specialAppInfoList;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<SpecialAppInfo> getSpecialAppInfoList() {
        return specialAppInfoList;
    }
}
