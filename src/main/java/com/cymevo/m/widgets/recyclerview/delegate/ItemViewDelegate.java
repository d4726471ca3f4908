/*
 * ItemViewDelegateManager asks delegates in the order they were added, and the first match's
 * createHolderView makes the holders for that viewType.
 */
package com.cymevo.m.widgets.recyclerview.delegate;

import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

/**
 * 一种item布局：判断数据是否用该布局，并创建对应的ViewHolder
 */
public interface ItemViewDelegate<T> {

    /**
     * @param position 数据在Section中的位置
     */
    boolean isViewTypeMatch(T item, int position);

    BaseViewHolder createHolderView(ViewGroup parent);
}
