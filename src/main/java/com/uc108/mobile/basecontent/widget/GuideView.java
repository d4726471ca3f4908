/*
 * Draws a dimmed overlay and cuts rounded holes through it where chosen views sit in the window.
 * setBgSoldColor and setTargetViews store their value and invalidate. onDraw fills the canvas with
 * bgColor, then for each non-null target turns its window position into this view's coordinates,
 * widens the rectangle by the offsets scaled by density, and erases it with a CLEAR-mode paint.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * Overlay that dims the screen with a colour and leaves holes over target views, each widened
 * by its offsets (dp), to point the user at them.
 */
public class GuideView extends View {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final int[] selfLocation = new int[2];
    private final RectF rect = new RectF();
    private int bgColor = 0x80000000;
    private TargetViewInfo[] targets;

    /** A view to leave free, and how far the hole reaches beyond each of its edges. */
    public static class TargetViewInfo {
        View targetView;
        int leftOffset;
        int topOffset;
        int rightOffset;
        int bottomOffset;

        public void setTargetView(View targetView) {
            this.targetView = targetView;
        }

        public void setTargetViewLeftOffset(int offset) {
            leftOffset = offset;
        }

        public void setTargetViewTopOffset(int offset) {
            topOffset = offset;
        }

        public void setTargetViewRightOffset(int offset) {
            rightOffset = offset;
        }

        public void setTargetViewBottomOffset(int offset) {
            bottomOffset = offset;
        }
    }

    public GuideView(Context context) {
        super(context);
        // CLEAR sets the pixels under the shape to transparent instead of painting over them.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer gives this view its own bitmap, so CLEAR erases only the fill this view
        // drew and the content beneath shows through the holes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBgSoldColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setTargetViews(TargetViewInfo[] targets) {
        this.targets = targets;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (targets == null) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        getLocationInWindow(selfLocation);
        for (TargetViewInfo t : targets) {
            if (t == null || t.targetView == null) {
                continue;
            }
            t.targetView.getLocationInWindow(location);
            // Both positions are window coordinates, so subtracting this view's own origin places
            // the target on this canvas; a target at (100, 300) under an overlay at (0, 50) gives
            // (100, 250).
            float left = location[0] - selfLocation[0];
            float top = location[1] - selfLocation[1];
            // Offsets are in dp: at density 2 a leftOffset of 5 starts the hole 10 px left of the
            // target.
            rect.set(left - t.leftOffset * d, top - t.topOffset * d,
                    left + t.targetView.getWidth() + t.rightOffset * d, top + t.targetView.getHeight() + t.bottomOffset * d);
            // Corners are 8 dp, so 16 px at density 2.
            canvas.drawRoundRect(rect, 8 * d, 8 * d, clearPaint);
        }
    }
}
