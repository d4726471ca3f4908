/*
 * Installs a rotating page transformer when TABLET is chosen and clears it for any other effect,
 * so pages turn flat until setTransitionEffect(TABLET) is called. For example, a page at position
 * 0.5 pivots on its left edge and rotates 15 degrees.
 */
package com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A ViewPager whose pages turn with a transition effect (TABLET: pages rotate like tablet panes). */
public class JazzyViewPager extends ViewPager {
    private static final float TABLET_MAX_ANGLE = 30f;

    public enum TransitionEffect {
        STANDARD, TABLET
    }

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.TABLET) {
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Pages more than one page away are held at the ends, so rotation never passes
                    // 30 degrees either way; position -2.5 becomes -1 and rotates -30.
                    float clamped = Math.max(-1f, Math.min(1f, position));
                    // A page left of center pivots on its right edge and any other page on its
                    // left edge, so the edge nearest the middle stays put while the page turns.
                    page.setPivotX(clamped < 0 ? page.getWidth() : 0);
                    page.setPivotY(page.getHeight() * 0.5f);
                    page.setRotationY(TABLET_MAX_ANGLE * clamped);
                }
            });
        } else {
            // Null removes any transformer, so STANDARD and every other value give plain sliding
            // pages.
            setPageTransformer(false, null);
        }
    }
}
