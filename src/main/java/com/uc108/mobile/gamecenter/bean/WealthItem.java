/*
 * Holds one wealth category parsed by Gson, mapping the capitalised JSON keys BusinessCode,
 * BusinessName, BusinessType, Icon and URL onto public fields. toString prints all five fields,
 * one per line.
 */
package com.uc108.mobile.gamecenter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WealthItem implements Serializable {

    @SerializedName("BusinessCode")
    public String businessCode;

    @SerializedName("BusinessName")
    public String businessName;

    /**
     * UserWealth.getUserWealth copies this value into UserWealth.type.
     */
    @SerializedName("BusinessType")
    public int businessType;

    @SerializedName("Icon")
    public String iconUrl;

    @SerializedName("URL")
    public String url;

    @Override
    public String toString() {
        return "businessCode = " + businessCode + " \n" +
                "businessName = " + businessName + " \n" +
                "iconUrl = " + iconUrl + " \n" +
                "url = " + url + '\n' +
                "businessType = " + businessType;
    }
}
