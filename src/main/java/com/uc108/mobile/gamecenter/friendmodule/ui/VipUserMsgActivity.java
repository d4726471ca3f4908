/*
 * Shows the conversation returned by MsgUtils.getVipConversation in a pull-to-refresh list with
 * the newest message at the bottom, built through view binding. onCreate adds an SDK listener and
 * starts a background load that fetches the conversation, marks it read, clears its red-point
 * cache and builds the adapter on the UI thread. New messages that MsgUtils accepts as VIP
 * messages are appended and redrawn, and pulling down prepends older messages from the database.
 * deleteMsg deletes by id and reloads, and the listener is removed in onDestroy.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.basecontent.BaseVBActivity;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.databinding.ActivityVipMsgBinding;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.VipMsgAdapter;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipUserMsgActivity extends BaseVBActivity<ActivityVipMsgBinding> implements PullToRefreshBase.OnRefreshListener {
    private ListView msgLv;
    /**
     * Null until a background load finds the conversation; refreshUI, deleteMsg and onRefresh
     * check it before use.
     */
    private BeldaRoConversation conversation;
    private VipMsgAdapter vipMsgAdapter;

    /**
     * Bound to the main thread's looper because the activity is constructed there; used to post
     * SDK and refresh work onto that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Starts as an empty list, so the listener can append before the first load; the load then
     * replaces this reference with the conversation's own list.
     */
    private List<ChatMessage> chatMessageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so SDK events stop reaching this activity once
        // it is destroyed.
        TcysdkListenerWrapper.addListener(tcySdkListener);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a list-show event plus a detail-show event with result code 200,
        // tagged with the same string used for the red-point cache.
        BasicEventUtil.onPoint(EventType.MEMBER_NOTIFICATION_LIST_SHOW);

        CommonData rtnMode = new CommonData();
        rtnMode.resultCode = 200;
        rtnMode.resultMsg = "同城游会员官方";
        BasicEventUtil.onPoint(EventType.HOME_PAGE_MESSAGE_DETAIL_SHOW, rtnMode);
    }

    private final TcysdkListener tcySdkListener = new TcysdkListener() {
        @Override
        public void onCallback(int eventType, String error, HashMap<String, Object> arg) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only event 6 carrying a ChatMessage under the NewMessage key is acted on;
                    // other events and payloads are ignored.
                    switch (eventType) {
                        case 6://收到新消息
                        {
                            if (arg != null && arg.get("NewMessage") instanceof ChatMessage) {
                                ChatMessage chatMessage = (ChatMessage) arg.get("NewMessage");
                                // No null check on the list is needed here, because it is
                                // initialised to an empty ArrayList.
                                if (MsgUtils.isVipMsg(chatMessage)) {
                                    chatMessageList.add(chatMessage);
                                    refreshUI();
                                }
                            }
                        }

                        break;
                    }
                }
            });
        }
    };

    /**
     * Creates the adapter on demand, so this works even before the first load. Without a
     * conversation it binds null data, so anything appended earlier is not shown. With a
     * conversation it shows the list, jumps to the newest row, marks all messages read and clears
     * the red-point cache.
     */
    public void refreshUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vipMsgAdapter == null) {
                    vipMsgAdapter = new VipMsgAdapter(VipUserMsgActivity.this);
                }
                if (conversation != null) {
                    vipMsgAdapter.setData(chatMessageList);
                    msgLv.setAdapter(vipMsgAdapter);
                    msgLv.setSelection(vipMsgAdapter.getCount() - 1);
                    conversation.markAllMessagesAsRead();
                    RedPointMessageUtils.clearNotifyCacheForContainTag("同城游会员官方");
                } else {
                    vipMsgAdapter.setData(null);
                    msgLv.setAdapter(vipMsgAdapter);
                }
            }
        });
    }

    /**
     * Deletes by message id and reloads the whole list through getNewData; does nothing until a
     * conversation is loaded.
     */
    public void deleteMsg(ChatMessage chatMessage) {
        if (conversation != null) {
            conversation.deleteMessage(chatMessage.msgId);
            getNewData();
        }
    }

    /**
     * Re-reads the conversation and its messages off the UI thread, then updates the adapter on
     * the UI thread, creating and attaching one if none exists. Unlike initData, this does not
     * mark messages read.
     */
    private void getNewData() {
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                conversation = MsgUtils.getVipConversation();
                if (conversation == null) return;
                chatMessageList = conversation.getMessages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (vipMsgAdapter != null) {
                            vipMsgAdapter.setData(chatMessageList);
                        } else {
                            vipMsgAdapter = new VipMsgAdapter(VipUserMsgActivity.this);
                            vipMsgAdapter.setData(chatMessageList);
                            msgLv.setAdapter(vipMsgAdapter);
                        }
                        msgLv.setSelection(vipMsgAdapter.getCount() - 1);

                    }
                });
            }
        });
    }

    /**
     * Reads older messages from the database on the calling thread, using the list size as the
     * offset, and prepends them. With none left, or no conversation, pulling is set to DISABLED
     * and only the spinner is stopped.
     */
    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {

        if (conversation != null) {
            // Example: with 5 messages shown this is 4. If 3 older ones load and the adapter
            // reports 8 rows, the selection becomes 8 - 4 = 4, so the earlier messages stay near
            // where they were.
            final int showingCounts = chatMessageList.size() - 1;
            List<ChatMessage> list = conversation.loadMoreMsgFromDB(chatMessageList.size());
            if (!list.isEmpty()) {
                chatMessageList.addAll(0, list);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                        vipMsgAdapter.setData(chatMessageList);
                        vipMsgAdapter.notifyDataSetChanged();
                        msgLv.setAdapter(vipMsgAdapter);
                        msgLv.setSelection(vipMsgAdapter.getCount() - showingCounts);
                    }
                });

                // Returns so the plain spinner-stop below is not posted a second time.
                return;
            } else {
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        // Posted rather than called directly, so completion runs after this refresh callback
        // returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TcysdkListenerWrapper.removeListener(tcySdkListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarTintResource(R.color.color_white);
        setFixStatusBarStyle(true, false);
    }

    /**
     * Sets this activity as the pull listener, sets the loading labels, and keeps the inner
     * ListView in msgLv for later adapter work.
     */
    private void initViews() {
        mViewBinding.listview.setOnRefreshListener(this);
        mViewBinding.listview.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        mViewBinding.listview.getLoadingLayoutProxy().setPullLabel("下拉加载更多");
        mViewBinding.listview.getLoadingLayoutProxy().setReleaseLabel("松开加载更多");
        msgLv = mViewBinding.listview.getRefreshableView();
        // Adds an empty footer row, sized by PxUtils.dip2px(60.0F), as blank space below the last
        // message.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, PxUtils.dip2px(60.0F)));
        mViewBinding.listview.getRefreshableView().addFooterView(view);
        setStatusBarTintResource(R.color.color_white);

    }

    /**
     * First load. Unlike getNewData, it marks all messages read and clears the red-point cache on
     * the background thread, then always creates a new adapter and scrolls to the newest row.
     */
    private void initData() {
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                conversation = MsgUtils.getVipConversation();
                if (conversation == null) return;
                chatMessageList = conversation.getMessages();
                conversation.markAllMessagesAsRead();
                RedPointMessageUtils.clearNotifyCacheForContainTag("同城游会员官方");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vipMsgAdapter = new VipMsgAdapter(VipUserMsgActivity.this);
                        vipMsgAdapter.setData(chatMessageList);
                        msgLv.setAdapter(vipMsgAdapter);
                        msgLv.setSelection(vipMsgAdapter.getCount() - 1);
                    }
                });
            }
        });
    }

    /**
     * Back-button handler: finishes the activity for the ibtn_back view and ignores every other
     * view id.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.ibtn_back) {
            this.finish();
        }
    }
}
