/*
 * Draws page dots for a looping banner ViewPager. setViewPager registers this view as the pager's
 * listener; onPageSelected stores the raw position and redraws. onDraw reduces that position
 * modulo the real page count from getPageCount. Pager callbacks are also passed on to one extra
 * listener. Subclasses change the shape of the other dots through drawItem.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a banner pager: one per real page (the adapter loops), the current one white. With
 * setOnlySelectShowRect(true) the current one is drawn as a short bar.
 */
public class BannerCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Shared by every dot; its color is reset for each one.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3 dp in pixels; dot size, spacing and bar length are all multiples of it.
     */
    protected final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * The pager's raw position, which can be larger than the page count when the adapter loops.
     */
    private int current;
    protected boolean onlySelectShowRect;

    public BannerCirclePageIndicator(Context context) {
        this(context, null);
    }

    public BannerCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // Replaces any earlier pager's registration, so only one pager drives the dots.
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOnlySelectShowRect(boolean onlySelectShowRect) {
        this.onlySelectShowRect = onlySelectShowRect;
        invalidate();
    }

    /** Real pages: the pager's real count when it knows it, else the adapter's count. */
    protected int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        // A ViewPagerFixed's real count wins only when it is above 0. Otherwise the adapter count
        // is used, which for a looping adapter can be larger than the number of real pages.
        if (viewPager instanceof ViewPagerFixed && ((ViewPagerFixed) viewPager).getRealCount() > 0) {
            return ((ViewPagerFixed) viewPager).getRealCount();
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // Nothing is drawn for zero or one page.
        if (count <= 1) {
            return;
        }
        // Example: position 7 with 3 pages selects dot 1.
        int selected = current % count;
        float gap = radius * 3;
        // Total width from the first dot's left edge to the last dot's right edge, plus the bar's
        // extra 2 radii. Example: radius 3, 3 pages, no bar gives 9×2 + 6 = 24 pixels. The first
        // center then sits at (width − 24)/2 + 3.
        float width = gap * (count - 1) + radius * 2 + (onlySelectShowRect ? radius * 2 : 0);
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            if (i == selected && onlySelectShowRect) {
                // The bar runs from 1 radius left of the dot center to 3 radii right of it. The
                // next dot's center is pushed right by 2 radii to keep the same spacing after it.
                canvas.drawRoundRect(new RectF(x - radius, y - radius, x + radius * 3, y + radius), radius, radius, paint);
                x += radius * 2;
            } else {
                drawItem(canvas, x, y, paint);
            }
            x += gap;
        }
    }

    /**
     * Shape of each unselected dot, and of the selected one when no bar is used.
     */
    protected void drawItem(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored and redrawn before the extra listener hears of the change.
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
