/*
 * setCustomScrollListener installs all of the scroll logic. Each onScroll compares the first
 * visible position and its top with the previous callback's values to get a pixel distance and a
 * direction, forwards them to the context, then stores the new values. With a context that is not
 * a ListScrollListener, the state is still tracked but nothing is sent.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.ui.adapter.ListScrollListener;

/**
 * Pull-to-refresh list that, after setCustomScrollListener, reports scroll distance and direction
 * changes to its context when that is a ListScrollListener.
 */
public class PullToRefreshScrollListenerListView extends PullToRefreshListView {

    /**
     * The previous callback's first visible position, its row top, and the last known direction;
     * they start at 0, 0 and false.
     */
    private int lastFirstItem;
    private int lastTop;
    private boolean lastDirectionUp;

    public PullToRefreshScrollListenerListView(Context context) {
        super(context);
    }

    public PullToRefreshScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomScrollListener() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (getContext() instanceof ListScrollListener) {
                    ((ListScrollListener) getContext()).onScrollStateChanged(scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first child is the first visible row; with no children, top counts as 0.
                View first = view.getChildAt(0);
                int top = first == null ? 0 : first.getTop();
                // Distance is measurable only while the same item stays first, and is 0 when it
                // changes. Example: item 3 with top -20, then -50, gives distance 30 and direction
                // up.
                int distance = firstVisibleItem == lastFirstItem ? lastTop - top : 0;
                // Up means moving toward later items: a larger first position, or the same item
                // moved higher.
                boolean up = firstVisibleItem > lastFirstItem || (firstVisibleItem == lastFirstItem && top < lastTop);
                if (getContext() instanceof ListScrollListener) {
                    ListScrollListener listener = (ListScrollListener) getContext();
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, distance);
                    // A change is reported only when the position actually moved, so repeated
                    // callbacks with equal values never flip the direction.
                    if (up != lastDirectionUp && (firstVisibleItem != lastFirstItem || top != lastTop)) {
                        listener.onScrollDirectionChanged(up, firstVisibleItem, lastFirstItem);
                    }
                }
                // Direction is stored only on real movement, matching the check above.
                if (firstVisibleItem != lastFirstItem || top != lastTop) {
                    lastDirectionUp = up;
                }
                lastFirstItem = firstVisibleItem;
                lastTop = top;
            }
        });
    }
}
