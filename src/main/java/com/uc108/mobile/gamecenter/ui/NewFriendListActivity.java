/*
 * Shows the user's friend invitations as one list, with pending ones first and expired ones after,
 * each group ordered by descending gift count. On every resume, loadInviteList copies the
 * invitations held by the GlobalData singleton into CustomInviteFriendData beans and reads a gift
 * count from each ExtInfo JSON. It then splits the beans by State, sorts each group and hands the
 * merged list to FriendAdapter. The adapter passes back a dialog through OverdueDialogListener,
 * and the dialog-queue listener built in onCreate shows or dismisses that dialog for
 * FRIEND_OVERDUE entries.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.CustomInviteFriendData;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.adapter.FriendAdapter;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的新朋友
 */
public class NewFriendListActivity extends PlayAbstractActivity {

    /**
     * Only replaced when ListUtil.isNotEmpty accepts the global list; otherwise the previous
     * contents, initially empty, are iterated again.
     */
    private List<InviteFriendData> inviteList = new ArrayList<>();
    /**
     * The same list instance is given to the adapter in initViews and is cleared and refilled in
     * place on each load, so after loading it holds the pending entries followed by the expired
     * ones.
     */
    private List<CustomInviteFriendData> pendingFriendList = new ArrayList<>();// 待处理
    /**
     * Scratch list for entries with State "3"; it is sorted and then appended to
     * pendingFriendList.
     */
    private List<CustomInviteFriendData> expiredFriendList = new ArrayList<>();// 已过期
    private FriendAdapter friendAdapter;
    private TextView emptyView;
    private ListView friendListView;

    private ImageButton backButton;

    /**
     * Stays null until the adapter reports a dialog through onDialogReady, which is why the queue
     * callbacks check it before use.
     */
    private Dialog overdueDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_friend);
        initViews();
        bindListeners();
        // The callbacks react only to FRIEND_OVERDUE dialogs; they show or dismiss whichever
        // dialog the adapter last handed over, and do nothing for other types or a null bean.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void showDialog(DialogBean dialog) {
                if (dialog != null) {
                    if (dialog.getDialogType() == DialogBean.DialogType.FRIEND_OVERDUE) {
                        if (overdueDialog != null) {
                            overdueDialog.show();
                        }
                    }
                }
            }

            @Override
            public void dismissDialog(DialogBean dialog) {
                if (dialog != null) {
                    if (dialog.getDialogType() == DialogBean.DialogType.FRIEND_OVERDUE) {
                        if (overdueDialog != null) {
                            overdueDialog.dismiss();
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initViews() {
        emptyView= (TextView) findViewById(R.id.tv_nodata);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Applied right after finish so that the exit uses these animations instead of the
                // default transition.
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
        friendListView = (ListView) findViewById(R.id.lv_new_friend);
        // The empty view appears whenever the adapter reports no rows, for example when GlobalData
        // has never supplied any invitations.
        friendListView.setEmptyView(emptyView);
        friendAdapter = new FriendAdapter(mContext, pendingFriendList);
        friendAdapter.setOverdueDialogListener(new FriendAdapter.OverdueDialogListener() {
            @Override
            public void onDialogReady(Dialog overdueDialog) {
                NewFriendListActivity.this.overdueDialog = overdueDialog;
            }
        });
        friendListView.setAdapter(friendAdapter);
    }

    private void bindListeners() {
        // The adapter doubles as the row click handler, so the click logic lives with the row
        // data.
        friendListView.setOnItemClickListener(friendAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the activity returns to the foreground, not
        // just on creation.
        loadInviteList();
    }

    private void loadInviteList() {
        // Both lists are cleared first so that repeated resumes do not duplicate entries.
        pendingFriendList.clear();
        expiredFriendList.clear();
        if (ListUtil.isNotEmpty(GlobalData.getInstance().getInviteList())) {
            inviteList = GlobalData.getInstance().getInviteList();
        }
        // One try surrounds the whole loop: malformed ExtInfo throws a JSONException that stops
        // the loop, and the sort and setData below still run on the entries gathered up to that
        // point.
        try {
            for (InviteFriendData inviteFriendData: inviteList) {
                LogUtil.d("zht1", "inviteFriendData.State:"+inviteFriendData.State + "    inviteFriendData.FriendName:" + inviteFriendData.FriendName);
                CustomInviteFriendData customInviteFriendData = new CustomInviteFriendData();
                customInviteFriendData.setCreateTime(inviteFriendData.CreateTime);
                customInviteFriendData.setExtInfo(inviteFriendData.ExtInfo);
                customInviteFriendData.setFriendId(inviteFriendData.FriendId);
                customInviteFriendData.setFriendName(inviteFriendData.FriendName);
                customInviteFriendData.setFromAppId(inviteFriendData.FromAppId);
                customInviteFriendData.setFromAppName(inviteFriendData.FromAppName);
                customInviteFriendData.setIsRead(inviteFriendData.isRead);
                customInviteFriendData.setSex(inviteFriendData.Sex);
                customInviteFriendData.setSource(inviteFriendData.Source);
                customInviteFriendData.setSourceName(inviteFriendData.SourceName);
                customInviteFriendData.setState(inviteFriendData.State);
                customInviteFriendData.setTimeSpan(inviteFriendData.TimeSpan);
                customInviteFriendData.setPortraitStatus(inviteFriendData.PortraitStatus);
                customInviteFriendData.setPortraitUrl(inviteFriendData.PortraitUrl);
                customInviteFriendData.setInviteInfo(inviteFriendData.InviteInfo);
                int giftNum = 0;
                // optInt returns 0 when "ExtData" is absent or not numeric; for example, ExtInfo
                // {"ExtData":5} gives a gift count of 5. With empty ExtInfo, setGiftNum is not
                // called at all.
                if (!TextUtils.isEmpty(inviteFriendData.ExtInfo)) {
                    JSONObject obj = new JSONObject(inviteFriendData.ExtInfo);
                    giftNum = obj.optInt("ExtData");
                    customInviteFriendData.setGiftNum(giftNum);
                }

                // Only "3" counts as expired; every other state, including unknown values, is
                // treated as pending.
                if (customInviteFriendData.getState().equals("3")) {//已过期
                    expiredFriendList.add(customInviteFriendData);
                } else {//非（已过期）的其他状态，待处理
                    pendingFriendList.add(customInviteFriendData);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Collections.sort is stable, so entries with equal gift counts keep the order they had in
        // GlobalData.
        Collections.sort(pendingFriendList, giftNumComparator);
        Collections.sort(expiredFriendList, giftNumComparator);
        // Appending after sorting places every expired entry below every pending one, whatever
        // their gift counts.
        pendingFriendList.addAll(expiredFriendList);
        friendAdapter.setData(pendingFriendList);
    }

    /**
     * Orders by gift count in descending order: comparing 5 with 2 returns -1, so 5 comes first,
     * and equal counts return 0.
     */
    Comparator<CustomInviteFriendData> giftNumComparator = new Comparator<CustomInviteFriendData>() {

        @Override
        public int compare(CustomInviteFriendData lhs, CustomInviteFriendData rhs) {
            int comptime = 0;
            if (lhs.getGiftNum() > rhs.getGiftNum()) {
                comptime = -1;
            } else if (lhs.getGiftNum() < rhs.getGiftNum()) {
                comptime = 1;
            }
            return comptime;
        }
    };
}
