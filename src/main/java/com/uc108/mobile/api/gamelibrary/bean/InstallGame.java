package com.uc108.mobile.api.gamelibrary.bean;

import java.io.Serializable;

/** A game found installed on the device or in the hall's game folder. */
public class InstallGame implements Serializable {
    public String packageName;
    public String packageNameInTcy;
    public String versionName;
    public int versionCode;
    /** 1 apk, 2 cocos2dx game in the hall, 3 template game. */
    public int gameType;
    public int isSupportCreator;
}
