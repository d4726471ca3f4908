/*
 * Shows at most the first two replies to a parent comment and records whether more were cut off.
 * The constructor and setComments apply the same rule: more than two replies keep a two-item
 * subList and set hasMore, and two or fewer keep the list as given. getView fills each row as the
 * full comment list does and shows a "more replies" link on the second row only when hasMore is
 * set. That link opens the detail screen of parentComment.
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
 * 最多显示两条回复的评论列表适配器
 */
public class SimpleCommentAdapter extends BaseAdapter {

    private List<Comment> comments = new ArrayList<>();
    private Activity activity;
    /**
     * Used only by the more-replies link to open the detail screen; the rows themselves never
     * display it.
     */
    private Comment parentComment;
    private boolean hasMore = false; //是否有可显示的更多回复

    public SimpleCommentAdapter(Activity activity, List<Comment> comments, Comment parentComment) {
        this.activity = activity;
        this.parentComment = parentComment;
        // For example, five replies keep items 0 and 1 with hasMore true, and two replies keep the
        // list as it is with hasMore false; subList is a view backed by the caller's list, not a
        // copy.
        if (CollectionUtils.isNotEmpty(comments) && comments.size() > 2) {
            this.comments = comments.subList(0, 2);
            hasMore = true;
        } else {
            this.comments = comments;
            hasMore = false;
        }
    }

    /**
     * Applies the same truncation rule as the constructor, then redraws.
     */
    public void setComments(List<Comment> comments) {
        if (CollectionUtils.isNotEmpty(comments) && comments.size() > 2) {
            this.comments = comments.subList(0, 2);
            hasMore = true;
        } else {
            this.comments = comments;
            hasMore = false;
        }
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

        // Exceptions while binding are only printed, and the view is returned as it was.
        try {
            final Comment comment = getComment(position);


            SimpleCommentViewHolder holder;
            if (view == null) {
                holder = new SimpleCommentViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_comment_reply_simple, parent, false);
                holder.nickNameView = (TextView) view.findViewById(R.id.nick_name_tv);
                holder.contentView = (TextView) view.findViewById(R.id.comment_tv);
                holder.timeView = (TextView) view.findViewById(R.id.comment_time_tv);
                holder.moreRepliesView = (TextView) view.findViewById(R.id.tv_more_reply);
                view.setTag(holder);
            } else {
                holder = (SimpleCommentViewHolder) view.getTag();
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
            // Set on each bind so that a recycled row opens the profile of its current commenter,
            // pairing the viewer's id with the commenter's id; fast repeated taps are dropped.
            holder.nickNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    EventUtil.onEvent("event_click_comment_username");
                    EventUtil.onEvent("homepage_from_comment");
                    GameDetailLauncher.showUserInfoFromSource(activity, String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()), String.valueOf(comment.getUserId()), "");
                }
            });

            // When hasMore is set the list holds exactly two rows, so position 1 is the last one
            // and the link appears once, under the second reply; every other row hides it, which
            // also resets recycled rows.
            if (hasMore && position == 1) {
                holder.moreRepliesView.setVisibility(View.VISIBLE);
            } else {
                holder.moreRepliesView.setVisibility(View.GONE);
            }

            // The handler is attached on every row, but a GONE view cannot be tapped, so only the
            // visible link opens the parent comment's detail screen, with false as the third
            // argument.
            holder.moreRepliesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailLauncher.openGameCommentDetail(activity, parentComment, false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    class SimpleCommentViewHolder {
        TextView nickNameView;
        TextView contentView;
        TextView timeView;
        TextView moreRepliesView;
    }

}
