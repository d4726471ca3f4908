/*
 * Builds the summary table of a game bill as an expandable list whose groups are players and which
 * has no children. Each group view looks up the player's profile among the given users by id. It
 * shows the nickname and avatar, or the bare id when no profile matches, and the signed total. A
 * badge appears when that total equals the highest total of all rows and is above zero.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.gamecenter.bean.UserListBean;
import com.uc108.mobile.gamecenter.bean.UserScore;
import com.uc108.mobile.gamecenter.databinding.ItemGamebillSumBinding;

import java.util.List;

/**
 * Summary of a game bill: one row per player with the total score; the best total is marked.
 * The rows have no children.
 */
public class BillSumAdapter extends BaseExpandableListAdapter {
    protected final Context context;
    private final List<UserScore> scores;
    protected final List<UserListBean> users;

    public BillSumAdapter(Context context, List<UserScore> scores, List<UserListBean> users, int columnFlag) {
        this.context = context;
        this.scores = scores;
        // The lists are kept as given, not copied, so later changes to them show once the list
        // redraws.
        this.users = users;
    }

    /** The player with this id among the bill's users, or null. */
    protected UserListBean findUser(int userId) {
        // A null user list makes every lookup miss, so rows fall back to the id; with duplicate
        // ids the first match wins.
        if (users != null) {
            for (UserListBean user : users) {
                if (user.getUserId() == userId) {
                    return user;
                }
            }
        }
        return null;
    }

    protected static String scoreText(int score) {
        // Only positive totals get a plus sign: 5 gives "+5", 0 gives "0", -3 gives "-3".
        return score > 0 ? "+" + score : String.valueOf(score);
    }

    @Override
    public int getGroupCount() {
        // A null score list shows an empty table.
        return scores == null ? 0 : scores.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group ever has children, so expanding a row shows nothing.
        return 0;
    }

    @Override
    public UserScore getGroup(int groupPosition) {
        return scores.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh binding is inflated on every call and convertView is not reused.
        ItemGamebillSumBinding binding = ItemGamebillSumBinding.inflate(LayoutInflater.from(context), parent, false);
        UserScore score = scores.get(groupPosition);
        UserListBean user = findUser(score.getUserId());
        binding.tvUsername.setText(user == null ? String.valueOf(score.getUserId()) : user.getNickName());
        HallFrescoImageLoader.displaySmallAvatar(binding.igvAvatar, user == null ? null : user.getHeadUrl());
        binding.tvResult.setText(scoreText(score.getScore()));
        // The best total is recomputed over all rows for each group view. Totals 12, 12 and -24
        // give best 12, so both rows with 12 show the badge. If every total is 0 or less, best > 0
        // fails and no badge shows.
        int best = Integer.MIN_VALUE;
        for (UserScore s : scores) {
            best = Math.max(best, s.getScore());
        }
        binding.igvIcon.setVisibility(score.getScore() == best && best > 0 ? View.VISIBLE : View.INVISIBLE);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
