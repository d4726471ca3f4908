/*
 * A RecyclerView that accepts only CtLinearLayoutManager or CtGridLayoutManager, installs a
 * CtLinearLayoutManager in each constructor, and scales fling velocity by flingRatio before
 * passing it on.
 */
package com.cymevo.m.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cymevo.m.widgets.recyclerview.layoutmanager.CtGridLayoutManager;
import com.cymevo.m.widgets.recyclerview.layoutmanager.CtLinearLayoutManager;

public class CustomRecyclerView extends RecyclerView {
    //scale factor applied to fling velocity
    private double flingRatio = 1.0;

    public CustomRecyclerView(Context context) {
        super(context);
        setLayoutManager(new CtLinearLayoutManager(context));
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CtLinearLayoutManager(context));
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new CtLinearLayoutManager(context));
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Subclasses of the two types pass. Any other type, and null, throw
        // IllegalArgumentException, so the layout manager cannot be cleared.
        if (!(layout instanceof CtLinearLayoutManager) && !(layout instanceof  CtGridLayoutManager))
            throw new IllegalArgumentException("Unsupported LayoutManager Type");
        super.setLayoutManager(layout);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Each component is multiplied, then truncated toward zero by the int cast; at a ratio of
        // 1.0, a velocity of 1500 passes unchanged.
        return super.fling((int) (velocityX * flingRatio), (int) (velocityY * flingRatio));
    }
}
