/*
 * The arc animates by redrawing itself. Each onDraw paints a quarter circle at the current angle,
 * then, while the view is VISIBLE, advances the angle and schedules the next frame.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning arc shown while a download is waiting to start.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // 3dp stroke, converted to pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by one stroke width within a square of the shorter side, so the stroke
        // stays inside. On a non-square view it sits at the top-left.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(oval, angle, 90, false, paint);
        if (getVisibility() == VISIBLE) {
            // 6 degrees per frame is a full turn every 60 frames; the modulo keeps the angle
            // between 0 and 354.
            angle = (angle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
