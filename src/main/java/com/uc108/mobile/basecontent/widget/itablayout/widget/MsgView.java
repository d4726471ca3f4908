/*
 * Adds nothing to TextView: each of the three constructors passes its context, attribute set and
 * default style straight to the matching TextView constructor, so the badge can be created from
 * code or inflated from XML.
 */
package com.uc108.mobile.basecontent.widget.itablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The small message badge of a tab. */
public class MsgView extends TextView {
    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
