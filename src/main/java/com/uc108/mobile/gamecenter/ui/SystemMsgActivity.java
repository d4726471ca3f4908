/*
 * Screen listing the system conversation's messages, with long-press deletion and pull-down paging
 * from the local database. onCreate registers an SDK listener, sets up the list and binds the
 * conversation, marking it all read. The listener, removed in onDestroy, rebuilds the list
 * whenever a type-6 callback carries a system ChatMessage. Each rebuild re-fetches the
 * conversation from NetworkUtil and scrolls to the newest message. The handler created with the
 * activity posts callback and refresh work onto its thread.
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
import com.uc108.mobile.gamecenter.ui.adapter.SystemMsgAdapter;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.util.ArrayList;
import java.util.Hashtable;

public class SystemMsgActivity extends PlayAbstractActivity implements
        PullToRefreshBase.OnRefreshListener {

    /**
     * Number of older messages requested from the database per pull.
     */
    private static final int PAGE_SIZE = 20;
    private PullToRefreshListView listView;
    private ListView listWidget;
    private BeldaRoConversation conversation;
    private SystemMsgAdapter adapter;
    private Handler handler = new Handler();

    /**
     * A long press opens a dialog whose only content is a cancel item. Tapping that item dismisses
     * the dialog, deletes the pressed message and rebuilds the list. Returning true consumes the
     * long press.
     */
    AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapter, View view, final int position,
                long id) {

            TextView cancelView = (TextView) LayoutInflater
                    .from(mContext).inflate(R.layout.layout_dialog_chat_cancel_item, null);
            final Dialog dialog = new HallAlertDialog.Builder(mContext).setContentView(cancelView)
                    .create();
            cancelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The list position is reduced by one before indexing the messages, so row
                    // position 3 deletes message index 2.
                    conversation.deleteMessage(((ChatMessage) conversation.getMessages().get(position - 1)).getMsgId());
                    refreshMessages();
                }
            });
            dialog.show();
            return true;
        }
    };

    /**
     * Re-fetches the system conversation on every call. With none, the adapter is cleared.
     * Messages are marked read on each rebuild, so those arriving while the screen is open count
     * as read too.
     */
    public void refreshMessages() {
        conversation = NetworkUtil.getSystemConversation();
        if (conversation != null) {
            adapter.setMessages((ArrayList) conversation.getMessages());
            listWidget.setAdapter(adapter);
            listWidget.setSelection(adapter.getCount() - 1);
            conversation.markAllMessagesAsRead();
        } else {
            adapter.setMessages(null);
            listWidget.setAdapter(adapter);
        }
    }

    /**
     * Does nothing when no conversation is bound; otherwise deletes by message id and rebuilds.
     */
    public void deleteMessage(ChatMessage msg) {
        if (conversation != null) {
            conversation.deleteMessage(msg.getMsgId());
            refreshMessages();
        }
    }

    /**
     * Loads up to PAGE_SIZE messages older than the first one held, and disables pulling when
     * nothing is loaded or nothing new arrives. On growth, selection is the new row count minus
     * the pre-load getMsgCount value; for example, 60 rows and 40 select row 20.
     */
    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        if (conversation == null || conversation.getMessages().size() == 0) {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            // Taken before loadMoreMsgFromDB so it reflects the state before loading.
            final int msgCount = Long.valueOf(conversation.getMsgCount()).intValue();
            conversation.loadMoreMsgFromDB(((ChatMessage) conversation.getMessages().get(0)).getMsgId(), PAGE_SIZE, false);

            // The conversation outgrowing the adapter's list signals that the load added messages.
            if (conversation.getMessages().size() > adapter.getMessages().size()) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                        adapter.setMessages(conversation.getMessages());
                        adapter.notifyDataSetChanged();
                        listWidget.setAdapter(adapter);
                        listWidget.setSelection(adapter.getCount() - msgCount);
                    }
                });
                // Returns so the completion posted below is not queued a second time.
                return;
            } else {
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });
    }

    private TcysdkListener listener = new TcysdkListener() {
        @Override
        public void onCallback(final int type, String description, final Hashtable<String, Object> data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 6: 新消息回调
                    if (type == 6) {
                        // Only a ChatMessage under "NewMessage" that NetworkUtil classifies as a
                        // system message triggers a rebuild; other types and payloads are ignored.
                        if (data != null && (data.get("NewMessage") instanceof ChatMessage)) {
                            ChatMessage newMsg = (ChatMessage) data.get("NewMessage");
                            if (NetworkUtil.isSystemMessage(newMsg)) {
                                refreshMessages();
                            }
                        }
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        TcysdkListenerWrapper.getInstance().addListener(listener);
        // The list views must exist before initConversation binds the adapter and sets the
        // selection.
        initListView();
        initConversation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener keeps later SDK callbacks from rebuilding views of a destroyed
        // activity.
        TcysdkListenerWrapper.getInstance().removeListener(listener);
    }

    @SuppressWarnings({ "unchecked" })
    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        listView.getLoadingLayoutProxy().setPullLabel("下拉加载更多");
        listView.getLoadingLayoutProxy().setReleaseLabel("松开加载更多");
        listWidget = listView.getRefreshableView();
    }

    /**
     * Marks the conversation read, then binds the adapter with its messages. A missing
     * conversation leaves the adapter without messages, and the list still scrolls to its last
     * row.
     */
    private void initConversation() {
        conversation = NetworkUtil.getSystemConversation();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }

        adapter = new SystemMsgAdapter(SystemMsgActivity.this);
        if (conversation != null) {
            adapter.setMessages(conversation.getMessages());
        }
        listWidget.setAdapter(adapter);
        listWidget.setSelection(adapter.getCount() - 1);
    }

    public void onViewClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ibtn_back) {
            this.finish();
        }
    }

}
