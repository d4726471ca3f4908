package com.uc108.mobile.runtime;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An advert of the game screen's advert positions; a position entry holds its adverts in advertList. */
public class AdvertisementBean {
    @SerializedName("AdvertList")
    public List<AdvertisementBean> advertList;
    @SerializedName("ImgUrl")
    public String imgUrl;
    @SerializedName("Url")
    public String url;
    @SerializedName("Title")
    public String title;
}
