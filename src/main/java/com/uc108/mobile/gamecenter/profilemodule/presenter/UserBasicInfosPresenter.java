/*
 * Copies the basic info answer into the shared UserProfile, one field per key. A key missing from
 * Data leaves the matching profile field as it was, and an answer without Data changes nothing.
 */
package com.uc108.mobile.gamecenter.profilemodule.presenter;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;
import com.uc108.mobile.gamecenter.profilemodule.listener.DataGetListener;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;

import org.json.JSONObject;

/**
 * Asks api/User/GetBasicInfo for the signed-in user's basic info and keeps what it answers in the
 * user profile; a failed request leaves the profile as it was.
 */
public class UserBasicInfosPresenter {
    private static final String TAG = "UserBasicInfosPresenter";

    public void getUserBasicInfo() {
        ProfileRequestManager.getUserBasicInfos(new DataGetListener() {
            @Override
            public void onDataGetSuccess(JSONObject response) {
                // Code is not read, so any answer that carries a Data object is applied.
                JSONObject data = response.optJSONObject("Data");
                if (data == null) {
                    return;
                }
                UserProfile profile = ProfileManager.getInstance().getUserProfile();
                // Each key is checked with has, so only keys present in Data overwrite the
                // profile. A present Sex that is not a number is written as 0, the optInt
                // fallback.
                if (data.has("NickName")) profile.setNickName(data.optString("NickName"));
                if (data.has("Sex")) profile.setGender(data.optInt("Sex"));
                if (data.has("Birthday")) profile.setBirthday(data.optString("Birthday"));
                if (data.has("Province")) profile.setProvince(data.optString("Province"));
                if (data.has("City")) profile.setCity(data.optString("City"));
                if (data.has("District")) profile.setDistrict(data.optString("District"));
                if (data.has("Mobile")) profile.setMobile(data.optString("Mobile"));
            }

            @Override
            public void onDataGetError(int code, String msg) {
            }
        }, TAG);
    }
}
