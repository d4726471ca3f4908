/*
 * Maps one keyword-count row to and from ContentValues for the database layer, under the columns
 * keyword, type and count.
 */
package com.uc108.mobile.gamecenter.bean;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

/**
 * How often a keyword was searched, per search type (table search_count).
 */
public class SearchCount extends BaseBean {
    public String keyword;
    public String type;
    public int count;

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("keyword", keyword);
        cv.put("type", type);
        cv.put("count", count);
        return cv;
    }

    @Override
    public void parseContentValues(ContentValues cv) {
        this.keyword = cv.getAsString("keyword");
        this.type = cv.getAsString("type");
        // Expects the count column to be present, because the Integer from getAsInteger is unboxed
        // into an int field.
        this.count = cv.getAsInteger("count");
    }
}
