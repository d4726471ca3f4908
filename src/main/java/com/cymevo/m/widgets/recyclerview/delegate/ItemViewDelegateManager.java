/*
 * Stores delegates under viewTypes from Section.newViewType, so they can't clash with headers,
 * footers or other sections. Lookup walks the delegates in the order they were added, and the
 * first match wins.
 */
package com.cymevo.m.widgets.recyclerview.delegate;

import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 管理一个Section的各种item布局，每个布局有全局唯一的viewType
 */
public class ItemViewDelegateManager<T> {
    /**
     * LinkedHashMap keeps the add order, which decides the winner when several delegates match.
     */
    private final Map<Integer, ItemViewDelegate<T>> delegates = new LinkedHashMap<>();

    /**
     * @return 该布局的viewType
     */
    public int addDelegate(ItemViewDelegate<T> delegate) {
        int viewType = Section.newViewType();
        delegates.put(viewType, delegate);
        return viewType;
    }

    /**
     * 第一个匹配数据的布局的viewType，没有匹配时返回-1
     */
    public int getItemViewType(T item, int position) {
        for (Map.Entry<Integer, ItemViewDelegate<T>> entry : delegates.entrySet()) {
            if (entry.getValue().isViewTypeMatch(item, position)) {
                return entry.getKey();
            }
        }
        // No delegate matched; Section passes this value on as the row's viewType.
        return -1;
    }

    public boolean hasViewType(int viewType) {
        return delegates.containsKey(viewType);
    }

    public BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        // Null for a viewType this manager doesn't hold.
        return delegate == null ? null : delegate.createHolderView(parent);
    }
}
