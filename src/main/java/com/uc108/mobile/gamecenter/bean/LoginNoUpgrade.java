package com.uc108.mobile.gamecenter.bean;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

/**
 * How often, and when last, a user logged in without upgrading the account (table
 * loginNoUpgrade, keyed by userId).
 */
public class LoginNoUpgrade extends BaseBean {
    public String useId;
    public int times;
    public long timeMills;

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("userId", useId);
        cv.put("times", times);
        cv.put("timeMills", timeMills);
        return cv;
    }

    @Override
    public void parseContentValues(ContentValues cv) {
        this.useId = cv.getAsString("userId");
        this.times = cv.getAsInteger("times");
        this.timeMills = cv.getAsLong("timeMills");
    }
}
