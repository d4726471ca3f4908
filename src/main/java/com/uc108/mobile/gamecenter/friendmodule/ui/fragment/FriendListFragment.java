/*
 * Shows the user's friends in a recycler view, with a "new friend" header, a "my friends" header
 * and a footer around the rows. The adapter is given the same list instance as friendDataList.
 * Each onStart copies GlobalData.friendlist into that list, notifies the adapter and switches
 * between the list and the empty-state views inside the first header. It also updates the invite
 * red dot and the parent's unread count. onTcySdkCallBack lets outside code re-run these steps by
 * numeric flag, and clicks on header rows start sharing, scanning, nearby, search or the
 * new-friend list.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.tools.Tools;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.FriendSearchActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.NewFriendListActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.MyFriendAdapter;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.FriendListMyFooterViewHolder;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.FriendListMyHeaderViewHolder;
import com.uc108.mobile.gamecenter.friendmodule.ui.viewholder.FriendListNewHeaderViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Acts as its own click listener for the header rows and as the share listener for shareApp, so
 * share results arrive at onError, onComplete and onCancel below.
 */
public class FriendListFragment extends BaseFragment implements View.OnClickListener, HallApi.ShareListener {
    private CustomRecyclerView friendLV;
    /**
     * Owned here but read by the adapter through the same reference, so every change to it must be
     * followed by a matching adapter notification or the rows and data drift apart.
     */
    private ArrayList<FriendData> friendDataList = new ArrayList<>();
    private MyFriendAdapter friendAdapter;

    private View headerNewFriend;
    private View headerMyFriend;

    private LinearLayout noFriendLl;
    private FrameLayout noFriendTipFl;
    private RelativeLayout searchRl;
    private ImageView smallRedDotMsgIv;
    private RelativeLayout mFooterView;

    /**
     * Parent fragment that shows the unread badge; it may stay null, so each use is null-checked.
     */
    private FriendFragment mFriendFragment;

