/*
 * Extends the grid layout manager with three things: a switch that can block vertical scrolling, a
 * smooth scroller chosen by SmoothPositionController, and a factor applied to vertical scroll
 * deltas. smoothScrollToPosition picks the scroller from the controller given at construction.
 * scrollVerticallyBy passes a scaled delta to the grid and reports the caller's full delta when
 * the grid consumed all of it.
 */
package com.cymevo.m.widgets.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cymevo.m.widgets.recyclerview.controller.SmoothPositionController;
import com.cymevo.m.widgets.recyclerview.scroller.CtSmoothFirstLinearSmoothScroller;
import com.cymevo.m.widgets.recyclerview.scroller.CtSmoothMiddleLinearSmoothScroller;

public class CtGridLayoutManager extends GridLayoutManager {

    /**
     * Stays null unless the three-argument constructor is used, which keeps the default smooth
     * scroll.
     */
    private SmoothPositionController smoothPositionController;

    /**
     * Multiplier on each vertical delta. There is no setter, so it stays 1 and deltas pass on as
     * given.
     */
    private double scrollRatio = 1;

    public void setScrollEnabled(boolean scrollEnabled) {
        this.isScrollEnabled = scrollEnabled;
    }

    /**
     * Gates only vertical scrolling here; horizontal scrolling follows the grid's own rules.
     */
    private boolean isScrollEnabled = true;


    public CtGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CtGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    public CtGridLayoutManager(Context context, int spanCount, SmoothPositionController smoothPositionController) {
        super(context, spanCount);
        this.smoothPositionController = smoothPositionController;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A controller that matches none of these branches starts no scroll.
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
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The scaled delta is truncated to int. With ratio 1 and dy 30, the grid gets 30: if it
        // consumes 30 the method returns 30, and if it hits the end after 12 it returns 12.
        int scrollY = super.scrollVerticallyBy((int) (scrollRatio * dy), recycler, state);
        if (scrollY == (int) (scrollRatio * dy)) {
            return dy;
        }
        return scrollY;
    }
}
