/*
 * Plays the flying-icon effect: the icon is drawn into a bitmap, an ImageView holding it is added
 * to the root layout, and that view is moved and shrunk toward the target, then removed when the
 * animation ends. All positions are read in window coordinates and turned into offsets from the
 * root, so the root has to cover the screen area of both the icon and the target.
 */
package com.uc108.mobile.gamecenter.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When a download starts from a list, a copy of the game's icon flies from the row to the game
 * management button and shrinks away; the row's icon stays.
 */
public class GameIconAnimator {
    private static final long DURATION = 600;

    public static void startDownloadAnimation(Context context, final RelativeLayout root, View target, ImageView icon) {
        // Does nothing before layout, while the icon still has zero size; Bitmap.createBitmap
        // throws on a zero width or height.
        if (root == null || target == null || icon == null || icon.getWidth() == 0 || icon.getHeight() == 0) {
            return;
        }
        int[] rootPos = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        root.getLocationInWindow(rootPos);
        icon.getLocationInWindow(from);
        target.getLocationInWindow(to);

        // the copy shows a snapshot of the icon as it is drawn now
        Bitmap snapshot = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(snapshot));
        final ImageView fly = new ImageView(context);
        fly.setImageBitmap(snapshot);
        root.addView(fly, new RelativeLayout.LayoutParams(icon.getWidth(), icon.getHeight()));

        // Offsets from the root's top-left corner. The copy is added at the root's origin, so
        // these translations put it over the icon.
        float startX = from[0] - rootPos[0];
        float startY = from[1] - rootPos[1];
        // The end point centers the icon-sized copy on the target, e.g. a 100 px wide target and a
        // 60 px icon add 20 px. Scaling to 0.3 happens around the view's center.
        float endX = to[0] - rootPos[0] + (target.getWidth() - icon.getWidth()) / 2f;
        float endY = to[1] - rootPos[1] + (target.getHeight() - icon.getHeight()) / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(fly, "translationX", startX, endX),
                ObjectAnimator.ofFloat(fly, "translationY", startY, endY),
                ObjectAnimator.ofFloat(fly, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(fly, "scaleY", 1f, 0.3f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the copy through its current parent keeps it from lingering once the
                // animation is over; a null parent means it is already gone.
                ViewGroup parent = (ViewGroup) fly.getParent();
                if (parent != null) {
                    parent.removeView(fly);
                }
            }
        });
        set.start();
    }
}
