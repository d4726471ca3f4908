package com.ct108.sdk.identity;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

/** The account screens' view of the signed-in user. */
public class UserData {
    private static final UserData instance = new UserData();

    public static UserData getInstance() {
        return instance;
    }

    private UserProfile profile() {
        return ProfileManager.getInstance().getUserProfile();
    }

    private UserIdentity identity() {
        return ProfileManager.getInstance().getUserIdentity();
    }

    public int getUserId() {
        return profile().getUserId();
    }

    public String getUserName() {
        return profile().getUsername();
    }

    public String getMobile() {
        return profile().getMobile();
    }

    public String getBirthday() {
        return profile().getBirthday();
    }

    public boolean isBindMobile() {
        return identity().isMobilePhoneBound();
    }

    public boolean isOpenMobileLogon() {
        return identity().isMobilePhoneSignInEnabled();
    }

    /** The account was registered with its phone: its user name is the bound phone number. */
    public boolean isCurrentMobileRegUser() {
        String name = profile().getUsername();
        return StringUtils.isPhoneNumber(name) && name.equals(profile().getMobile());
    }

    /** The phone number with its middle digits masked, e.g. 138****1234. */
    public static String getHidePhone(String phone) {
        return StringUtils.getHidePhone(phone);
    }
}
