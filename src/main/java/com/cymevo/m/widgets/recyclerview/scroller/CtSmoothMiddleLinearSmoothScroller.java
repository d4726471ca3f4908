/*
 * Smooth scroller whose alignment rule differs from the default. Any snap preference other than
 * end lines the view's start up with the box start, while the end case leaves up to half the view
 * before that start. The scroll direction comes from a linear layout manager, and the speed stays
 * the parent's.
 */
package com.cymevo.m.widgets.recyclerview.scroller;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;

public class CtSmoothMiddleLinearSmoothScroller extends LinearSmoothScroller {

    public CtSmoothMiddleLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // When snapping to the end, stop half a view's length short of the box start
        if (snapPreference == SNAP_TO_END) {
            // For example, with the view at -300..-200 and the box start at 0, the difference of
            // 300 exceeds the half length of 50, so it returns 250 and the view lands at -50..50.
            // A difference of 50 or less is returned whole.
            int viewStratMinusBoxStart = boxStart - viewStart;
            int distance = (viewEnd - viewStart) / 2;
            if (viewStratMinusBoxStart > distance) {
                Log.d("calculateDtToFit1", "boxStart-viewStart:" + viewStratMinusBoxStart);
                return viewStratMinusBoxStart - distance;
            } else {
                Log.d("calculateDtToFit2", "boxStart-viewStart:" + viewStratMinusBoxStart);
                return viewStratMinusBoxStart;

            }
        }
        // For example, a view starting at 500 with the box at 0 gives -500.
        return boxStart - viewStart;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }
}
