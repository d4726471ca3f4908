/*
 * Receives a third-party account's info, or a failure code and description.
 */
package com.ct108.sdk.callback;

import com.ct108.sdk.bean.ThirdUserInfo;

public interface ObtainThirdUserInfoCallBack {
    void onSuccess(ThirdUserInfo info);

    void onFaile(int code, String desc);
}
