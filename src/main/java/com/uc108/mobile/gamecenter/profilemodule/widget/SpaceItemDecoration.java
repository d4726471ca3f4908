/*
 * Gives every item of a RecyclerView the same margin on all four sides.
 */
package com.uc108.mobile.gamecenter.profilemodule.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves the same space around every item of a grid. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half the space on each side means two neighbouring items add up to the full space, while
        // the outer edges get only half. Integer division applies: space 5 gives 2 per side and a
        // gap of 4.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
