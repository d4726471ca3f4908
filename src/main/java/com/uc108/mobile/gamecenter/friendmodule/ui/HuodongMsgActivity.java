/*
 * Shows the messages of the conversation returned by MsgUtils.getHuodongConversation, marks them
 * read, and clears the notifications tagged "活动消息". initDatas loads the conversation's messages
 * into chatMessageList and binds HuodongMsgAdapter. New messages from the SDK listener are
 * appended to that list, and pulling down puts more messages loaded from the database at its
 * front. refreshUI and the refresh handler both rebind the adapter on the main thread and move the
 * selection. The listener is registered in onCreate and removed in onDestroy.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.HuodongMsgAdapter;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.util.HashMap;
import java.util.List;

public class HuodongMsgActivity extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener {

    /**
     * Null when MsgUtils returns no conversation; refreshUI, deleteMsg and onRefresh check it
     * before use.
     */
    private BeldaRoConversation conversation;
    private HuodongMsgAdapter msgAdapter;
    private PullToRefreshListView ptrLv;
    /**
     * Backing list shown by the adapter. It stays null when initDatas finds no conversation, and
     * the listener checks for that before appending.
     */
    private List<ChatMessage> chatMessageList;
    private Handler handler = new Handler();
    private ListView msgLv;

    private TcysdkListener tcysdkListener = new TcysdkListener() {
        @Override
        public void onCallback(int actionType, String requestId, HashMap<String, Object> data) {
            switch (actionType) {
                // Action 6 carries a "NewMessage" entry. Only a ChatMessage that
                // MsgUtils.isHuodongMsg accepts is appended, and only once the list exists.
                case 6:
                    if (null != data && data.get("NewMessage") instanceof ChatMessage) {
                        final ChatMessage message = (ChatMessage) data.get("NewMessage");
                        if (MsgUtils.isHuodongMsg(message) && chatMessageList != null) {
                            chatMessageList.add(message);
                            // The append happens on the callback's thread, and the rebind is
                            // posted so that it runs later on the handler's main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshUI();
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void refreshUI() {
        runOnUiThread(new Runnable() {
            public void run() {
                // With a conversation, this marks everything read, clears the "活動消息" notifications
                // again and scrolls to the last item; for example, 12 messages select index 11.
                // Without one, null is passed as the adapter's list.
                if (conversation != null) {
                    conversation.markAllMessagesAsRead();
                    // 清空活动消息的通知消息
                    RedPointMessageUtils.clearNotifyCacheForContainTag("活动消息");
                    msgAdapter.setMsgList(chatMessageList);
                    // Setting the adapter again, rather than notifying it, rebuilds the list view
                    // before the selection moves.
                    msgLv.setAdapter(msgAdapter);
                    msgLv.setSelection(msgAdapter.getCount() - 1);
                } else {
                    msgAdapter.setMsgList(null);
                    msgLv.setAdapter(msgAdapter);
                }
            }
        });
    }

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position,
                                       long id) {
            TextView cancelView = (TextView) LayoutInflater.from(mContext)
                                                           .inflate(R.layout.layout_dialog_chat_cancel_item,
                                                                    null);
            final Dialog dialog = new HallAlertDialog.Builder(mContext).setContentView(cancelView)
                                                                       .create();
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    conversation.deleteMessage(conversation.getMessages()
                                                           .get(position - 1).msgId);
                    refreshUI();
                }
            });
            dialog.show();
            return true;
        }
    };

    /**
     * Deletes the message by its id and redraws; does nothing when there is no conversation.
     */
    public void deleteMsg(ChatMessage message){
        if(conversation != null){
            conversation.deleteMessage(message.msgId);
            refreshUI();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies the status-bar tint once onCreate has finished; initViews sets the same tint
        // earlier.
        setStatusBarTintResource(R.color.color_white);
        setFixStatusBarStyle(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_msg);
        // Registered before initDatas runs, so a message that arrives during setup finds
        // chatMessageList still null and is skipped.
        TcysdkListenerWrapper.addListener(tcysdkListener);
        initViews();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a detail-shown point on every resume, with result code 200 and the "活动消息" label.
        CommonData data = new CommonData();
        data.resultCode = 200;
        data.resultMsg = "活动消息";
        BasicEventUtil.onPoint(EventType.HOME_PAGE_MESSAGE_DETAIL_SHOW, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TcysdkListenerWrapper.removeListener(tcysdkListener);
    }

    /**
     * 下拉刷新时调用
     */
    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        if (conversation != null) {
            // Taken before loading to keep the view near the same place after prepending. With 10
            // shown (showingCounts 9) and 20 more loaded, the count becomes 30 and the selection
            // moves to 30 - 9 = 21.
            int showingCounts = chatMessageList.size() - 1;

            // Asks the conversation for more messages, passing the number it already holds.
            List<ChatMessage> messages = conversation.loadMoreMsgFromDB(chatMessageList.size());
            if (messages.isEmpty()) {
                // An empty result switches pulling off, so no further loads are attempted on this
                // screen.
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                // Loaded messages go to the front of the list.
                chatMessageList.addAll(0, messages);

                // Completion and rebind are posted so that they run after onRefresh returns; the
                // return below skips the plain completion at the end.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                        msgAdapter.setMsgList(chatMessageList);
                        msgAdapter.notifyDataSetChanged();
                        msgLv.setAdapter(msgAdapter);
                        msgLv.setSelection(msgAdapter.getCount() - showingCounts);
                    }
                });
                return;
            }
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Every other path still ends the refresh indicator, posted in the same way as the load
        // path.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });
    }

    private void initViews() {
        ptrLv = (PullToRefreshListView) findViewById(R.id.listview);
        ptrLv.setOnRefreshListener(this);
        ptrLv.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        ptrLv.getLoadingLayoutProxy().setPullLabel("下拉加载更多");
        ptrLv.getLoadingLayoutProxy().setReleaseLabel("松开加载更多");
        // The inner ListView that adapters and selections are applied to.
        msgLv = ptrLv.getRefreshableView();
        setStatusBarTintResource(R.color.color_white);
    }

    private void initDatas() {
        conversation = MsgUtils.getHuodongConversation();
        if (conversation == null) {
            return;
        }
        // Marking read and clearing the tag happen once when the screen opens, and again on each
        // refreshUI.
        conversation.markAllMessagesAsRead();
        // 清空活动消息的通知消息
        RedPointMessageUtils.clearNotifyCacheForContainTag("活动消息");
        // The conversation's list becomes the list that the listener and pull-to-refresh modify.
        chatMessageList = conversation.getMessages();
        msgAdapter = new HuodongMsgAdapter(this);
        if (conversation != null) {
            msgAdapter.setMsgList(chatMessageList);
        }
        msgLv.setAdapter(msgAdapter);
        msgLv.setSelection(msgAdapter.getCount() - 1);
    }

    public void onViewClick(View v) {
        // Only the back button id finishes the screen; clicks from other views are ignored.
        if (v.getId() == R.id.ibtn_back) {
            finish();
        }
    }
}
