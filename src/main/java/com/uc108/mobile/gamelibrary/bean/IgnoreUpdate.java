/*
 * Maps an ignored-update record to and from a row with the columns packagename, app_type,
 * old_version and new_version. The record holds the package, its app type, and the old and new
 * version strings. Parsing unboxes app_type, so that column must hold a non-null value.
 */
package com.uc108.mobile.gamelibrary.bean;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

/**
 * 用于游戏模块存储忽略更新的包名
 */
public class IgnoreUpdate extends BaseBean {

    public String packageName;

    public int appType;
    public String oldVersion;
    public String newVersion;

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("packagename", packageName);
        cv.put("app_type", appType);
        cv.put("old_version", oldVersion);
        cv.put("new_version", newVersion);
        return cv;
    }

    @Override
    public void parseContentValues(ContentValues cv) {
        this.packageName = cv.getAsString("packagename");
        this.appType = cv.getAsInteger("app_type");
        this.oldVersion = cv.getAsString("old_version");
        this.newVersion = cv.getAsString("new_version");
    }
}
