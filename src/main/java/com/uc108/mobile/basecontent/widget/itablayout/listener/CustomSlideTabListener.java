package com.uc108.mobile.basecontent.widget.itablayout.listener;

import android.view.View;

/** Fills and styles the custom tab views of a SlidingTabLayout. */
public interface CustomSlideTabListener {
    void onBindTabView(View tab, int position);

    void onTabSelect(View tab, int position);

    void onTabUnSelect(View tab, int position);
}
