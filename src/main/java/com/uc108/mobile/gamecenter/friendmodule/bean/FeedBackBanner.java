package com.uc108.mobile.gamecenter.friendmodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The banner on top of the feedback page ("CustomerBanner"): an image and where it links. */
public class FeedBackBanner implements Serializable {
    @SerializedName("ImgUrl")
    private String imgUrl;
    @SerializedName("Url")
    private String url;

    public String getImgUrl() { return imgUrl == null ? "" : imgUrl; }
    public String getUrl() { return url == null ? "" : url; }
}
