// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh): a ScrollView that can be pulled (see PullToRefreshBase).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        // A ScrollView with no child counts as ready here, whereas the library answers false.
        return child == null || sv.getScrollY() + sv.getHeight() >= child.getHeight();
    }

    @Override
    protected void scrollToEnd() {
        getRefreshableView().fullScroll(View.FOCUS_DOWN);
    }
}
