/*
 * Lists recommended friends, each with avatar, name, an age field with a sex-based background, a
 * source line and an add-friend button. Tapping the button does nothing once a request was marked
 * sent. Otherwise it asks a logged-out user to log in, or opens the add-friend screen with the
 * row's position. markAddFriendSent flags a row by index and refreshes the list, which turns that
 * button into its sent style on the next bind.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.RecomFriend;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.util.ArrayList;
import java.util.List;

public class RecomFriendAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list. Whatever list is passed becomes the one used by
     * getCount and getView.
     */
    private List<RecomFriend> friends = new ArrayList<RecomFriend>();
    private Activity activity;

    public RecomFriendAdapter(Activity activity, List<RecomFriend> friends) {
        this.activity = activity;
        this.friends = friends;
    }

    public void setFriends(List<RecomFriend> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    public RecomFriend getFriend(int index) {
        return friends.get(index);
    }

    @Override
    public Object getItem(int i) {
        return getFriend(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public void markAddFriendSent(int index) {
        // Indexes at or past the end are ignored and cause no refresh.
        if (CollectionUtils.isNotEmpty(friends) && friends.size() > index) {
            friends.get(index).setSendAddFriendMsg(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception during binding is logged, and whatever view is held at that moment is
        // returned.
        try {
            final RecomFriend friend = getFriend(position);
            ViewHolder holder;
            // Recycled rows reuse the holder kept in their tag, which skips the findViewById
            // calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_recom_friend, parent, false);
                holder.avatarView = (CtSimpleDraweView) convertView.findViewById(R.id.iv_avatar);
                holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
                holder.recomFromView = (TextView) convertView.findViewById(R.id.tv_recom_from);
                holder.addFriendButton = (TextView) convertView.findViewById(R.id.btn_add_friend);
                holder.ageView = (TextView) convertView.findViewById(R.id.tv_age);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (friend != null) {
                // Only 1 and 0 set a background. Any other value leaves whatever background a
                // recycled row had before.
                if (friend.getSex() == 1) {
                    holder.ageView.setBackgroundResource(R.drawable.female_with_age);
                } else if (friend.getSex() == 0) {
                    holder.ageView.setBackgroundResource(R.drawable.male_with_age);
                }
                // An age of 0 shows as blank. Other ages are prefixed with a space.
                if (friend.getAge() != 0) {
                    holder.ageView.setText(" " + friend.getAge());
                } else {
                    holder.ageView.setText("");
                }
                holder.recomFromView.setVisibility(View.VISIBLE);
                // Falls back to a fixed label when there is no shared game name. Otherwise it
                // prefixes the game name with the play_together string.
                if (TextUtils.isEmpty(friend.getPlayGameName())) {
                    holder.recomFromView.setText("附近的人");
                } else {
                    holder.recomFromView.setText(activity.getResources().getString(R.string.play_together) + friend.getPlayGameName());
                }
                holder.nickNameView.setText(friend.getFriendName());
                HallFrescoImageLoader.displaySmallAvatar(holder.avatarView, friend.getPortraitUrl());
                // The listener captures this row's friend and position, and it is replaced on
                // every bind.
                holder.addFriendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the flag at tap time, so a row marked after binding also ignores
                        // the tap.
                        if (friend.isSendAddFriendMsg()) {
                            return;
                        }
                        if (!ApiManager.getAccountApi().isLogined()) {
                            GameDetailLauncher.openLogin(activity);
                            ToastUtils.showToastNoRepeat("请先登录");
                            return;
                        }

                        // Passes the friend's id, the fixed code 121 and the row position to the
                        // friend API's add screen.
                        ApiManager.getFriendApi().openFriendAddActivity(activity, "推荐好友", friend.getFriendId(), 121, position);
                    }
                });
                // Both branches set text, color and background, so a recycled row never keeps the
                // other state's look.
                if (friend.isSendAddFriendMsg()) {
                    holder.addFriendButton.setText("已发送");
                    if (activity != null) {
                        holder.addFriendButton.setTextColor(activity.getResources().getColor(R.color.text_pure_gary));
                        holder.addFriendButton.setBackgroundColor(activity.getResources().getColor(R.color.color_white));
                    }
                } else {
                    holder.addFriendButton.setTextColor(activity.getResources().getColor(R.color.color_white));
                    holder.addFriendButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_btn_all_green));
                    holder.addFriendButton.setText("加好友");
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        CtSimpleDraweView avatarView;
        TextView nickNameView;
        TextView recomFromView;
        TextView addFriendButton;
        TextView ageView;
    }
}
