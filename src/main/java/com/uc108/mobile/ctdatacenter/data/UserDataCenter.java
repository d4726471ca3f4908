/*
 * A singleton that reads and writes the account fields through ProfileManager's current
 * UserProfile on every call, and keeps the portrait and the position in its own fields. Setting
 * the portrait, signing in and registering each call UserDataChangeListenerWrapper.notify with one
 * of the EVENT_ codes. Setting the position notifies no one. Because profile() is fetched anew
 * each time, the getters reflect whichever profile the SDK holds at that moment.
 */
package com.uc108.mobile.ctdatacenter.data;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;
import com.ct108.sdk.usercenter.UserArea;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListenerWrapper;
import com.uc108.mobile.lbs.PositionData;

import java.util.HashMap;

/**
 * The signed-in user's data for the hall: the account SDK's profile, plus the portrait and the
 * position that the hall learns. Changes are told to the UserDataChangeListeners.
 */
public class UserDataCenter {
    /**
     * These codes reach listeners as the type argument, and must stay equal to the values
     * UserDataChangeListener documents: 1, 2 and 11.
     */
    public static final int EVENT_USER_CHANGED = 1;
    public static final int EVENT_REGISTER = 2;
    public static final int EVENT_PORTRAIT_CHANGED = 11;

    private static final UserDataCenter INSTANCE = new UserDataCenter();
    private PortraitData portraitData;
    private PositionData positionData;

    public static UserDataCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached: each call asks ProfileManager, so a sign-in that replaces the profile is seen at
     * once.
     */
    private UserProfile profile() {
        return ProfileManager.getInstance().getUserProfile();
    }

    public int getUserID() {
        return profile().getUserId();
    }

    public String getUserName() {
        return profile().getUsername();
    }

    public String getNickName() {
        return profile().getNickName();
    }

    public String getAccessToken() {
        // Read from the user identity rather than the profile, so the token comes from a different
        // SDK object than the other getters.
        return ProfileManager.getInstance().getUserIdentity().getAccessToken();
    }

    /** 0 male, 1 female. */
    public int getSex() {
        return profile().getGender();
    }

    public void setSex(Integer sex) {
        // A null sex is stored as 0.
        profile().setGender(sex == null ? 0 : sex);
    }

    public String getBirthday() {
        return profile().getBirthday();
    }

    public void setBirthday(String birthday) {
        profile().setBirthday(birthday);
    }

    public UserArea getUserArea() {
        return profile().getUserArea();
    }

    public void setArea(UserArea area) {
        profile().setUserArea(area);
    }

    public PortraitData getPortraitData() {
        return portraitData;
    }

    public void setPortraitData(PortraitData portraitData) {
        this.portraitData = portraitData;
        // Listeners receive neither a string nor a map, so they must call getPortraitData to get
        // the new portrait.
        UserDataChangeListenerWrapper.notify(EVENT_PORTRAIT_CHANGED, null, null);
    }

    public PositionData getPositionData() {
        return positionData;
    }

    public void setPositionData(PositionData positionData) {
        this.positionData = positionData;
    }

    /** A user has signed in: the portrait of the previous one is dropped. */
    public void noticeLoginEvent() {
        // Cleared before notifying, so a listener that reads getPortraitData during the event sees
        // null rather than the previous user's portrait.
        portraitData = null;
        // The ID is read from the profile as it is after sign-in and sent as text, for example
        // 12345 becomes "12345".
        UserDataChangeListenerWrapper.notify(EVENT_USER_CHANGED, String.valueOf(getUserID()), null);
    }

    /**
     * The map holds registerType (a RegisterType value) and UserID as boxed Integers, and the ID
     * is also passed as the string value.
     */
    public void noticeRegisterEvent(int registerType, int userId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("registerType", registerType);
        data.put("UserID", userId);
        UserDataChangeListenerWrapper.notify(EVENT_REGISTER, String.valueOf(userId), data);
    }
}
