package com.uc108.mobile.gamelibrary.util;

import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.Utils;

/** KPI values sent with a game launch. */
public class KpiUtils {
    private static final String META_UNION_MINI_GAME_ID = "UnionMiniGameId";

    /** The union mini-game id the package carries in its meta-data, 0 when none. */
    public int getUnionMiniGameId() {
        String value = Utils.getMetaInfoDataString(META_UNION_MINI_GAME_ID);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
