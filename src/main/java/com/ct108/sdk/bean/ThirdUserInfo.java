/*
 * Holds a third-party account's nickname and avatar address, read from the account server's JSON.
 */
package com.ct108.sdk.bean;

import org.json.JSONObject;

/** A third-party account's public data as the account server gives it. */
public class ThirdUserInfo {
    private String nickName = "";
    private String headUrl = "";

    /**
     * Null data or missing keys leave the empty-string defaults.
     */
    public static ThirdUserInfo fromJson(JSONObject data) {
        ThirdUserInfo info = new ThirdUserInfo();
        if (data != null) {
            info.nickName = data.optString("NickName", "");
            info.headUrl = data.optString("HeadUrl", "");
        }
        return info;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
