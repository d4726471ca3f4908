/*
 * setProgress and setStatus store a value and call postInvalidate, which may run off the UI
 * thread, and onDraw paints from those two fields. Each draw dims the whole view and draws a faint
 * full ring. It then draws a white arc clockwise from the top for the progress, and adds two bars
 * when paused.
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
 * Ring over a game icon showing its download progress (0-100). Status 1 downloading, 3 paused
 * (two bars drawn in the middle), 4 finished (full ring).
 */
public class RoundProgressBar extends View {

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_FINISHED = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int status = STATUS_DOWNLOADING;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the stroke width is set once; style and colour are set on each draw.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamped to 0-100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public void setStatus(int status) {
        // Not checked against the constants; any other value draws like downloading.
        this.status = status;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke, stroke, size - stroke, size - stroke);
        // Translucent black over the whole view, including outside the ring.
        canvas.drawColor(0x66000000);
        // Style is set again on each draw, because the pause bars switch the paint to FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x80FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Integer math: progress 37 gives 37*360/100 = 133 degrees. Finished draws a full ring
        // whatever the progress.
        int sweep = status == STATUS_FINISHED ? 360 : progress * 360 / 100;
        // -90 degrees starts the arc at the top.
        canvas.drawArc(oval, -90, sweep, false, paint);
        if (status == STATUS_PAUSED) {
            paint.setStyle(Paint.Style.FILL);
            // Bars are size/8 wide with a size/8 gap and size/3 tall. A 96px view gives bars at x
            // 30-42 and 54-66, y 32-64.
            float c = size / 2, h = size / 6, w = size / 16;
            canvas.drawRect(c - 3 * w, c - h, c - w, c + h, paint);
            canvas.drawRect(c + w, c - h, c + 3 * w, c + h, paint);
        }
    }
}
