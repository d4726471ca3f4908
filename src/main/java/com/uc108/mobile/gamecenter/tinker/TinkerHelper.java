package com.uc108.mobile.gamecenter.tinker;

import com.uc108.mobile.gamecenter.util.AppPreferences;

/**
 * The hot patch state that the hall reports.
 */
public class TinkerHelper {

    /**
     * The version of the last patch downloaded, "" when none.
     */
    public static String getPatchVersion() {
        return AppPreferences.getInstance().getLastDownloadTinkerPatchVersion();
    }
}
