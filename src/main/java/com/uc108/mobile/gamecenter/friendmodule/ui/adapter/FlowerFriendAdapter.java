/*
 * Lists the friends to send flowers to, reusing the friend-list row layout and its
 * FriendListHolderView. A tap on a row opens the chat with that friend through the friend API.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ct108.tcysdk.data.struct.FriendData;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.FriendListHolderView;

import java.util.List;

/** The friends to send flowers to; a tap opens the chat with that friend, where flowers are sent. */
public class FlowerFriendAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<FriendData> friends;

    public FlowerFriendAdapter(Activity activity, List<FriendData> friends, int width) {
        this.activity = activity;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendListHolderView holder;
        // Standard holder reuse: a new row stores its holder in the view's tag, and a recycled row
        // takes it back from there.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_friend_list, parent, false);
            holder = new FriendListHolderView(activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendListHolderView) convertView.getTag();
        }
        final FriendData friend = friends.get(position);
        holder.onBindViewHolder(friend);
        // The click listener is set on every bind so a recycled row opens the chat of the friend
        // it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is opened by FriendId alone.
                ApiManager.getFriendApi().openChatActivity(activity, friend.FriendId);
            }
        });
        return convertView;
    }
}
