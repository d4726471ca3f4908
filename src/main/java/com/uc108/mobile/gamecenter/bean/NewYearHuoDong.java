/*
 * Holds one home-page banner read from a JSON object; the constructor copies each key into a
 * public field, and nothing else here touches the values.
 */
package com.uc108.mobile.gamecenter.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A holiday banner of the home page, built from an advert item for one of its time intervals
 * (StartTime and EndTime in seconds).
 */
public class NewYearHuoDong implements Serializable {
    public String ID;
    public int bannerType;
    public String bannerTitle;
    public String imageUrl;
    public String h5Url;
    public String gamePackageName;
    public int newsID;
    public int specialID;
    public String tag;
    public String businessCode;
    public int width;
    public int height;
    public long beginTime;
    public long endTime;

    /**
     * The opt getters never throw on a missing or mistyped key: a text field becomes an empty
     * string and a number field becomes 0.
     */
    public NewYearHuoDong(JSONObject object) {
        ID = object.optString("ID");
        bannerType = object.optInt("BannerType");
        bannerTitle = object.optString("Title");
        imageUrl = object.optString("ImgUrl");
        h5Url = object.optString("URL");
        gamePackageName = object.optString("PackageName");
        newsID = object.optInt("NewsID");
        specialID = object.optInt("SpecialID");
        tag = object.optString("Tag");
        businessCode = object.optString("BusinessCode");
        width = object.optInt("Width");
        height = object.optInt("Height");
        // StartTime and EndTime are copied into beginTime and endTime, and both stay 0 when
        // absent.
        beginTime = object.optLong("StartTime");
        endTime = object.optLong("EndTime");
    }
}
