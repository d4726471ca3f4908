/*
 * Builds and shows the list of incoming friend invitations, and offers entry points for adding
 * friends by sharing, QR scanning, nearby search or a search screen. Each time the screen resumes,
 * the full invite list is read from GlobalDataOperator and converted into CustomInviteFriendData,
 * with a gift count taken from each entry's ExtInfo JSON. Entries are sorted by gift count,
 * highest first, and entries in state "3" are placed after all the others. While the screen is
 * alive, an SDK listener receives single new invitations and moves each one to the top of the same
 * list the adapter displays. Share results come back through the ShareListener callbacks as
 * toasts.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.cymevo.m.ctthread.ThreadManager;
import com.cymevo.m.widgets.recyclerview.divider.RecycleViewDivider;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.bean.CustomInviteFriendData;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.NewFriendAdapter;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.NewFriendViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendListActivity extends BaseActivity implements View.OnClickListener, HallApi.ShareListener {
    private ImageButton mBackIBtn;
    private View nodataTV;
    private RecyclerView newFriendRv;
    private NewFriendAdapter newFriendAdapter;
    /**
     * This is the same list instance the adapter is built with, and initData and
     * dealWithSortInviteFriendDataList change it in place, so every change must be followed by an
     * adapter notification.
     */
    private List<CustomInviteFriendData> sortInviteFriendDataList = new ArrayList<>();
    /**
     * Holds the state "3" entries only while initData is running; they are appended to the
     * displayed list at the end of that pass.
     */
    private List<CustomInviteFriendData> overDueInviteFriendDataList = new ArrayList<>();
    private List<InviteFriendData> inviteFriendDataList;
    public static final int REQUEST_CODE_TO_ADD_FRIEND = 121;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_friend);
        initView();
        // Registered after initView because the posted callback work touches nodataTV and
        // newFriendAdapter, which must exist by then.
        iniTcysdkListener();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in onCreate, so that invitation callbacks no longer post work
        // against this activity's views.
        TcysdkListenerWrapper.removeListener(tcysdkListener);
        super.onDestroy();
    }

    private void initView() {
        nodataTV = findViewById(R.id.no_data_ll);
        mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        newFriendRv = (RecyclerView) findViewById(R.id.rv_new_friend);
        newFriendRv.setLayoutManager(new LinearLayoutManager(this));
        newFriendAdapter = new NewFriendAdapter(mContext, sortInviteFriendDataList);
        newFriendAdapter.setDialogReturnListener(new NewFriendViewHolder.DialogReturn() {
            @Override
            public void onDialogReturn(Dialog dialog) {
            }
        });
        newFriendRv.setAdapter(newFriendAdapter);
        newFriendRv.addItemDecoration(new RecycleViewDivider(
                LinearLayoutManager.VERTICAL,
                (int) getResources().getDimension(R.dimen.common_margin_new_small),
                android.R.color.transparent,0));

        findViewById(R.id.add_friend_by_weixin_rl).setOnClickListener(this);
        findViewById(R.id.add_friend_by_qq_rl).setOnClickListener(this);
        findViewById(R.id.add_friend_by_saoyisao_rl).setOnClickListener(this);
        findViewById(R.id.add_friend_by_nearby_rl).setOnClickListener(this);
        findViewById(R.id.search_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_friend_by_weixin_rl) {
            // Only the two share rows check the network first; the scan, nearby and search rows
            // open their screens without a check.
            if (!NetUtils.hasNetWork()) {
                ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                return;
            }
            // Passes this activity as the ShareListener, so the outcome arrives in onError,
            // onComplete or onCancel below as a toast.
            ApiManager.getHallApi().shareApp(mContext, 0, this);
        } else if (view.getId() == R.id.add_friend_by_qq_rl) {
            if (!NetUtils.hasNetWork()) {
                ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                return;
            }
            ApiManager.getHallApi().shareApp(mContext, 2, this);
        } else if (view.getId() == R.id.add_friend_by_saoyisao_rl) {
            //扫描二维码
            ApiManager.getProfileApi().showQRCodeScanActivity(mContext);
        } else if (view.getId() == R.id.add_friend_by_nearby_rl) {
            //附近的人
            ApiManager.getProfileApi().showNearbyActivity(mContext);
        } else if (view.getId() == R.id.search_rl) {
            Intent intent = new Intent(mContext, FriendSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from the global data on every resume, so coming back from the
        // search, scan or nearby screens shows the current invitations.
        initData();
    }

    private void initData() {
        // Both lists are cleared first because initData runs on every resume; without this, each
        // return to the screen would duplicate every entry.
        sortInviteFriendDataList.clear();
        overDueInviteFriendDataList.clear();
        inviteFriendDataList = GlobalDataOperator.getAllInviteFriendDataList();

        // Each entry has its own try. If one entry's ExtInfo fails to parse, only that entry is
        // skipped, and all the others are still sorted and shown.
        for (InviteFriendData inviteFriendData : inviteFriendDataList) {
            try {
                CustomInviteFriendData data = inviteFriendDataToCustomInviteFriendData(inviteFriendData);
                if (data.getState().equals("3")) {
                    overDueInviteFriendDataList.add(data);
                } else {
                    sortInviteFriendDataList.add(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sorts with the gift-count comparator, highest first. Collections.sort is stable, so
        // entries with equal counts keep their source order. For example, counts 2, 5, 0 become 5,
        // 2, 0.
        Collections.sort(sortInviteFriendDataList, comparable);
        Collections.sort(overDueInviteFriendDataList, comparable);
        // The state "3" entries go after all the others whatever their gift count. For example, a
        // state "3" entry with 9 gifts still sorts below a normal entry with 0 gifts.
        sortInviteFriendDataList.addAll(overDueInviteFriendDataList);
        // The empty view is hidden when there are entries and shown again when there are none.
        if (!sortInviteFriendDataList.isEmpty()) {
            nodataTV.setVisibility(View.GONE);
        } else {
            nodataTV.setVisibility(View.VISIBLE);
        }
        // The same list object is passed back in, and notifyDataSetChanged redraws all rows
        // because the whole order may have changed.
        newFriendAdapter.setDataList(sortInviteFriendDataList);
        newFriendAdapter.notifyDataSetChanged();
    }


    private void iniTcysdkListener() {
        TcysdkListenerWrapper.addListener(tcysdkListener);
    }

    /**
     * Handles a single incoming invitation while the screen is open. The conversion runs on
     * whichever thread delivers the callback, and only the list and view changes are posted to the
     * main thread.
     */
    private TcysdkListener tcysdkListener = new TcysdkListener() {
        @Override
        public void onCallback(int arg0, String arg1, HashMap<String, Object> arg2) {
            // 9: new friend invitation
            if (arg0 == 9) {
                InviteFriendData data = (InviteFriendData) arg2.get("InviteFriendData");
                try {
                    final CustomInviteFriendData customInviteFriendData = inviteFriendDataToCustomInviteFriendData(data);
                    ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dealWithSortInviteFriendDataList(customInviteFriendData);
                            nodataTV.setVisibility(View.GONE);
                        }
                    });
                    // This runs right after the UI work is queued, not after it has run. If the
                    // conversion throws, the invitation is neither shown nor marked read.
                    GlobalDataOperator.makeInviteListRead();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Copies every field of the SDK record into the local bean. It throws JSONException when a
     * non-empty ExtInfo is not a valid JSON object, and both callers catch that and drop the
     * entry.
     */
    private CustomInviteFriendData inviteFriendDataToCustomInviteFriendData(InviteFriendData inviteFriendData) throws JSONException {
        LogUtil.i("zht1", "inviteFriendData.State:" + inviteFriendData.State + "    inviteFriendData.FriendName:" + inviteFriendData.FriendName);
        CustomInviteFriendData data = new CustomInviteFriendData();
        data.setCreateTime(inviteFriendData.CreateTime);
        data.setExtInfo(inviteFriendData.ExtInfo);
        data.setFriendId(inviteFriendData.FriendId);
        data.setFriendName(inviteFriendData.FriendName);
        data.setFromAppId(inviteFriendData.FromAppId);
        data.setFromAppName(inviteFriendData.FromAppName);
        data.setIsRead(inviteFriendData.isRead);
        data.setSex(inviteFriendData.Sex);
        data.setSource(inviteFriendData.Source);
        data.setSourceName(inviteFriendData.SourceName);
        data.setState(inviteFriendData.State);
        data.setTimeSpan(inviteFriendData.TimeSpan);
        data.setPortraitStatus(inviteFriendData.PortraitStatus);
        data.setPortraitUrl(inviteFriendData.PortraitUrl);
        data.setInviteInfo(inviteFriendData.InviteInfo);
        // Entries with a null or empty ExtInfo are not parsed, so their gift count is left at
        // whatever the bean starts with.
        if (!TextUtils.isEmpty(inviteFriendData.ExtInfo)) {
            JSONObject extInfoObj = new JSONObject(inviteFriendData.ExtInfo);
            // optInt gives 0 when "ExtData" is missing or not numeric; for example, {"ExtData":3}
            // sets a gift count of 3.
            data.setGiftNum(extInfoObj.optInt("ExtData"));
        }
        return data;
    }


    /**
     * 分享失败
     */
    @Override
    public void onError() {
        ToastUtils.showToastNoRepeat(R.string.share_fail);
    }

    /**
     * 分享成功
     */
    @Override
    public void onComplete() {
        ToastUtils.showToastNoRepeat(R.string.share_success);
    }

    /**
     * 取消分享
     */
    @Override
    public void onCancel() {
        ToastUtils.showToastNoRepeat(R.string.share_cancle);
    }

    /**
     * Removes at most one earlier entry with the same friend ID, because the loop stops at the
     * first match, and then puts the new entry first. The per-item notifications let the
     * RecyclerView animate the removal and insertion instead of redrawing every row.
     */
    private void dealWithSortInviteFriendDataList(CustomInviteFriendData customInviteFriendData) {
        for (int i = 0; i < sortInviteFriendDataList.size(); i++) {
            if (customInviteFriendData.getFriendId().equals(sortInviteFriendDataList.get(i).getFriendId())) {
                sortInviteFriendDataList.remove(i);
                newFriendAdapter.ctNotifyItemRemoved(i);
                break;
            }
        }
        // The new entry is placed at the top without re-sorting, so it stays above higher gift
        // counts and above state "3" entries until the next initData.
        sortInviteFriendDataList.add(0, customInviteFriendData);//将新请求的添加到列表第一个显示
        newFriendAdapter.ctNotifyItemInserted(0);
    }

    /**
     * Orders entries by gift count, highest first; equal counts compare as 0.
     */
    Comparator<CustomInviteFriendData> comparable = new Comparator<CustomInviteFriendData>() {
        @Override
        public int compare(CustomInviteFriendData o1, CustomInviteFriendData o2) {
            if (o1.getGiftNum() > o2.getGiftNum()) {
                return -1;
            } else if (o1.getGiftNum() < o2.getGiftNum()) {
                return 1;
            }
            return 0;
        }
    };

}
