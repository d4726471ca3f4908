/*
 * Same layout and bar as the base indicator, but each dot is a flat rectangle.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * BannerCirclePageIndicator drawn as short lines.
 */
public class BannerLinePageIndicator extends BannerCirclePageIndicator {

    public BannerLinePageIndicator(Context context) {
        super(context);
    }

    public BannerLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, float x, float y, Paint paint) {
        // 2 radii wide and 2/3 of a radius tall, centered on the dot position. Example: radius 3
        // gives a 6×2 pixel line.
        canvas.drawRect(x - radius, y - radius / 3, x + radius, y + radius / 3, paint);
    }
}
