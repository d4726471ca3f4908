/*
 * Shows the activity-message conversation from NetworkUtil in a pull-to-refresh list, scrolled to
 * the newest message and marked read. A TcysdkListener registered in onCreate and removed in
 * onDestroy reloads the list when event 6 carries a ChatMessage that NetworkUtil classifies as an
 * activity message. Pulling down loads up to 20 older messages from the local database before the
 * oldest one shown, and disables pulling once a load adds nothing. A long press offers deletion of
 * one message.
 */
package com.uc108.mobile.gamecenter.ui;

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
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.ui.adapter.MessageAdapter;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 活动消息
 *
 */
public class HuodongMsgActivity extends PlayAbstractActivity implements PullToRefreshBase.OnRefreshListener
{
    /**
     * The most older messages read from the database per pull.
     */
    private static final int PAGE_SIZE = 20;
    private PullToRefreshListView pullListView;
    private ListView listView;
    /**
     * May be null when no conversation exists. Most methods check for null before using it.
     */
    private BeldaRoConversation conversation;
    private MessageAdapter adapter;

    private Handler handler = new Handler();

    private TcysdkListener messageListener = new TcysdkListener() {
        @Override
        public void onCallback(final int eventCode, String userID,
                               final Hashtable<String, Object> info) {
            // Work is posted to the main-thread handler, so list updates run on the UI thread
            // whatever thread delivers the event.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 6: new message notification
                    if (eventCode == 6 &&
                            info != null) {
                        Object message = info.get("NewMessage");
                        if (message instanceof ChatMessage) {
                            if (NetworkUtil.isHuodongMessage((ChatMessage) message)) {
                                refreshMessages();
                            }

                        }
                    }
                }
            });
        }};

    /**
     * Fetches the conversation again, resets the adapter, scrolls to the last row and marks
     * everything read. If there is no conversation, the list is cleared.
     */
    public void refreshMessages() {
        conversation = NetworkUtil.refreshHuodongConversation();
        if (conversation != null) {
            adapter.setData((ArrayList<ChatMessage>) conversation.getMessages());
            listView.setAdapter(adapter);
            listView.setSelection(adapter.getCount() - 1);
            conversation.markAllMessagesAsRead();
        } else {
            adapter.setData(null);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Has no effect when there is no conversation.
     */
    public void deleteMessage(ChatMessage message) {
        if (conversation != null) {
            conversation.deleteMessage(message.getMsgId());
            refreshMessages();
        }
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        // The first message in the list is used as the anchor for loading earlier ones. msgCount
        // is read before the load.
        if (conversation != null && conversation.getMessages().size() != 0) {
            ChatMessage message = (ChatMessage) conversation.getMessages().get(0);
            final int msgCount = Long.valueOf(conversation.getMsgCount()).intValue();

            conversation.loadMoreMsgFromDB(message.getMsgId(), PAGE_SIZE, false);
            // The list counts as grown only if it now holds more messages than the adapter does.
            if (conversation.getMessages().size() > adapter.getData().size()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                        adapter.setData(conversation.getMessages());
                        adapter.notifyDataSetChanged();
                        listView.setAdapter(adapter);
                        // Scrolls to count minus msgCount. For example, 35 rows with msgCount 15
                        // selects row 20.
                        listView.setSelection(adapter.getCount() - msgCount);
                    }
                });
                return;
            } else {
                // No growth, an empty list or no conversation turns pulling off for the rest of
                // this view's life.
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });
    }

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            TextView cancelTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_chat_cancel_item, null);
            final Dialog dialog = new HallAlertDialog.Builder(mContext)
                    .setContentView(cancelTextView)
                    .create();
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // The list position is shifted down by one to index the conversation's message
                    // list.
                    ChatMessage message = (ChatMessage) conversation.getMessages().get(position - 1);
                    conversation.deleteMessage(message.getMsgId());
                    refreshMessages();
                }
            });
            dialog.show();
            return true;
        }
    } ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_msg);
        TcysdkListenerWrapper.getInstance().addListener(messageListener);
        initRefreshView();
        initConversation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TcysdkListenerWrapper.getInstance().removeListener(messageListener);
    }

    /**
     * Sets the Chinese loading, pull and release labels, and keeps the inner ListView used by the
     * other methods.
     */
    private void initRefreshView() {
        pullListView = (PullToRefreshListView) findViewById(R.id.listview);
        pullListView.setOnRefreshListener(this);
        pullListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        pullListView.getLoadingLayoutProxy().setPullLabel("下拉加载更多");
        pullListView.getLoadingLayoutProxy().setReleaseLabel("松开加载更多");
        listView = pullListView.getRefreshableView();
    }

    /**
     * Uses getHuodongConversation, not refreshHuodongConversation. The adapter is created even
     * without a conversation, so the list is simply empty.
     */
    private void initConversation() {
        conversation = NetworkUtil.getHuodongConversation();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        adapter = new MessageAdapter(this);
        if (conversation != null) {
            adapter.setData(conversation.getMessages());
        }
        listView.setAdapter(adapter);
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * Handles clicks by view id; only the back button acts, and it just finishes the screen.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
