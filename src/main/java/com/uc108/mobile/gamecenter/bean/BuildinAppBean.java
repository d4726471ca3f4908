/*
 * Holds a built-in game entry read from JSON and turns it into an AppBean with the modes it
 * supports. Mode support is a substring test on gamePlay: the classic mode looks for "1" and any
 * other mode for "2". So "1,2" supports both modes and a null gamePlay supports none. toAppBean
 * gives each supported mode an info object carrying the same icon, and sets neither when no mode
 * matches.
 */
package com.uc108.mobile.gamecenter.bean;

import android.text.TextUtils;

import com.uc108.mobile.api.hall.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.GameMode;

/**
 * 内置游戏数据类,使用需要与json匹配，不能对应字段名称错误
 *
 */
public class BuildinAppBean {

    public static final int BUILDIN_GAME_MODE_CLASSIC = 1;
    public static final int BUILDIN_GAME_MODE_ROOM_CORD = 2;
    public static final int BUILDIN_GAME_MODE_BOTH = 3;
	public String gameAbbreviation;
	public String gamePackageName;
    public String gameVersion;
	public int appType;
	/**
     * json字段名称,GamePlay :1为普通游戏模式,2为开房模式
	 */
	public String gamePlay;

    public String gameName;
    public String appIcon;


    public boolean supportGameMode(GameMode gameMode) {
		if (this.gamePlay==null) {
			return false;
		}

        String judgeStr;

        if (gameMode == GameMode.MODE_CLASSIC) {
            judgeStr =  "1";
        } else {
            judgeStr = "2";
        }
        return this.gamePlay.contains(judgeStr);
	}
	
	/**
	 * Requires the abbreviation, package name and version to be non-empty and appType to be
	 * non-zero. Name, icon and gamePlay are not checked.
	 */
	public boolean isValidate() {
        return !TextUtils.isEmpty(gameAbbreviation) && !TextUtils.isEmpty(gamePackageName) &&
                !TextUtils.isEmpty(gameVersion) && appType != 0;

    }

    public AppBean toAppBean(){
        AppBean appBean = new AppBean();
        appBean.gamePackageName = this.gamePackageName;
        appBean.gameAbbreviation = this.gameAbbreviation;
        appBean.gameVersion=this.gameVersion;
        appBean.appType = this.appType;
        appBean.gameName = this.gameName;
        if(supportGameMode(GameMode.MODE_CLASSIC)){
            AppBeanData.ClassicInfo classicInfo = new AppBeanData.ClassicInfo();
            classicInfo.appIcon = this.appIcon;
            appBean.setClassicInfo(classicInfo);
            appBean.setSupportClassicMode();
        }

        if(supportGameMode(GameMode.MODE_OPEN_ROOM)){
            AppBeanData.OpenRoomInfo openRoomInfo = new AppBeanData.OpenRoomInfo();
            openRoomInfo.appIcon = this.appIcon;
            appBean.setOpenRoomInfo(openRoomInfo);
            appBean.setSupportOpenRoomMode();
        }

        return appBean;
    }
	
}
