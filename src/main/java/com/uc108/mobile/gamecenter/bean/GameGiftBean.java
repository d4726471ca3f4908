/*
 * Read-only Gson bean with three string fields, each null when its key is absent from the JSON.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A gift package of a game, shown on its detail page.
 */
public class GameGiftBean implements Serializable {
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("PackageContent")
    private String packageContent;
    /**
     * The address of the gift's details, as sent by the server.
     */
    @SerializedName("DetailsUrl")
    private String detailsUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getPackageContent() {
        return packageContent;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}
