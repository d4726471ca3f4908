package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Content scroller of the home tab under its collapsing app bar. Until the app bar has slid to
 * the top, an upward fling is left to the app bar instead of scrolling the content.
 */
public class HomeGameNestedScrollView extends NestedScrollView {

    private boolean appBarSlideToTop;

    public HomeGameNestedScrollView(Context context) {
        super(context);
    }

    public HomeGameNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppBarSlideToTop(boolean appBarSlideToTop) {
        this.appBarSlideToTop = appBarSlideToTop;
    }

    @Override
    public void fling(int velocityY) {
        if (velocityY > 0 && !appBarSlideToTop) {
            return;
        }
        super.fling(velocityY);
    }
}
