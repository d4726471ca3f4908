package com.uc108.mobile.gamecenter.friendmodule.ui.viewholder;

import android.view.View;

import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

/** Holds a fixed header or footer view of the friend list; the fragment fills its views. */
public class FriendListMyFooterViewHolder extends BaseViewHolder<Object> {

    public FriendListMyFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(Object data) {
    }
}
