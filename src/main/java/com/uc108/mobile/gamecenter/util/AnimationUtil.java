package com.uc108.mobile.gamecenter.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The flying-gift animation of the older screens: a copy of the source view flies from one window
 * position to another and fades; the source is hidden while it flies, the copy is removed at the
 * end.
 */
public class AnimationUtil {
    public static AnimatorSet createFlyAnimation(final View source, final View fly, int[] from, int[] to, long duration) {
        int[] parent = new int[2];
        if (fly.getParent() instanceof View) {
            ((View) fly.getParent()).getLocationInWindow(parent);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(fly, "translationX", from[0] - parent[0], to[0] - parent[0]),
                ObjectAnimator.ofFloat(fly, "translationY", from[1] - parent[1], to[1] - parent[1]),
                ObjectAnimator.ofFloat(fly, "alpha", 1f, 0f));
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fly.setVisibility(View.VISIBLE);
                source.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fly.setVisibility(View.GONE);
                source.setVisibility(View.VISIBLE);
                if (fly.getParent() instanceof ViewGroup) {
                    ((ViewGroup) fly.getParent()).removeView(fly);
                }
            }
        });
        return set;
    }

    public static AnimatorSet createFlyAnimator(View source, View fly, int[] from, int[] to, long duration) {
        return createFlyAnimation(source, fly, from, to, duration);
    }
}
