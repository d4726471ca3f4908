/*
 * Shows the user's friends in the shared recycler adapter with a single row type, the friend-list
 * row drawn by FriendListHolderView. A click on an item opens the chat with that friend by
 * FriendId.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ct108.tcysdk.data.struct.FriendData;
import com.cymevo.m.widgets.recyclerview.adapter.MultiItemTypeAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.FriendListHolderView;

import java.util.List;

/** The user's friends between the list's headers and footer; a tap opens the chat. */
public class MyFriendAdapter extends MultiItemTypeAdapter<FriendData> {

    public MyFriendAdapter(Context context, List<FriendData> friends) {
        super(friends);
        // The context must be an Activity, because the holders and the chat opener need one.
        final Activity activity = (Activity) context;
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<FriendData>() {
            @Override
            public boolean isViewTypeMatch(FriendData item, int position) {
                // This single delegate matches every item, so every friend uses the same row.
                return true;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_list, parent, false);
                return new FriendListHolderView(activity, view);
            }
        });
        setOnItemClickListener(new com.cymevo.m.widgets.recyclerview.section.Section.OnItemClickListener<FriendData>() {
            @Override
            public void onItemClick(View view, android.support.v7.widget.RecyclerView.ViewHolder holder, FriendData data, int position) {
                // A click that gives no data is ignored.
                if (data != null) {
                    ApiManager.getFriendApi().openChatActivity(activity, data.FriendId);
                }
            }

            // No @Override: Section.OnItemClickListener gains onItemLongClick (asked of infra); this
            // compiles with or without it.
            public boolean onItemLongClick(View view, android.support.v7.widget.RecyclerView.ViewHolder holder, FriendData data, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }
}
