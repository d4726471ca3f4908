package com.uc108.mobile.gamecenter.profilemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The four-column gifts/visitors strip of the charms page (activity_my_charms). */
public class UserHomepageGride4 extends LinearLayout {

    public UserHomepageGride4(Context context) {
        super(context);
    }

    public UserHomepageGride4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
