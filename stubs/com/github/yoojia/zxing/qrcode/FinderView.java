// Stand-in for yoojia's zxing QR helper (com.github.yoojia.zxing): the scanner's viewfinder, a clear square in
// the middle of a dimmed view, framed at its corners.
package com.github.yoojia.zxing.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public FinderView(Context context) {
        this(context, null);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(w, h) * 2 / 3;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        paint.setColor(Color.GREEN);
        int len = side / 8;
        int t = Math.max(2, side / 60);
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + t, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + t, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + t, paint);
        canvas.drawRect(frame.right - t, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - t, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + t, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - t, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - t, frame.bottom - len, frame.right, frame.bottom, paint);
    }
}
