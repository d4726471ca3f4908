/*
 * Both snap preferences return SNAP_TO_START, so a smooth scroll stops with the target item at the
 * start edge of the visible area, vertically and horizontally, wherever the scroll began.
 */
package com.cymevo.m.widgets.recyclerview.scroller;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * 平滑滚动，目标项停在可见区域的开始处
 */
public class CtSmoothFirstLinearSmoothScroller extends LinearSmoothScroller {

    public CtSmoothFirstLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
