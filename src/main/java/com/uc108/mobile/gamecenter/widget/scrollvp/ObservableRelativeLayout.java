package com.uc108.mobile.gamecenter.widget.scrollvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Root layout of the game selection page (fragment_select_game). */
public class ObservableRelativeLayout extends RelativeLayout {

    public ObservableRelativeLayout(Context context) {
        super(context);
    }

    public ObservableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
