/*
 * Gives read-only access to a few fields of the current user profile through one shared instance.
 * Each getter looks the profile up again through ProfileManager, so it always reflects the profile
 * held at call time and nothing is cached here.
 */
package com.ct108.sdk.usercenter;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;

/** The user center's view of the signed-in user. */
public class UserData {
    private static final UserData instance = new UserData();

    public static UserData getInstance() {
        return instance;
    }

    /**
     * Fetched on every call rather than kept in a field, so a profile swapped inside
     * ProfileManager is seen at once.
     */
    private UserProfile profile() {
        return ProfileManager.getInstance().getUserProfile();
    }

    public int getUserId() {
        return profile().getUserId();
    }

    public String getUserName() {
        return profile().getUsername();
    }

    public String getToken() {
        return profile().getToken();
    }

    public String getThirdUserToken() {
        return profile().getThirdUserToken();
    }

    public int getUserType() {
        return profile().getUserType();
    }
}
