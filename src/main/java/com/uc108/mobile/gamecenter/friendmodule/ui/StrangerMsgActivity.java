/*
 * Shows the messages of the single stranger conversation returned by MsgUtils and keeps that list
 * live while the screen is open. A pull on the list loads older messages from the database and
 * puts them in front. An SDK listener adds incoming stranger messages at the end. Unread flower
 * messages start an avatar animation overlay, and the flower count picks one of three animation
 * types. chatMessageList, conversation and the adapter are shared by the listener, refreshUI and
 * onRefresh, so all of them work on the main thread through the handlers or runOnUiThread.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.StrangerMsgAdapter;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;
import com.uc108.mobile.gamecenter.friendmodule.widget.FlowerAnimatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StrangerMsgActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    private PullToRefreshListView ptrLv;
    private ListView msgLv;
    private List<ChatMessage> chatMessageList;
    private BeldaRoConversation conversation;
    /**
     * Created while the activity is being built on the main thread, so the SDK callbacks and
     * refresh completions posted to it run on the main thread.
     */
    private Handler handler = new Handler();
    private StrangerMsgAdapter strangerMsgAdapter;
    private LinearLayout nullLL;
    private FlowerAnimatorView flowerAnimatorView;
    /* 通知消息 */
    private TcysdkListener tcysdkListener = new TcysdkListener() {

        @Override
        public void onCallback(final int eventId,
                               final String eventDescription,
                               final HashMap<String, Object> params) {
            // The whole check runs inside the posted Runnable, so chatMessageList and the views
            // are only touched on the main thread, whatever thread the SDK calls back on.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 6: new message received
                    if (eventId == 6
                            && params != null
                            && params.get("NewMessage") instanceof ChatMessage) {
                        ChatMessage newMsg = (ChatMessage) params.get("NewMessage");
                        if (MsgUtils.isStrangerMsg(newMsg)) {
                            // If no stranger conversation existed when the screen opened, it is
                            // looked up when the first stranger message arrives, so that refreshUI
                            // switches from the empty view to the list.
                            if (conversation == null) {
                                conversation = MsgUtils.getStrangerConversation();
                            }
                            chatMessageList.add(newMsg);
                            // The flower check runs before refreshUI, which marks the conversation
                            // read.
                            onGetNewMsg(newMsg);
                            refreshUI();
                        }

                    }
                }
            });

        }
    };
    /**
     * Used only for the delayed flower animations, so that onDestroy can cancel exactly those
     * pending posts.
     */
    private Handler mHandler = new Handler();

    /**
     * 刷新数据列表
     */
    public void refreshUI() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no conversation the adapter gets a null list and the empty view is shown;
                // otherwise the list is shown scrolled to its last message and everything is
                // marked read.
                if (conversation != null) {
                    strangerMsgAdapter.setMsgList(chatMessageList);
                    msgLv.setAdapter(strangerMsgAdapter);
                    msgLv.setSelection(strangerMsgAdapter.getCount() - 1);
                    conversation.markAllMessagesAsRead();    // 标记全部未读消息为已读
                    nullLL.setVisibility(View.GONE);
                } else {
                    strangerMsgAdapter.setMsgList(null);
                    msgLv.setAdapter(strangerMsgAdapter);
                    nullLL.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void deleteMsg(ChatMessage message) {
        if (conversation != null) {
            // Deletes the message in the conversation by its msgId, then redraws. Nothing happens
            // while there is no conversation.
            conversation.deleteMessage(message.msgId);
            refreshUI();
        }
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        if (conversation != null) {
            // Taken before older messages are added, and used below to keep the scroll near the
            // messages the user was already looking at.
            final int showingCounts = chatMessageList.size() - 1;
            // The current list size is passed to the conversation to load the batch that comes
            // before what is already loaded.
            List<ChatMessage> pullDataTempList = conversation.loadMoreMsgFromDB(chatMessageList.size());
            if (!pullDataTempList.isEmpty()) {
                // 添加到列表时，批量插在第一条之前
                chatMessageList.addAll(0, pullDataTempList);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                        strangerMsgAdapter.setMsgList(chatMessageList);
                        strangerMsgAdapter.notifyDataSetChanged();
                        msgLv.setAdapter(strangerMsgAdapter);
                        // Example: with 20 messages shown, showingCounts is 19; after loading 10
                        // more the count is 30, and the selection goes to 30 - 19 = 11, near the
                        // point where the new batch meets the old first message.
                        msgLv.setSelection(strangerMsgAdapter.getCount()
                                - showingCounts);
                    }
                });
                // The return stops the second onRefreshComplete post below from running for this
                // pull.
                return;
            } else {
                // 没更多消息
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            // Pulling is switched off both when there is no conversation and when the database
            // returns no more messages, so the user cannot pull again on this screen.
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger_msg);
        // Registered before the views exist, which works because posted callbacks cannot run until
        // onCreate has finished on the main thread, and by then initViews and initDatas have run.
        TcysdkListenerWrapper.addListener(tcysdkListener);
        initViews();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flowerAnimatorView != null) {
            flowerAnimatorView.removeAnimatorListerer();
        }
        if (mHandler != null) {
            // Drops any flower animations still waiting on their delay, so none starts after the
            // activity is destroyed.
            this.mHandler.removeCallbacksAndMessages(null);
        }
        TcysdkListenerWrapper.removeListener(tcysdkListener);
    }

    private void initViews() {
        ptrLv = (PullToRefreshListView) findViewById(R.id.listview);
        ptrLv.setOnRefreshListener(this);
        ptrLv.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        ptrLv.getLoadingLayoutProxy().setPullLabel("下拉加载更多");
        ptrLv.getLoadingLayoutProxy().setReleaseLabel("松开加载更多");
        msgLv = ptrLv.getRefreshableView();
        nullLL = (LinearLayout) findViewById(R.id.ll_none);
        flowerAnimatorView = (FlowerAnimatorView) findViewById(R.id.flower_animator_view);
    }

    /**
     * 初始化消息内容
     */
    private void initDatas() {
        conversation = MsgUtils.getStrangerConversation();
        if (conversation != null) {
            // The flower scan must come before markAllMessagesAsRead, because it only picks
            // messages whose read flag is still false.
            beforeMarkMsgsAsRead();
            conversation.markAllMessagesAsRead(); // 标记全部未读消息为已读
            chatMessageList = conversation.getMessages();
        } else {
            chatMessageList = new ArrayList<>();
        }
        strangerMsgAdapter = new StrangerMsgAdapter(this);
        if (conversation == null) {
            nullLL.setVisibility(View.VISIBLE);
        } else {
            strangerMsgAdapter.setMsgList(chatMessageList);
        }
        msgLv.setAdapter(strangerMsgAdapter);
        // Scrolls to the newest message. With an empty list this passes -1.
        msgLv.setSelection(strangerMsgAdapter.getCount() - 1);
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.ibtn_back) {
            finish();
        }
    }

    private void beforeMarkMsgsAsRead() {
        List<ChatMessage> messages = conversation.getMessages();
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // Walks back from the end of the list and animates only the last unread flower message,
        // after 500 ms; any earlier unread flowers get no animation.
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatMessage chatMessage = messages.get(i);
            if (!chatMessage.read && MsgUtils.isFlowerMsg(chatMessage)) {
                parseFlowerMsgAndShowAnim(chatMessage, 500);
                break;
            }
        }
    }

    private void onGetNewMsg(ChatMessage chatMessage) {
        // Messages that are null or already read never start an animation, so only unread incoming
        // flowers animate right away.
        if (chatMessage == null || chatMessage.read) {
            return;
        }
        if (MsgUtils.isFlowerMsg(chatMessage)) {
            parseFlowerMsgAndShowAnim(chatMessage, 0);
        }
    }

    public void parseFlowerMsgAndShowAnim(ChatMessage chatMessage, long delay) {
        if (chatMessage.attributeJson == null) {
            return;
        }
        int num = chatMessage.attributeJson.optInt("Number");
        int type;
        // Maps the flower count from "Number" to an animation type: 5 gives 1, 50 gives 11, and 99
        // or more gives 99. A missing "Number" reads as 0, which gives type 1.
        if (num <= 10) {
            type = 1;
        } else if (num < 99) {
            type = 11;
        } else {
            type = 99;
        }
        // Passes the current user's avatar and the sender's portrait from the message attributes
        // to the overlay.
        startFlowertAnimDelay(ApiManager.getHallApi().getMyAvatar(), chatMessage.attributeJson.optString("Portrait"),
                type, delay);
    }

    private void startFlowertAnimDelay(final String myAvatarUrl, final String friendAvatarUrl, final int flowerType,
                                       long delay) {
        // Posted to mHandler so that onDestroy can cancel the animation while it is still waiting
        // on its delay.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFlowertAnim(myAvatarUrl, friendAvatarUrl, flowerType);
            }
        }, delay);

    }

    private void startFlowertAnim(String myAvatarUrl, String friendAvatarUrl, int flowerType) {
        // Only one animation runs at a time: a flower that arrives while the overlay is visible is
        // dropped and not queued.
        if (flowerAnimatorView.getVisibility() == View.VISIBLE) {
            return;
        }
        flowerAnimatorView.setVisibility(View.VISIBLE);
        flowerAnimatorView.startGif(myAvatarUrl, friendAvatarUrl, flowerType);
    }
}
