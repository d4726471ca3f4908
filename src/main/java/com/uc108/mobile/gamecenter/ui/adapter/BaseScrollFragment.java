/*
 * Abstract fragment base that is itself a ListScrollListener. It gives empty onScroll and
 * onScrollDirectionChanged, so a subclass still has to implement onScrollStateChanged. It also
 * holds a listener that another object can set, and an int position.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.widget.AbsListView;

import com.uc108.mobile.basecontent.BaseFragment;

public abstract class BaseScrollFragment extends BaseFragment implements ListScrollListener{
	/**
	 * Protected so subclasses can forward scroll events to the listener that setScrollListener
	 * stores; it stays null until that call.
	 */
	protected ListScrollListener scrollListener;
	private int position;

	public void setScrollListener(ListScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollDistance) {
	}

	@Override
	public void onScrollDirectionChanged(boolean nowDirection, int annotation, int oldPos) {
	}
}
