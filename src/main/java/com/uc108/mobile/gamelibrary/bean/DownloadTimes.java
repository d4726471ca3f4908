/*
 * Maps a package's download count to and from a row with the columns packagename and
 * download_times. Parsing unboxes download_times, so that column must be present and non-null.
 */
package com.uc108.mobile.gamelibrary.bean;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

/**
 *
 * 用于在游戏中心里下载过游戏的记录
 *
 */
public class DownloadTimes extends BaseBean{

    public String packageName;
    public int times;

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("packagename", packageName);
        cv.put("download_times", times);
        return cv;
    }

    @Override
    public void parseContentValues(ContentValues cv) {
        this.packageName = cv.getAsString("packagename");
        this.times = cv.getAsInteger("download_times");
    }
}
