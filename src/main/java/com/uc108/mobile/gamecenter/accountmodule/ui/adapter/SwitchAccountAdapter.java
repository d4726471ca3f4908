/*
 * Builds the switch-account list from one shared List by registering two view delegates that are
 * picked by position alone, not by the bean's content. Every position before the last inflates the
 * account row with SwitchAccountViewHolder, and the last position inflates the exit button. Both
 * delegates read list.size() each time they match, so rows follow additions or removals made to
 * that same list.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.adapter.MultiItemTypeAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.model.UserInfoBean;
import com.uc108.mobile.gamecenter.accountmodule.ui.SwitchAccountActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.viewholder.SwitchAccountExitViewHolder;
import com.uc108.mobile.gamecenter.accountmodule.ui.viewholder.SwitchAccountViewHolder;

import java.util.List;

/** The saved accounts, then the "add account" row; the last row of the list is the exit button. */
public class SwitchAccountAdapter extends MultiItemTypeAdapter<UserInfoBean> {

    /**
     * The list is both the adapter's data and the one the account holders receive, so a holder and
     * the adapter work on the same instance.
     */
    public SwitchAccountAdapter(final Context context, final List<UserInfoBean> list,
                                final SwitchAccountActivity.OnDeleteAccountListener listener) {
        super(list);
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<UserInfoBean>() {
            @Override
            public boolean isViewTypeMatch(UserInfoBean item, int position) {
                // With four items, positions 0, 1 and 2 match here. Any non-last row, such as a
                // bean with userId 0, is drawn by this account holder too.
                return position < list.size() - 1;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_account_account, parent, false);
                // The holder gets the delete listener and the list itself.
                return new SwitchAccountViewHolder(context, view, listener, list);
            }
        });
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<UserInfoBean>() {
            @Override
            public boolean isViewTypeMatch(UserInfoBean item, int position) {
                // Matches exactly the final position, the one left out above, so each position
                // fits exactly one delegate.
                return position == list.size() - 1;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_account_exit_button, parent, false);
                return new SwitchAccountExitViewHolder(view, context);
            }
        });
    }
}
