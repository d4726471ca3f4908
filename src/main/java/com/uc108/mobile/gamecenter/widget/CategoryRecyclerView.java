package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Game list of a category page, scrolling together with the home page's collapsing header.
 */
public class CategoryRecyclerView extends RecyclerView {

    public CategoryRecyclerView(Context context) {
        super(context);
    }

    public CategoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
