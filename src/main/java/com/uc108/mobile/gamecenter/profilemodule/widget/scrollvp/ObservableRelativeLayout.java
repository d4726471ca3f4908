/*
 * Adds nothing to RelativeLayout: both constructors only pass on to the parent, and the
 * two-argument one is the one layout inflation calls.
 */
package com.uc108.mobile.gamecenter.profilemodule.widget.scrollvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The RelativeLayout of the local-star layouts (activity_localstar, fragment_startop). */
public class ObservableRelativeLayout extends RelativeLayout {

    public ObservableRelativeLayout(Context context) {
        super(context);
    }

    public ObservableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
