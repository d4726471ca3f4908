/*
 * Feeds a ListView with comment rows built from a list of Comment beans, one row per entry.
 * getView reuses rows through a holder kept in the view tag and fills in the name, text, relative
 * time, area and portrait. It rebinds the name and head click handlers on every call so they open
 * the profile of that row's commenter. setComments swaps the backing list and appendComments adds
 * to it, and both trigger a redraw through notifyDataSetChanged.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter2 extends BaseAdapter {

    /**
     * Holds the list reference passed in by the constructor or setComments, not a copy, so
     * appendComments adds into whatever list the caller last supplied.
     */
    private List<Comment> comments = new ArrayList<>();
    private Activity activity;

    public CommentAdapter2(Activity activity, List<Comment> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public Comment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getComment(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Any exception while binding is only printed, and the view is still returned, so a row
        // that fails keeps whatever content its recycled view already had.
        try {
            final Comment comment = getComment(position);


            CommentViewHolder holder;
            // A row is inflated only when the ListView offers no recycled view; otherwise the
            // holder kept in the tag avoids repeated findViewById lookups.
            if (view == null) {
                holder = new CommentViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_comment_reply, parent, false);
                holder.nickNameView = (TextView) view.findViewById(R.id.nick_name_tv);
                holder.contentView = (TextView) view.findViewById(R.id.comment_tv);
                holder.timeView = (TextView) view.findViewById(R.id.comment_time_tv);
                holder.headView = (PortraitAndFrameView) view.findViewById(R.id.head_iv);
                holder.areaView = (TextView) view.findViewById(R.id.city_tv);
                view.setTag(holder);
            } else {
                holder = (CommentViewHolder) view.getTag();
            }
            //看看 有没有对他的备注 有备注显示备注
            if (ApiManager.getFriendApi().isMyFriend(String.valueOf(comment.getUserId()))) {
                String memoName = ApiManager.getFriendApi().getFriendShowNameIfIsFriend(String.valueOf(comment.getUserId()));
                if (!TextUtils.isEmpty(memoName)) {
                    holder.nickNameView.setText(memoName);
                } else {
                    holder.nickNameView.setText(comment.getUserName());
                }
            } else {
                holder.nickNameView.setText(comment.getUserName());
            }
            holder.contentView.setText(comment.getContent());
            holder.timeView.setText(GameCenterUtils.formatRelativeTime(comment.getTime()));
            // Listeners are set on every bind rather than once at inflation, because a recycled
            // row must capture the comment of its new position; the anonymous class reads the
            // final local comment.
            holder.nickNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are dropped before any event is logged or a profile is
                    // opened, so one tap yields one screen.
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    EventUtil.onEvent("event_click_comment_username");
                    EventUtil.onEvent("homepage_from_comment");
                    // The viewer's own user id is read from the profile manager at click time and
                    // paired with the commenter's id; the source argument is an empty string.
                    GameDetailLauncher.showUserInfoFromSource(activity, String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()), String.valueOf(comment.getUserId()), "");
                }
            });

            // The portrait gets the same behaviour as the name but logs a head-specific click
            // event.
            holder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    EventUtil.onEvent("event_click_comment_head");
                    EventUtil.onEvent("homepage_from_comment");
                    GameDetailLauncher.showUserInfoFromSource(activity, String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()), String.valueOf(comment.getUserId()), "");
                }
            });

            holder.areaView.setText(comment.getArea());

            // Loads the avatar and its frame from the comment's two URLs into the combined
            // portrait view.
            holder.headView.loadPortrait(comment.getHeadImg(),comment.getHeadFrameUrl());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * 追加评论列表
     */
    public void appendComments(List<Comment> comments) {
        // Null or empty input changes nothing and skips the redraw; otherwise the new comments are
        // added at the end in order, followed by a single redraw.
        if (CollectionUtils.isNotEmpty(comments)) {
            for (Comment comment : comments) {
                this.comments.add(comment);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the five child views of one row; an instance is stored as that row's tag when the row
     * is inflated.
     */
    class CommentViewHolder {
        PortraitAndFrameView headView;
        TextView nickNameView;
        TextView areaView;
        TextView contentView;
        TextView timeView;
    }

}
