package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;

import java.util.List;

/**
 * Keyword suggestions of the open-room game search, the typed part highlighted (SearchResultAdapter).
 */
public class SearchKeywordAdapter extends SearchResultAdapter {
    public SearchKeywordAdapter(Activity activity, List<String> items) {
        super(activity, items);
    }
}
