/*
 * Shows friend invitations in the shared recycler adapter with a single row type drawn by
 * NewFriendViewHolder. The screen receives the holders' dialog results through a static listener
 * it installs.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.adapter.MultiItemTypeAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.bean.CustomInviteFriendData;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.NewFriendViewHolder;

import java.util.List;

/** The friend invitations of the new-friends screen. */
public class NewFriendAdapter extends MultiItemTypeAdapter<CustomInviteFriendData> {

    public NewFriendAdapter(Context context, List<CustomInviteFriendData> list) {
        super(list);
        final Activity activity = (Activity) context;
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<CustomInviteFriendData>() {
            @Override
            public boolean isViewTypeMatch(CustomInviteFriendData item, int position) {
                // Every invitation uses the same row.
                return true;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friend, parent, false);
                return new NewFriendViewHolder(activity, view);
            }
        });
    }

    /** The holders report the dialogs they open through this listener. */
    public void setDialogReturnListener(NewFriendViewHolder.DialogReturn listener) {
        // The listener is stored in a static field, so every NewFriendViewHolder sees the one most
        // recently set by any adapter.
        NewFriendViewHolder.mDialogReturnListener = listener;
    }
}
