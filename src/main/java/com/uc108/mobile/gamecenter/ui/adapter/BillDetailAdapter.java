/*
 * Feeds an ExpandableListView with one group per GameBout and one child per UserScore of that
 * bout. Player names and avatars for the children come from a BillSumAdapter built over the user
 * list, which this class uses only for findUser. A group's replay button hands the bout's replay
 * URL and the stored appCode to GameRecordManager.playRecord. Any dialog that call reports goes to
 * the callback set with setDialogCallback.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.bean.GameBout;
import com.uc108.mobile.gamecenter.bean.UserListBean;
import com.uc108.mobile.gamecenter.bean.UserScore;
import com.uc108.mobile.gamecenter.databinding.ItemGamebillOneBinding;
import com.uc108.mobile.gamecenter.databinding.ItemGamebillOneChildBinding;
import com.uc108.mobile.gamecenter.util.DialogUtils;
import com.uc108.mobile.gamecenter.util.GameRecordManager;

import java.util.List;

/**
 * Rounds of a game bill: one group per round (its number and replay button), the players'
 * scores of that round as its children. The replay plays through GameRecordManager with the
 * bill's game code; a dialog it builds goes to the dialog callback.
 */
public class BillDetailAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<GameBout> bouts;
    private final BillSumAdapter players;
    private final String appCode;
    /**
     * Set after construction. A replay started while it is null still plays, but its dialog is not
     * passed on.
     */
    private DialogUtils.DialogCallback dialogCallback;

    public BillDetailAdapter(Context context, List<GameBout> bouts, List<UserListBean> users, String appCode, int columnFlag) {
        this.context = context;
        this.bouts = bouts;
        this.players = new BillSumAdapter(context, null, users, columnFlag);
        this.appCode = appCode;
    }

    public void setDialogCallback(DialogUtils.DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    private List<UserScore> scores(int groupPosition) {
        return bouts.get(groupPosition).getScoreList();
    }

    @Override
    public int getGroupCount() {
        return bouts == null ? 0 : bouts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<UserScore> scores = scores(groupPosition);
        // A bout with no score list reports zero children, so the list has no child rows to
        // request for it.
        return scores == null ? 0 : scores.size();
    }

    @Override
    public GameBout getGroup(int groupPosition) {
        return bouts.get(groupPosition);
    }

    @Override
    public UserScore getChild(int groupPosition, int childPosition) {
        return scores(groupPosition).get(childPosition);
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
        // Ids are plain positions, so they do not stay with a bout when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        ItemGamebillOneBinding binding = ItemGamebillOneBinding.inflate(LayoutInflater.from(context), parent, false);
        final GameBout bout = bouts.get(groupPosition);
        // A round number of 0 or less falls back to the group position + 1. A bout at position 2
        // with round 0 shows 第3局.
        binding.roundText.setText("第" + (bout.getRoundNo() > 0 ? bout.getRoundNo() : groupPosition + 1) + "局");
        // The group row shows only the round, the expand arrow and the replay button, so the
        // player fields are hidden.
        binding.igvAvatar.setVisibility(View.GONE);
        binding.tvUsername.setVisibility(View.GONE);
        binding.tvResult.setVisibility(View.GONE);
        binding.igvResult.setVisibility(View.GONE);
        // Selects level 1 of the arrow drawable when expanded and level 0 when collapsed.
        binding.igvIconOverflow.setImageLevel(isExpanded ? 1 : 0);
        // The replay button appears only when the bout has a replay URL.
        binding.igvRadio.setVisibility(TextUtils.isEmpty(bout.getReplayUrl()) ? View.GONE : View.VISIBLE);
        binding.igvRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playRecord needs a BaseActivity; from any other context a click does nothing.
                if (context instanceof BaseActivity) {
                    GameRecordManager.getInstance().playRecord((BaseActivity) context, bout.getReplayUrl(), appCode,
                            new GameRecordManager.RecordDialogCallback() {
                                @Override
                                public void onDialogReady(Dialog dialog) {
                                    if (dialogCallback != null) {
                                        dialogCallback.onDialog(dialog);
                                    }
                                }
                            });
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemGamebillOneChildBinding binding = ItemGamebillOneChildBinding.inflate(LayoutInflater.from(context), parent, false);
        UserScore score = getChild(groupPosition, childPosition);
        UserListBean user = players.findUser(score.getUserId());
        // A player missing from the user list shows the numeric user id and a null avatar URL
        // instead.
        binding.tvUsername.setText(user == null ? String.valueOf(score.getUserId()) : user.getNickName());
        HallFrescoImageLoader.displaySmallAvatar(binding.igvAvatar, user == null ? null : user.getHeadUrl());
        binding.tvResult.setText(BillSumAdapter.scoreText(score.getScore()));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Score rows are for display only.
        return false;
    }
}
