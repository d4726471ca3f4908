package com.ct108.sdk.usercenter;

import com.ct108.sdk.profile.ProfileManager;

/** The user center: the signed-in user's id and name, and where its action results go. */
public class Ct108UserSdk {
    private static ActionCallback actionCallback;

    public static void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    public static String GetUserId() {
        return String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId());
    }

    public static String GetUserName() {
        return ProfileManager.getInstance().getUserProfile().getUsername();
    }
}
