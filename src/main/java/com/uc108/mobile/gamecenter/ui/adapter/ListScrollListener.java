/*
 * Callback contract for list scrolling: scroll-state changes, per-scroll position updates that
 * carry an extra scroll distance, and direction changes.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.widget.AbsListView;

public abstract interface ListScrollListener {

	public abstract void onScrollStateChanged(int scrollState);

	public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount, int scrollDistance);

	public abstract void onScrollDirectionChanged(boolean nowDirection, int annotation,
			int oldPos);

}
