package com.uc108.mobile.api.hall.bean;

/** A game's data as the older screens name it: the game library's AppBeanData. */
public class AppBeanData extends com.uc108.mobile.api.gamelibrary.bean.AppBeanData {

    public boolean supportGameMode(GameMode mode) {
        return mode != null && supportGameMode(com.uc108.mobile.api.gamelibrary.bean.GameMode.valueOf(mode.name()));
    }
}
