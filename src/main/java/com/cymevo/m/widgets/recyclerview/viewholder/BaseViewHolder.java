/*
 * Base ViewHolder that sections create and bind: it keeps the section-local position set before
 * binding and exposes the item view.
 */
package com.cymevo.m.widgets.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Section中使用的ViewHolder，绑定时收到对应的数据（头尾ViewHolder收到null）
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /** 绑定的数据在Section中的位置，头尾为-1；在onBindViewHolder之前设置 */
    protected int position = -1;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the same itemView that the RecyclerView holds.
     */
    public View getConvertView() {
        return itemView;
    }

    public abstract void onBindViewHolder(T data);
}
