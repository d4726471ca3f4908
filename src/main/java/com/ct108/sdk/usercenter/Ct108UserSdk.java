package com.ct108.sdk.usercenter;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListener;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListenerWrapper;

import java.util.HashMap;

/**
 * The user center: the signed-in user's id and name, and where its action results go: a sign-in
 * (1), a sign-out (2) and a sign-in of another account while one is signed in, a switch (3).
 */
public class Ct108UserSdk {
    private static ActionCallback actionCallback;
    private static int signedInUserId;

    private static final UserDataChangeListener userChanges = new UserDataChangeListener() {
        @Override
        public void onUserDataChangeListener(int type, String stringValue, HashMap<String, Object> hashMapValue) {
            if (type == UserDataCenter.EVENT_USER_CHANGED) {
                int userId = ProfileManager.getInstance().getUserProfile().getUserId();
                int action = signedInUserId != 0 && signedInUserId != userId ? 3 : 1;
                signedInUserId = userId;
                onAction(action);
            }
        }
    };

    public static void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
        UserDataChangeListenerWrapper.addUserDataChangeListener(userChanges);
    }

    /** The signed-in account has signed out. */
    public static void onSignedOut() {
        signedInUserId = 0;
        onAction(2);
    }

    private static void onAction(int action) {
        if (actionCallback != null) {
            actionCallback.onCompleted(action, 0, "");
        }
    }

    public static String GetUserId() {
        return String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId());
    }

    public static String GetUserName() {
        return ProfileManager.getInstance().getUserProfile().getUsername();
    }
}
