/*
 * Gson bean for a home banner with no setters, so its values come only from deserialization. Keys
 * the JSON lacks leave numbers at 0, the flag at false and strings at null. The alternate names
 * let the same class read both banner-style keys and ad-style keys such as "ID", "ImageUrl" and
 * "Url".
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import java.io.Serializable;

/**
 * A banner of the home page (top, second or area banners). bannerType as Advertisement's:
 * 1 game, 2 event page, 6 news, 7 subject, 8 function.
 */
public class Banner implements Serializable {
    /**
     * Gson accepts either key for this field; if the JSON carries both, the value read last wins.
     */
    @SerializedName(value = "BannerID", alternate = {"ID"})
    private int bannerID;
    @SerializedName("BannerType")
    private int bannerType;
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    @SerializedName(value = "ImgUrl", alternate = {"ImageUrl"})
    private String imageUrl;
    @SerializedName(value = "URL", alternate = {"Url"})
    private String url;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("Tag")
    private String tag;
    @SerializedName("NewsID")
    private int newsId;
    @SerializedName("BusinessCode")
    private String businessCode;
    @SerializedName("SpecialID")
    private int specialId;
    @SerializedName("ProgressBarType")
    private int progressBarType;
    /**
     * When the key is absent this stays false, so the download button is treated as hidden.
     */
    @SerializedName("IsShowDownloadBtn")
    private boolean showDownloadBtn;

    public int getBannerID() {
        return bannerID;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerTypeName() {
        // Naming goes through the same GameCenterUtils call as Advertisement, so a banner and an
        // ad with the same type code get the same name.
        return GameCenterUtils.getBannerTypeName(bannerType);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTag() {
        return tag;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public int getSpecialId() {
        return specialId;
    }

    public int getProgressBarType() {
        return progressBarType;
    }

    public boolean isShowDownloadBtn() {
        return showDownloadBtn;
    }
}
