package com.uc108.mobile.gamecenter.tinker;

import com.uc108.mobile.gamecenter.hallapi.HallApi2;

/**
 * Asks the server, once the home screen is up, whether a newer patch exists; the answer sets
 * the hotfix flags in AppPreferences.
 */
public class TinkerPatchHelper {

    public static void refreshPatchState() {
        HallApi2.getInstance().checkPatch();
    }
}
