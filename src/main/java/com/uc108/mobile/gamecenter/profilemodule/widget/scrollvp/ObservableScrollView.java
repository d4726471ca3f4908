package com.uc108.mobile.gamecenter.profilemodule.widget.scrollvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ScrollView of the local-star layouts (activity_localstar, fragment_startop); it reports its
 * scrolling as the older local-star screen expects.
 */
public class ObservableScrollView extends com.uc108.mobile.gamecenter.widget.scrollvp.ObservableScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
