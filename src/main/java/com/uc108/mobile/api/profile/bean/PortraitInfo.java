/*
 * Pairs a portrait image URL with an int review status code, and offers a res-scheme URI string
 * for the bundled default avatar drawable.
 */
package com.uc108.mobile.api.profile.bean;

import android.net.Uri;

import com.uc108.mobile.gamecenter.R;

import java.io.Serializable;

public class PortraitInfo implements Serializable {
    /**
     * Built once at class load. The scheme is res and the path is the drawable's integer resource
     * id written in decimal, so the string is a resource reference, not a network address.
     */
    public static final String DEFAULT_AVATAR_URL = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.default_avatar_img)).build().toString();
    public static final int HEAD_REVIEWING = 0;
    public static final int HEAD_REVIEW_SUSSES = 1;
    public static final int HEAD_REVIEW_FAIL = 2;
    private String portraitUrl;
    /**
     * Starts at 0, which is HEAD_REVIEWING. Neither the constructor nor the setter checks that a
     * value is one of the three constants.
     */
    private int portraitStatus = 0;

    public PortraitInfo(){
    }

    public PortraitInfo(String portraitUrl, int portraitStatus) {
        this.portraitUrl = portraitUrl;
        this.portraitStatus = portraitStatus;
    }

    public String getPortraitUrl() {
        // Never returns null: an unset or null URL comes back as an empty string.
        return portraitUrl != null ? portraitUrl : "";
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getPortraitStatus() {
        return portraitStatus;
    }

    public void setPortraitStatus(int portraitStatus) {
        this.portraitStatus = portraitStatus;
    }
}
