/*
 * Shows the system-message conversation in a pull-to-refresh list with the newest message at the
 * bottom. In onCreate a background task fetches the conversation and its messages, marks them read
 * and clears the red-point cache, then builds the adapter on the UI thread. The conversation and
 * chatMessageList fields are shared by that task, the SDK listener, deleteMsg and onRefresh.
 * Pulling down from the top prepends older messages read from the database. The SDK listener is
 * added in onCreate and removed in onDestroy, and each new system message it reports is appended
 * and redrawn.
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
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.adapter.SystemMsgAdapter;
import com.uc108.mobile.gamecenter.friendmodule.utils.MsgUtils;

import java.util.HashMap;
import java.util.List;

public class SystemMsgActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
    private PullToRefreshListView ptrLv;
    private ListView msgLv;
    /**
     * Null until a background load finds the system conversation; deleteMsg, onRefresh and
     * refreshUI check it before use.
     */
    private BeldaRoConversation conversation;
    private SystemMsgAdapter systemMsgAdapter;
    /**
     * Null until the first load assigns the conversation's own list, which is then handed to the
     * adapter; the listener checks it before appending.
     */
    private List<ChatMessage> chatMessageList;

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper; the
     * SDK callback and onRefresh use it to post view work there.
     */
    private Handler handler = new Handler();

    private TcysdkListener tcysdkListener = new TcysdkListener() {
        @Override
        public void onCallback(final int eventType, final String error, final HashMap<String, Object> arg) {
            // The callback's work is posted to the handler, so the shared list and the views are
            // changed on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (eventType) {
                        case 6://收到新消息
                        {
                            if (arg != null && arg.get("NewMessage") instanceof ChatMessage) {
                                ChatMessage chatMessage = (ChatMessage) arg.get("NewMessage");
                                // Messages that MsgUtils does not class as system messages are
                                // ignored, and nothing is appended before the first load has set
                                // chatMessageList.
                                if (MsgUtils.isSystemMsg(chatMessage) && chatMessageList != null) {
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
     * Re-reads the conversation and its full message list off the UI thread, then passes the list
     * to the adapter. The adapter is created and attached only if the first load has not done so.
     * Unlike initDatas, this does not mark messages read. Used after a delete.
     */
    private void getNewData() {
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                conversation = MsgUtils.getSystemConversation();
                // If no system conversation is found, the fields keep their old values and the UI
                // is not touched.
                if (conversation == null) return;
                chatMessageList = conversation.getMessages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (systemMsgAdapter != null) {
                            systemMsgAdapter.setMsgList(chatMessageList);
                        } else {
                            systemMsgAdapter = new SystemMsgAdapter(SystemMsgActivity.this);
                            systemMsgAdapter.setMsgList(chatMessageList);
                            msgLv.setAdapter(systemMsgAdapter);
                        }
                        // Scrolls to the last row so the newest message is visible.
                        msgLv.setSelection(systemMsgAdapter.getCount() - 1);
                    }
                });
            }
        });
    }

    /**
     * Rebinds the adapter on the UI thread and does nothing until an adapter exists. With a
     * conversation it shows chatMessageList, jumps to the newest row and marks everything read, so
     * a message that arrives while the screen is open is counted as read. Without a conversation
     * it binds null data.
     */
    public void refreshUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (systemMsgAdapter == null) return;
                if (conversation != null) {
                    systemMsgAdapter.setMsgList(chatMessageList);
                    msgLv.setAdapter(systemMsgAdapter);
                    msgLv.setSelection(systemMsgAdapter.getCount() - 1);
                    conversation.markAllMessagesAsRead();
                    // Clears cached red-point notifications whose tag contains the same string
                    // that onResume reports.
                    RedPointMessageUtils.clearNotifyCacheForContainTag("系统消息");
                } else {
                    systemMsgAdapter.setMsgList(null);
                    msgLv.setAdapter(systemMsgAdapter);
                }
            }
        });
    }

    /**
     * Deletes by message id, then reloads through getNewData instead of removing the entry
     * locally; does nothing before a conversation is loaded.
     */
    public void deleteMsg(ChatMessage chatMessage) {
        if (conversation != null) {
            conversation.deleteMessage(chatMessage.msgId);
            getNewData();
        }
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {

        if (conversation != null) {
            // Example: with 20 messages shown this is 19. If 10 older ones load, the list holds
            // 30, and when the adapter reports 30 rows setSelection(30 - 19) lands on row 11. That
            // keeps the previously shown messages in view instead of jumping to the top or bottom.
            final int showingCounts = chatMessageList.size() - 1;
            List<ChatMessage> list = conversation.loadMoreMsgFromDB(chatMessageList.size());
            if (!list.isEmpty()) {
                chatMessageList.addAll(0, list);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                        systemMsgAdapter.setMsgList(chatMessageList);
                        systemMsgAdapter.notifyDataSetChanged();
                        msgLv.setAdapter(systemMsgAdapter);
                        msgLv.setSelection(systemMsgAdapter.getCount() - showingCounts);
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

        // Posted rather than called directly, so completion runs after this refresh callback has
        // returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies the white status-bar tint after creation; initViews has already set the same
        // tint once.
        setStatusBarTintResource(R.color.color_white);
        setFixStatusBarStyle(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        // Paired with removeListener in onDestroy, so SDK events stop reaching this activity once
        // it is destroyed.
        TcysdkListenerWrapper.addListener(tcysdkListener);
        // initViews must run before initDatas, because the load's UI step uses msgLv.
        initViews();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reports a detail-show event with result code 200, tagged with the same
        // system-message string used for the red-point cache.
        CommonData rtnMode = new CommonData();
        rtnMode.resultCode = 200;
        rtnMode.resultMsg = "系统消息";
        BasicEventUtil.onPoint(EventType.HOME_PAGE_MESSAGE_DETAIL_SHOW, rtnMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TcysdkListenerWrapper.removeListener(tcysdkListener);
    }

    /**
     * Sets this activity as the pull listener, sets the loading labels, and keeps the inner
     * ListView in msgLv for all later adapter work.
     */
    private void initViews() {
        ptrLv = (PullToRefreshListView) this.findViewById(R.id.listview);
        ptrLv.setOnRefreshListener(this);
        ptrLv.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        ptrLv.getLoadingLayoutProxy().setPullLabel("下拉加载更多");
        ptrLv.getLoadingLayoutProxy().setReleaseLabel("松开加载更多");
        msgLv = ptrLv.getRefreshableView();
        setStatusBarTintResource(R.color.color_white);

    }

    /**
     * First load. Unlike getNewData, it marks all messages read and clears the red-point cache on
     * the background thread, and it always creates a new adapter.
     */
    private void initDatas() {
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                conversation = MsgUtils.getSystemConversation();
                if (conversation == null) return;
                chatMessageList = conversation.getMessages();
                conversation.markAllMessagesAsRead();
                RedPointMessageUtils.clearNotifyCacheForContainTag("系统消息");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        systemMsgAdapter = new SystemMsgAdapter(SystemMsgActivity.this);
                        systemMsgAdapter.setMsgList(chatMessageList);
                        msgLv.setAdapter(systemMsgAdapter);
                        msgLv.setSelection(systemMsgAdapter.getCount() - 1);
                    }
                });
            }
        });

    }

    /**
     * A long press opens a dialog whose only content is one text view; tapping it deletes that
     * message and redraws.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       final int position, long id) {
            // the inflated layout itself is the cancel/delete text view
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_chat_cancel_item, null);
            final Dialog dialog = new HallAlertDialog.Builder(mContext).setContentView(textView).create();
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The message is looked up at position - 1 in a freshly fetched getMessages()
                    // list, not in chatMessageList.
                    conversation.deleteMessage(conversation.getMessages().get(position - 1).msgId);
                    refreshUI();
                }
            });
            dialog.show();
            return true;
        }
    };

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
