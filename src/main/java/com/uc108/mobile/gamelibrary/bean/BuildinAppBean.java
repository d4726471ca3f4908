/*
 * Holds the description of a built-in game and turns it into an AppBean. The gamePlay text lists
 * supported modes as digits, "1" for classic and "2" for open room, and supportGameMode tests for
 * those digits. toAppBean runs both tests, attaches a per-mode info object carrying the same icon
 * for each supported mode and marks those modes on the bean. isValidate checks that the fields
 * needed to identify the game are filled.
 */
package com.uc108.mobile.gamelibrary.bean;

import android.text.TextUtils;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;

public class BuildinAppBean {
    public static final int BUILDIN_GAME_MODE_CLASSIC = 1; //经典模式
    public static final int BUILDIN_GAME_MODE_ROOM_CORD = 1 << 1; //开放房卡模式
    /**
     * Combined bit mask: 1 | (1 << 1) = 3.
     */
    public static final int BUILDIN_GAME_MODE_BOTH = BUILDIN_GAME_MODE_CLASSIC | BUILDIN_GAME_MODE_ROOM_CORD;
    public String gameAbbreviation;
    public String gamePackageName;
    public String  gameVersion;
    public int appType;
    public String appIcon;
    public String gameName;
    public String gamePlay;


    public boolean supportGameMode(GameMode mode) {
        if (gamePlay == null) {
            return false;
        }
        boolean ret = false;
        // Every mode other than MODE_CLASSIC is looked up as "2". The test is a plain substring
        // search, so gamePlay "12" supports both modes, "2" only open room, and "" neither.
        String searchStr = mode == GameMode.MODE_CLASSIC ? "1" : "2";
        //判断是否包含对应模式
        ret = gamePlay.contains(searchStr);
        return ret;
    }

    /**
     * Valid only when abbreviation, package name and version are all non-empty and appType is not
     * 0; gameName, appIcon and gamePlay are not checked.
     */
    public boolean isValidate() { //检查是不是合法的Appbean数据
        if (!TextUtils.isEmpty(gameAbbreviation)
                && !TextUtils.isEmpty(gamePackageName)
                && !TextUtils.isEmpty(gameVersion)
                && appType != 0) {
            return true;
        }
        return false;
    }

    public AppBean toAppBean() {
        AppBean appBean = new AppBean();
        appBean.gamePackageName = gamePackageName;
        appBean.gameAbbreviation = gameAbbreviation;
        appBean.gameVersion = gameVersion;
        appBean.appType = appType;
        appBean.gameName = gameName;
        // The two checks are independent: gamePlay "12" yields a bean with both info objects,
        // while a null or digit-free gamePlay yields a bean with no mode set.
        boolean supportClassic = supportGameMode(GameMode.MODE_CLASSIC);
        boolean supportOpenRoom = supportGameMode(GameMode.MODE_OPEN_ROOM);
        AppBeanData.ClassicInfo classicInfo = null;
        if (supportClassic) {
            classicInfo = new AppBeanData.ClassicInfo();
            classicInfo.appIcon = appIcon;
            appBean.setClassicInfo(classicInfo);
            appBean.setSupportClassicMode();
        }
        if (supportOpenRoom) {
            AppBeanData.OpenRoomInfo openRoomInfo = new AppBeanData.OpenRoomInfo();
            openRoomInfo.appIcon = appIcon;
            appBean.setOpenRoomInfo(openRoomInfo);
            appBean.setSupportOpenRoomMode();
        }
        return appBean;
    }
}
