/*
 * Lays children out in a three-column grid of square cells sized from the width, and lets a long
 * press drag any of the first imageSize children. The long-click listener put on each added child
 * records dragged and brings the child to the front, which moves it to the last index;
 * dispatchTouchEvent then moves that last child with the finger and, on release, reinserts it at
 * the cell under the finger and reports the move. During the drag, onLayout maps indices back to
 * slots so the other cells stay in place. imageSize changes only through addImage and delImage,
 * and the code treats the first imageSize children as the images.
 */
package com.uc108.mobile.basecontent.widget.dragableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Square cells, three to a row. A tap on a cell goes to the item click listener; a long press
 * lifts an image cell, which follows the finger and drops into the cell it is released over.
 * imageSize counts the cells holding images (added with addImage, removed with delImage); only
 * those can be dragged.
 */
public class DraggableGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnRearrangeListener onRearrangeListener;
    private DragScrollView parent;
    private int imageSize;
    /**
     * -1 means no drag; otherwise the index the dragged cell had before bringToFront moved it.
     */
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public DraggableGridView(Context context) {
        super(context);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(DragScrollView parent) {
        this.parent = parent;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        onRearrangeListener = listener;
    }

    public void addImage() {
        imageSize++;
    }

    public void delImage() {
        if (imageSize > 0) {
            imageSize--;
        }
    }

    public int getImageSize() {
        return imageSize;
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int i = indexOfChild(v);
                    // Position and id are both the child index; no AdapterView is passed.
                    onItemClickListener.onItemClick(null, v, i, i);
                }
            }
        });
        child.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int i = indexOfChild(v);
                // Cells at or past imageSize do not drag, and the long press is left unconsumed.
                if (i >= imageSize) {
                    return false;
                }
                dragged = i;
                // bringToFront moves the child to the end of the child list, so it draws over the
                // others and sits at getChildCount() - 1 for the rest of the drag.
                v.bringToFront();
                if (parent != null) {
                    // Keeps the scroll view from taking the gesture as a scroll while the cell
                    // follows the finger.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    private int cellAt(float x, float y) {
        int cell = getWidth() / COLUMNS;
        // Row times three plus column: in a 900 px grid, x 450 and y 350 give row 1, column 1,
        // cell 4; the clamp to 0..imageSize-1 keeps a drop inside the image cells.
        int i = (int) (y / cell) * COLUMNS + (int) (x / cell);
        return Math.max(0, Math.min(i, imageSize - 1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragged >= 0) {
            View v = getChildAt(getChildCount() - 1);
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // Moves by the change since the previous event, which is why lastX and lastY are
                // updated on every event, including those before the long press.
                v.offsetLeftAndRight((int) (ev.getX() - lastX));
                v.offsetTopAndBottom((int) (ev.getY() - lastY));
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                int from = dragged;
                int to = cellAt(ev.getX(), ev.getY());
                dragged = -1;
                // Taking the child from the last index and inserting it at to shifts the cells
                // between; since dragged is already -1, the requested layout places every child at
                // its own index.
                removeView(v);
                addView(v, to);
                requestLayout();
                // Dropping on the starting cell still reinserts the view but reports nothing.
                if (from != to && onRearrangeListener != null) {
                    onRearrangeListener.onRearrange(from, to);
                }
            }
            lastX = ev.getX();
            lastY = ev.getY();
            return true;
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rows are rounded up: 7 children need 3 rows, so the height is three cells.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows * cell);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            // The last child is the dragged one and keeps its old slot; children at or after
            // dragged moved down one index when it was brought to front, so adding 1 restores
            // their slots. Dragging 1 of 4 leaves order 0,2,3,1 at indices 0..3, which map to
            // slots 0,2,3,1.
            int slot = dragged < 0 ? i : i == getChildCount() - 1 ? dragged : i >= dragged ? i + 1 : i;
            int x = (slot % COLUMNS) * cell;
            int y = (slot / COLUMNS) * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
