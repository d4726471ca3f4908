package com.uc108.mobile.gamecenter.reddot;

import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;
import com.uc108.mobile.gamecenter.util.AppPreferences;

/**
 * The red dot of the home screen's profile tab, kept in RedPointMessageUtils.
 */
public class ProfileRedDotHelper {

    public static void showProfileRedDot(boolean isVisible, String tag) {
        LogUtil.d("profile red dot " + isVisible + " (" + tag + ")");
        RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.TAB_MIME_USER_LOGO_POINT, isVisible);
    }

    /**
     * Shown while the profile menu holds a red-dot stamp newer than the last one seen.
     */
    public static void refreshProfileRedDot() {
        long maxStamp = ProfileMenuManager.getInstance().getMaxRedDotTimestamp();
        showProfileRedDot(maxStamp > AppPreferences.getInstance().getLastProfileRedDotStamp(), "refreshProfileRedDot");
    }
}
