package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.util.GameUtils;

/** A game of the hall's local game list by its abbreviation; null when the list lacks it. */
public class LocalGameLoader {

    public static AppBean loadGame(String gameAbbreviation, boolean isFilterGarbage) {
        return GameUtils.getAppBeanByAbbreviation(gameAbbreviation, isFilterGarbage);
    }
}
