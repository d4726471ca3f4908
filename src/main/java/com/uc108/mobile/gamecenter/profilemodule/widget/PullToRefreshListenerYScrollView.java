package com.uc108.mobile.gamecenter.profilemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;

/** A pull-to-refresh scroll view whose scroll view reports its scroll position (ListenerYScrollView). */
public class PullToRefreshListenerYScrollView extends PullToRefreshScrollView {

    public PullToRefreshListenerYScrollView(Context context) {
        super(context);
    }

    public PullToRefreshListenerYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ListenerYScrollView scrollView = new ListenerYScrollView(context, attrs);
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    /**
     * Keeps lists inside the scroll view from taking focus when they load, which would scroll the
     * page down to them.
     */
    public void forbidAutoScrollToBottom() {
        getRefreshableView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
