/*
 * Animates by sweeping a gradient: a ValueAnimator repeats fraction from 0 to 1, and each update
 * calls invalidateSelf. draw then rebuilds a three-stop gradient whose position depends on
 * fraction and fills the bounds as a rounded rectangle. attachedView and detachedView pair the
 * view's background with the animator's start and cancel.
 */
package com.uc108.mobile.basecontent.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Shimmering placeholder: a band of the light colour sweeps over the base colour again and again
 * while the drawable is attached to a view as its background.
 */
public class BliGradientDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int baseColor;
    private final int lightColor;
    private final float cornerRadius;
    private final ValueAnimator animator;
    /**
     * Written by the animator's update listener and read by draw; both run on the animator's
     * thread, normally the UI thread.
     */
    private float fraction;
    private View view;

    public BliGradientDrawable(int baseColor, int lightColor, float cornerRadius, long duration, Interpolator interpolator) {
        this.baseColor = baseColor;
        this.lightColor = lightColor;
        this.cornerRadius = cornerRadius;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        // INFINITE repeats restart at 0, so the band jumps back to its start after each pass.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                // Redraws through the drawable's callback, which setBackground sets to the view.
                invalidateSelf();
            }
        });
    }

    /** Becomes the view's background and starts sweeping. */
    public void attachedView(View view) {
        this.view = view;
        view.setBackground(this);
        // start needs a Looper thread, which in practice means calling this from the UI thread.
        animator.start();
    }

    /** Stops and leaves the view. */
    public void detachedView() {
        // Cancels first so no further update invalidates a drawable that is leaving the view.
        animator.cancel();
        // Clears the background only if it still holds this drawable, so a background set later is
        // not removed.
        if (view != null && view.getBackground() == this) {
            view.setBackground(null);
        }
        view = null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float width = b.width();
        // With bounds 0..200 the band spans x..x+200 and is lightest at its middle. At fraction 0,
        // x=-200 and the bounds show only base colour; at 0.5, x=0 and the peak is at 100; at 1,
        // x=200. CLAMP fills outside the band with base colour.
        float x = b.left - width + 2 * width * fraction;
        // A new shader is built on each frame because the gradient coordinates change with
        // fraction.
        paint.setShader(new LinearGradient(x, 0, x + width, 0, new int[]{baseColor, lightColor, baseColor},
                null, Shader.TileMode.CLAMP));
        rect.set(b);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the rounded corners leave pixels undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
