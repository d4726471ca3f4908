package com.uc108.mobile.basecontent.widget.itablayout.listener;

import android.view.View;

/** Told when the user taps a tab: a new one, or the one already selected. */
public interface OnTabSelectListener {
    void onTabSelect(View tab, int position);

    void onTabReselect(View tab, int position);
}
