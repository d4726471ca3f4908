package com.ct108.sdk.identity;

import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.logic.VerifyImageHelper;

/** Short account tasks of the login screen. */
public class UserTask {

    /** Code 0: phone login is open for mobile. */
    public static void IsOpenMobileLoginByMobile(String mobile, MCallBack callBack) {
        new UserMobileHelper().isOpenMobileLoginByMobile(mobile, callBack);
    }

    /** CodeID and VerifyImage (Bitmap) of a new login image code. */
    public static void getLoginVerifyImage(MCallBack callBack) {
        new VerifyImageHelper().getLoginVerifyImage(callBack);
    }
}
