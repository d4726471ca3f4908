/*
 * Adds three things to the linear layout manager: a switch that blocks scrolling on either axis, a
 * smooth scroller chosen by SmoothPositionController, and a factor applied to horizontal scroll
 * deltas. The controller is fixed at construction and read by smoothScrollToPosition.
 * scrollHorizontallyBy scales the delta and reports the caller's full delta when the manager
 * consumed all of the scaled amount.
 */
package com.cymevo.m.widgets.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cymevo.m.widgets.recyclerview.controller.SmoothPositionController;
import com.cymevo.m.widgets.recyclerview.scroller.CtSmoothFirstLinearSmoothScroller;
import com.cymevo.m.widgets.recyclerview.scroller.CtSmoothMiddleLinearSmoothScroller;

public class CtLinearLayoutManager extends LinearLayoutManager {

    private SmoothPositionController smoothPositionController;

    public void setScrollEnabled(boolean scrollEnabled) {
        this.isScrollEnabled = scrollEnabled;
    }

    /**
     * Checked by both canScrollVertically and canScrollHorizontally, so false stops user scrolling
     * on either axis.
     */
    private boolean isScrollEnabled = true;

    /**
     * Applied only to horizontal deltas. There is no setter, so it stays 1.
     */
    private double scrollRatio = 1;

    public CtLinearLayoutManager(Context context) {
        super(context);
    }

    public CtLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CtLinearLayoutManager(Context context, SmoothPositionController smoothPositionController) {
        // Chains to the one-argument constructor, so the default vertical orientation applies
        // before the controller is stored.
        this(context);
        this.smoothPositionController = smoothPositionController;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // Null or END falls back to the default linear smooth scroll. TOP and MIDDLE each build a
        // fresh scroller per call and set the target position before starting it.
        if (smoothPositionController == null || smoothPositionController == SmoothPositionController.END) {
            super.smoothScrollToPosition(recyclerView, state, position);
        } else if (smoothPositionController == SmoothPositionController.TOP) {
            CtSmoothFirstLinearSmoothScroller smoothFirstScroller = new CtSmoothFirstLinearSmoothScroller(recyclerView.getContext());
            smoothFirstScroller.setTargetPosition(position);
            startSmoothScroll(smoothFirstScroller);
        } else if (smoothPositionController == SmoothPositionController.MIDDLE) {
            CtSmoothMiddleLinearSmoothScroller middleSmoothScroller = new CtSmoothMiddleLinearSmoothScroller(recyclerView.getContext());
            middleSmoothScroller.setTargetPosition(position);
            startSmoothScroll(middleSmoothScroller);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, with dx -40 at ratio 1, full consumption returns -40, while reaching the
        // first item after -15 returns -15.
        int scrollX = super.scrollHorizontallyBy((int) (scrollRatio * dx), recycler, state);
        if (scrollX == (int) (scrollRatio * dx)) {
            return dx;
        }
        return scrollX;
    }


}