    private FriendListNewHeaderViewHolder friendListNewHeaderViewHolder;
    private FriendListMyHeaderViewHolder friendListMyHeaderViewHolder;
    private FriendListMyFooterViewHolder friendListMyFooterViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to this fragment reloads the list
        // and the red dot from global data.
        initData();
    }

    public void setFriendFragment(FriendFragment friendFragment) {
        mFriendFragment = friendFragment;
    }


    /**
     * Must run before initData, because refreshFriendList and dealFriendListData only act once the
     * adapter and header views exist.
     */
    private void initView(View view) {
        friendLV = (CustomRecyclerView) view.findViewById(R.id.lv_friend);

        //添加头与脚
        headerNewFriend = LayoutInflater.from(mContext).inflate(R.layout.layout_friend_header_1, friendLV, false);
        headerMyFriend = LayoutInflater.from(mContext).inflate(R.layout.layout_friend_header_2, friendLV, false);
        mFooterView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_friend_footer, friendLV, false);


        friendAdapter = new MyFriendAdapter(mContext, friendDataList);

        friendListNewHeaderViewHolder = new FriendListNewHeaderViewHolder(headerNewFriend);
        // Headers are added in order, so the new-friend header sits above the my-friends header.
        friendAdapter.addHeaderViewHolder(friendListNewHeaderViewHolder);

        friendListMyHeaderViewHolder = new FriendListMyHeaderViewHolder(headerMyFriend);
        friendAdapter.addHeaderViewHolder(friendListMyHeaderViewHolder);

        friendListMyFooterViewHolder = new FriendListMyFooterViewHolder(mFooterView);
        friendAdapter.addFootViewHolder(friendListMyFooterViewHolder);

        friendLV.setAdapter(friendAdapter);

        // The empty-state views, search row and red dot are found inside headerNewFriend, not the
        // fragment layout, so they scroll with the list.
        noFriendLl = (LinearLayout) headerNewFriend.findViewById(R.id.no_friend_ll);
        noFriendTipFl = (FrameLayout) headerNewFriend.findViewById(R.id.no_friend_tip_fl);
        searchRl = (RelativeLayout) headerNewFriend.findViewById(R.id.search_rl);
        smallRedDotMsgIv = (ImageView) headerNewFriend.findViewById(R.id.smallRedDotMsgIv);

        headerNewFriend.findViewById(R.id.add_friend_by_weixin_rl).setOnClickListener(this);
        headerNewFriend.findViewById(R.id.add_friend_by_qq_rl).setOnClickListener(this);
        headerNewFriend.findViewById(R.id.add_friend_by_saoyisao_rl).setOnClickListener(this);
        headerNewFriend.findViewById(R.id.add_friend_by_nearby_rl).setOnClickListener(this);
        headerNewFriend.findViewById(R.id.search_rl).setOnClickListener(this);
        headerNewFriend.findViewById(R.id.new_friend_rl).setOnClickListener(this);
    }

    /**
     * A non-empty last invite name counts as one pending invite: the dot is shown and the parent
     * gets 1. A null or empty name hides the dot and reports 0. The mContext check skips all of
     * this while the fragment has no context.
     */
    private void initMessageCount() {
        if (mContext != null) {
            //邀请提示信息
            String name = GlobalDataOperator.getLastInviteDataName();
            if (name != null && !name.equals("")) {
                smallRedDotMsgIv.setVisibility(View.VISIBLE);
                if (mFriendFragment != null) {
                    mFriendFragment.showFriendUnreadCounts(1);
                }
            } else {
                if (mFriendFragment != null) {
                    mFriendFragment.showFriendUnreadCounts(0);
                }
                smallRedDotMsgIv.setVisibility(View.GONE);
            }
        }
    }


    private void initData() {
        if (mContext != null) {
            try {
                headerNewFriend.setVisibility(View.VISIBLE);
                initMessageCount();
                refreshFriendList();

                initMessageCount();

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e);
            }
        }
    }

    /**
     * Replaces the local copy wholesale; if the global list is null, the local list stays empty
     * and the empty-state views are shown.
     */
    private void refreshFriendList() {
        friendDataList.clear();
        if (GlobalData.friendlist != null)
            friendDataList.addAll(GlobalData.friendlist);


        if (friendAdapter != null) {
            friendAdapter.notifyDataSetChanged();
            // Visibility is recomputed only after the adapter is notified, and only when the
            // adapter exists, that is after initView.
            dealFriendListData();
        }
    }

    /**
     * With at least one friend, the my-friends header and footer are shown and the three
     * empty-state views are hidden. With none, it is the reverse, so the new-friend header alone
     * carries the search row and no-friend tips.
     */
    private void dealFriendListData() {
        if (CollectionUtils.isNotEmpty(friendDataList)) {
            if (friendAdapter != null && headerNewFriend != null) {

                headerMyFriend.setVisibility(View.VISIBLE);
                mFooterView.setVisibility(View.VISIBLE);

                noFriendTipFl.setVisibility(View.GONE);
                searchRl.setVisibility(View.GONE);
                noFriendLl.setVisibility(View.GONE);
            }
        } else {
            if (headerNewFriend != null) {
                headerMyFriend.setVisibility(View.GONE);
                mFooterView.setVisibility(View.GONE);

                noFriendTipFl.setVisibility(View.VISIBLE);
                searchRl.setVisibility(View.VISIBLE);
                noFriendLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Flags 1, 11 and 8 do a full reload with badge; 9 only refreshes the badge; 7 and 14 recopy
     * the list without touching the badge; 19 removes one friend. Any other flag is ignored.
     */
    public void onTcySdkCallBack(int flag, HashMap<String, Object> data) {
        LogUtil.i("zht", "onTcySdkCallBack code:" + flag);
        switch (flag) {
            case 1:
            case 11:
            {
                initData();
            }
            break;

            case 8:
                initData();
                break;

            case 9:
                initMessageCount();
                break;

            case 19:
                // For flag 19, data must be non-null, and the "friendid" value is turned into a
                // string to match against FriendId.
                if (data.get("friendid") != null)
                    deleteFriendSuccess(data.get("friendid").toString());
                break;

            case 7:
                refreshFriendList();
                break;

            case 14:
                refreshFriendList();
                break;

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_friend_by_weixin_rl) {
            // Both share rows need a network connection and show a non-repeating toast without
            // one; scan, nearby and search rows do not check.
            if (!NetUtils.hasNetWork())
                ToastUtils.showToastNoRepeat(R.string.net_disconnect);
            else {
                // The second argument selects the share target; here 0 for this row and 2 for the
                // next.
                ApiManager.getHallApi().shareApp(mContext, 0, this);
            }
        } else if (v.getId() == R.id.add_friend_by_qq_rl) {
            if (!NetUtils.hasNetWork())
                ToastUtils.showToastNoRepeat(R.string.net_disconnect);
            else {
                ApiManager.getHallApi().shareApp(mContext, 2, FriendListFragment.this);
            }

        } else if (v.getId() == R.id.add_friend_by_saoyisao_rl) {
            ApiManager.getProfileApi().showQRCodeScanActivity(mContext);

        } else if (v.getId() == R.id.add_friend_by_nearby_rl) {
            ApiManager.getProfileApi().showNearbyActivity(mContext);

        } else if (v.getId() == R.id.search_rl) {
            Intent intent = new Intent(mContext, FriendSearchActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.new_friend_rl) {
            EventUtil.onEvent("new_friend_click");
            // Marks invites read only when one exists, then re-evaluates the dot and parent count
            // before opening the new-friend list.
            String name = GlobalDataOperator.getLastInviteDataName();
            if (name != null && !name.equals("")) {
                GlobalDataOperator.makeInviteListRead();
            }
            initMessageCount();

            Intent intent = new Intent(mContext, NewFriendListActivity.class);
            mContext.startActivity(intent);

        }
    }

    /**
     * Each key of data is a friend id. The current FriendData is looked up in the global list,
     * removed from the local list and reinserted where Tools.insertFriendData places it. Example:
     * removed from index 3 and reinserted at 1 gives a move from 3 to 1, while equal indices give
     * an item-changed update.
     */
    private void friendStateChanged(Hashtable<String, Object> data) {
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                FriendData resultFriendData = null;

                // Precondition: GlobalData.friendlist must be non-null here, unlike in
                // refreshFriendList.
                for (FriendData friendData : GlobalData.friendlist) {
                    if (friendData.FriendId.equals(entry.getKey())) {
                        resultFriendData = friendData;
                        break;
                    }
                }
                final FriendData friendData_ = resultFriendData;
                if (friendData_ != null) {
                    int position = 0;
                    for (FriendData friendData : friendDataList) {
                        if (friendData.FriendId.equals(entry.getKey())) {
                            // Breaking right after the removal stops the for-each loop before it
                            // can touch the modified list. If no match is found, position ends
                            // equal to the list size.
                            friendDataList.remove(friendData);
                            break;
                        }
                        position++;
                    }

                    int resultPosttion = Tools.insertFriendData(friendData_, friendDataList);
                    if (position == resultPosttion) {
                        friendAdapter.ctNotifyItemChanged(position);
                    } else {
                        friendAdapter.ctNotifyItemMoved(position, resultPosttion);
                    }
                }
            }
        }
    }


    /**
     * Removes only the first row with this id and notifies removal at its index. An unknown id
     * leaves the list and adapter unchanged.
     */
    private void deleteFriendSuccess(String friendId) {
        int position = 0;
        for (FriendData friendData : friendDataList) {
            if (friendData.FriendId.equals(friendId)) {
                friendDataList.remove(friendData);
                friendAdapter.ctNotifyItemRemoved(position);
                break;
            }
            position++;
        }
    }


    /**
     * The scan and list change run as a ThreadManager task, and only the adapter notification is
     * posted to the UI thread through mContext.
     */
    private void addFriendSuccess(final FriendData friendData) {
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                int positionTemp = 0;
                for (FriendData friendData1 : friendDataList) {
                    if (friendData1.FriendId.equals(friendData.FriendId)) {
                        break;
                    }
                    positionTemp++;
                }
                // Existing friend: replace in place; otherwise insert at sorted position
                if (positionTemp < friendDataList.size()) {
                    friendDataList.remove(positionTemp);
                    friendDataList.add(positionTemp, friendData);

                    // Copied into a final local so the anonymous Runnable can capture the index.
                    final int temp = positionTemp;
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            friendAdapter.ctNotifyItemChanged(temp);
                        }
                    });
                } else {
                    final int position = Tools.insertFriendData(friendData, friendDataList);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            friendAdapter.ctNotifyItemInserted(position);
                        }
                    });
                }


            }
        });

    }

    /**
     * Share callbacks only report the outcome as a toast; the friend list is not changed.
     */
    @Override
    public void onError() {
        ToastUtils.showToastNoRepeat(R.string.share_fail);
    }

    @Override
    public void onComplete() {
        ToastUtils.showToastNoRepeat(R.string.share_success);
    }

    @Override
    public void onCancel() {
        ToastUtils.showToastNoRepeat(R.string.share_cancle);
    }


}
