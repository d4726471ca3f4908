/*
 * Maps one game's launch count and a launch time in milliseconds to and from a database row via
 * ContentValues. It uses the columns packagename, launch_times and launch_timemillis.
 * parseContentValues unboxes the count and the time, so both columns must hold non-null values.
 */
package com.uc108.mobile.gamelibrary.bean;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

/**
 * 用于在游戏中心里统计游戏模块内启动的游戏次数
 */
public class AppLaunch extends BaseBean{
    public String packageName;
    public int launchTimes;
    public long launchTimemillis;

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("packagename", packageName);
        cv.put("launch_times", launchTimes);
        cv.put("launch_timemillis", launchTimemillis);
        return cv;
    }

    @Override
    public void parseContentValues(ContentValues cv) {
        this.packageName = cv.getAsString("packagename");
        this.launchTimes = cv.getAsInteger("launch_times");
        this.launchTimemillis = cv.getAsLong("launch_timemillis");
    }
}
