/*
 * Abstract fragment base that stores a ListScrollListener in adapter for subclasses and an int
 * position set from outside. It implements both ListScrollListener callbacks as empty methods, so
 * subclasses override only the ones they need.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.uc108.mobile.gamecenter.ui.adapter.ListScrollListener;

public abstract class BaseAdapterFragment extends Fragment implements ListScrollListener{
    protected ListScrollListener adapter;
    private int position;


    public void setAdapter(ListScrollListener adapter){
        this.adapter = adapter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onScrollDirectionChanged(boolean isScrollUp, int offsetX, int offsetY) {

    }
}
