/*
 * Shrinks and fades the page coming in from the right as a ViewPager scrolls, and keeps every
 * other page at full height and opacity.
 */
package com.uc108.mobile.gamecenter.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 在应用里面设置ViewPager左右滑动效果
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE_Y = 0.80f;

    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // Pages outside (0,1) are reset to 1, so a page that leaves that range doesn't keep
            // its last partial scale or alpha.
            view.setScaleY(1);
            view.setAlpha(1);
        } else if (position <= 0) { // [-1,0]
            /**
             * 出场页面不做缩小和透明度变化，保持原样
             */
            view.setScaleY(1);
            view.setAlpha(1);
        } else if (position < 1) { // (0,1)
            /**
             * 设置透明度
             */
            // Fade the page out.
            float scaleFactorY = MIN_SCALE_Y + (1 - MIN_SCALE_Y)
                    * (1 - Math.abs(position));
            // Both factors run linearly from 1 at position 0 down to their minimums at 1: position
            // 0.5 gives scaleY 0.9 and alpha 0.75.
            float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));

            view.setScaleY(scaleFactorY);

            view.setAlpha(alphaFactor);
        } else {
            /**
             * 这里指的 position >= 1 的页面
             */
            view.setScaleY(1);
            view.setAlpha(1);
        }
    }
}
