/*
 * Reserves dividerHeight pixels after every item, below it in vertical lists and to its right
 * otherwise, then paints a filled rectangle in the colorRes color into each gap. Each rectangle is
 * inset at both ends by the list padding plus margin. Drawing happens in onDraw, beneath the
 * items.
 */
package com.cymevo.m.widgets.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分割线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    private final int colorRes;
    private final int margin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation   LinearLayoutManager.VERTICAL或HORIZONTAL
     * @param dividerHeight 分割线粗细(px)
     * @param colorRes      分割线颜色的资源id
     * @param margin        分割线两端留出的距离(px)
     */
    public RecycleViewDivider(int orientation, int dividerHeight, int colorRes, int margin) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.colorRes = colorRes;
        this.margin = margin;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal, and the last item gets a
        // gap too.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The color is resolved from the list's context on every draw.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // With child bottom 200, bottomMargin 8 and dividerHeight 2, the line spans y 208
                // to 210 and starts paddingLeft + margin from the left.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + dividerHeight, paint);
            } else {
                // The same in the other axis: the line starts right of the child's end margin and
                // spans dividerHeight in x.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + margin, left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
