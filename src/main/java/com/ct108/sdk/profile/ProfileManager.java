package com.ct108.sdk.profile;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.AppInfo;
import com.ct108.sdk.identity.UserIdentity;

/** Holds the app's identity (AppInfo), the signed-in user's profile and its session state. */
public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();

    private final AppInfo appInfo = new AppInfo();
    private final UserProfile userProfile = new UserProfile();
    private final UserIdentity userIdentity = new UserIdentity();
    private Context context;

    public static ProfileManager getInstance() {
        return instance;
    }

    /** Takes the app's ids from the SDK configuration. */
    public void initializeManager(Context context) {
        this.context = context.getApplicationContext();
        CT108SDKManager.getInstance().getConfigurator().fillAppInfo(appInfo);
    }

    public Context getApplicationContext() {
        return context != null ? context : CT108SDKManager.getInstance().getApplicationContext();
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    /** Forgets the signed-in user (sign-out). */
    public void clear() {
        userProfile.clear();
        userIdentity.clear();
    }
}
