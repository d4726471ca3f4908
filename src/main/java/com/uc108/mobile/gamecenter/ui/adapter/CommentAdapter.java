/*
 * Binds comments to ListView rows, inflating the news or game-detail layout chosen by the
 * CommentLayoutType fixed at construction. Each row either shows the placeholder (id "0") or the
 * header, content, avatar and reply icon of a real comment. The reply list part is hidden in both
 * cases. Clicks go to GameDetailLauncher: the avatar opens the author's page and the reply icon
 * opens the comment detail.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.widget.ExpandableTextView;

import java.util.List;

/**
 * Comments of a game or a news item. A comment with id "0" is the placeholder shown before any
 * comment arrives ("no comment"). Tapping the author opens their profile, the reply icon the
 * comment's reply page.
 */
public class CommentAdapter extends BaseAdapter {

    public enum CommentLayoutType {
        COMMENT_IN_GAME_DETAIL, COMMENT_IN_NEWS
    }

    private final Activity activity;
    private List<Comment> comments;
    private final CommentLayoutType layoutType;

    public CommentAdapter(Activity activity, List<Comment> comments, CommentLayoutType layoutType) {
        this.activity = activity;
        // The list is kept as given. addComments appends to this same list, so it must be non-null
        // and modifiable by then.
        this.comments = comments;
        this.layoutType = layoutType;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void addComments(List<Comment> more) {
        // A null or empty page changes nothing and skips the refresh.
        if (more != null && !more.isEmpty()) {
            comments.addAll(more);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled view is used as is, which matches because the layout type never changes
            // for one adapter.
            view = LayoutInflater.from(activity).inflate(layoutType == CommentLayoutType.COMMENT_IN_NEWS
                    ? R.layout.item_comment_in_news : R.layout.item_comment_in_gamedetail, parent, false);
        }
        final Comment comment = getItem(position);
        // The id is compared as a string, so only exactly "0" counts as the placeholder.
        boolean placeholder = "0".equals(comment.getId());
        // Every visibility is set on each bind, because a recycled view may last have shown the
        // other kind of row.
        view.findViewById(R.id.no_comment_tv).setVisibility(placeholder ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.rl_comment_header).setVisibility(placeholder ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.comment_etv).setVisibility(placeholder ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.reply_list_lv).setVisibility(View.GONE);
        if (placeholder) {
            return view;
        }
        ((TextView) view.findViewById(R.id.nick_name_tv)).setText(comment.getUserName());
        ((TextView) view.findViewById(R.id.city_tv)).setText(comment.getArea());
        ((TextView) view.findViewById(R.id.comment_time_tv)).setText(GameCenterUtils.formatRelativeTime(comment.getTime()));
        ((ExpandableTextView) view.findViewById(R.id.comment_etv)).setText(comment.getContent());
        PortraitAndFrameView head = view.findViewById(R.id.headPortraitAndFrameView);
        head.loadPortrait(comment.getHeadImg(), comment.getHeadFrameUrl());
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps return early, so the profile opens once.
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // The signed-in user's id goes first and the comment author's id second, so the
                // author's page opens as seen by the current user.
                GameDetailLauncher.showUserInfoFromSource(activity,
                        String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()),
                        String.valueOf(comment.getUserId()), "");
            }
        });
        // The listeners are set anew on each bind so a recycled row acts on its current comment.
        view.findViewById(R.id.reply_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openGameCommentDetail(activity, comment, true);
            }
        });
        return view;
    }
}
