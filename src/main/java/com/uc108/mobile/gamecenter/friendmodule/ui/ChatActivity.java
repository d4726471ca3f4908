/*
 * Shows a one-to-one chat with the friend passed in the intent, backed by the BeldaRoManager
 * conversation for that friend's id. All rows come from the messages list, oldest first, which the
 * inner adapter reads directly. Each message's lasttimestamp holds the msgTime of the message
 * before it: stampTimes sets it for the whole list, and addMessage sets it for an appended one.
 * Pulling down prepends an older page from the database, and sent texts and pictures are appended.
 * The SDK listener added at the end of onCreate is removed in onDestroy, together with any
 * callbacks still queued on the handler.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.struct.FriendData;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.view.ChatFootBar;
import com.uc108.mobile.gamecenter.friendmodule.ui.view.ChatImageMsgItem;
import com.uc108.mobile.gamecenter.friendmodule.ui.view.ChatMsgItem;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The chat with a friend ("friendData" extra): the conversation's messages, older ones on pull,
 * text with emotions, pictures from the album or the camera. New messages of this friend are added
 * as they arrive.
 */
public class ChatActivity extends BaseActivity {
    /**
     * onActivityResult treats this request code as an album pick and resolves the returned Uri to
     * a file path through MediaStore.
     */
    public static final int REQUEST_PICK_IMAGE = 101;
    /**
     * For this request code, onActivityResult sends the file the foot bar holds as its camera
     * file.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 102;
    /**
     * Event id an SDK callback must carry before its "NewMessage" param is treated as an incoming
     * chat message.
     */
    private static final int EVENT_NEW_MESSAGE = 6;

    private FriendData friendData;
    private BeldaRoConversation conversation;
    /**
     * Shared by the adapter and every method that adds, removes or stamps messages; index 0 is the
     * oldest loaded message and is the anchor for paging.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private ListView listView;
    private PullToRefreshListView pullToRefreshListView;
    private EditText inputEt;
    private ImageButton emotionBtn;
    private ImageButton keyboardBtn;
    private ChatFootBar footBar;
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Created with the activity, so runnables posted to it run on the main thread, where the list
     * and the adapter may be changed.
     */
    private final Handler handler = new Handler();

    private final TcysdkListener messageListener = new TcysdkListener() {
        @Override
        public void onCallback(final int eventId, String eventDescription, final HashMap<String, Object> params) {
            // The list and views are only touched inside this posted runnable, never directly in
            // the SDK's callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // instanceof is false for a missing value, so this one check rejects both an
                    // absent message and a param of another type.
                    if (eventId == EVENT_NEW_MESSAGE && params != null && params.get("NewMessage") instanceof ChatMessage) {
                        ChatMessage msg = (ChatMessage) params.get("NewMessage");
                        // Only messages sent by this friend are shown; they are marked read right
                        // away because the chat is open.
                        if (TextUtils.equals(msg.from, getFriendId())) {
                            addMessage(msg);
                            conversation.markAllMessagesAsRead();
                        }
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Without a FriendData extra the chat has nothing to show, so the activity finishes; the
        // return keeps the rest of onCreate from dereferencing null.
        friendData = (FriendData) getIntent().getSerializableExtra("friendData");
        if (friendData == null) {
            finish();
            return;
        }
        conversation = BeldaRoManager.getConversation(friendData.FriendId);
        ((TextView) findViewById(R.id.nameTv)).setText(FriendUtils.getShowName(friendData.FriendId));
        // A State of 0 hides the online label; any other value shows it.
        findViewById(R.id.onlineTv).setVisibility(friendData.State == 0 ? View.GONE : View.VISIBLE);
        inputEt = (EditText) findViewById(R.id.inputEt);
        emotionBtn = (ImageButton) findViewById(R.id.emotionIBtn);
        keyboardBtn = (ImageButton) findViewById(R.id.keyboardIBtn);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrLv);
        listView = pullToRefreshListView.getRefreshableView();
        // The adapter goes on the inner ListView that PullToRefreshListView wraps.
        listView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // loadOlder reads from the database synchronously, so the refresh header can be
                // closed right after it returns.
                loadOlder();
                pullToRefreshListView.onRefreshComplete();
            }
        });
        footBar = new ChatFootBar(this);
        setClicks();
        // Initial fill: the stored messages are stamped with their predecessors' times, and the
        // list scrolls to the newest one; with no messages the selection is -1.
        messages.addAll(conversation.getMessages());
        stampTimes();
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
        conversation.markAllMessagesAsRead();
        // The listener is registered last because its callback uses conversation and the list,
        // which must already be set up.
        TcysdkListenerWrapper.addListener(messageListener);
    }

    private void setClicks() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ibtn_back) {
                    finish();
                } else if (id == R.id.sendBtn) {
                    sendTextMessage(inputEt.getText().toString());
                } else if (id == R.id.plusBtn) {
                    // The plus button toggles the extra panel after closing the emotion panel, so
                    // at most one of the two is open.
                    footBar.hideEmotionExtraView();
                    if (footBar.getIsFootExtraShowing()) {
                        footBar.hideFootExtraView();
                    } else {
                        footBar.showFootExtraView();
                    }
                } else if (id == R.id.emotionIBtn) {
                    footBar.hideFootExtraView();
                    footBar.showEmotionExtraView();
                } else if (id == R.id.keyboardIBtn || id == R.id.rootRl) {
                    footBar.hideEmotionExtraView();
                    if (id == R.id.rootRl) footBar.hideFootExtraView();
                }
            }
        };
        for (int id : new int[]{R.id.ibtn_back, R.id.sendBtn, R.id.plusBtn, R.id.emotionIBtn, R.id.keyboardIBtn, R.id.rootRl}) {
            findViewById(id).setOnClickListener(listener);
        }
        // the layout is the old chat's too; this chat sends no flowers, and its button would call the old chat's handler
        findViewById(R.id.sendFlowerIBtn).setVisibility(View.GONE);
    }

    public String getFriendId() {
        // Returns an empty id when no friend is set. Message rows compare a message's sender
        // against this id, and any other sender counts as this user.
        return friendData == null ? "" : friendData.FriendId;
    }

    /** The emotion panel is open: its button turns into the keyboard button. */
    public void setBtnEmotionBackgroundKeyboard() {
        emotionBtn.setVisibility(View.GONE);
        keyboardBtn.setVisibility(View.VISIBLE);
    }

    public void setBtnEmotionBackgroundEmotion() {
        keyboardBtn.setVisibility(View.GONE);
        emotionBtn.setVisibility(View.VISIBLE);
    }

    public void addInputText(String text) {
        inputEt.getText().insert(inputEt.getSelectionStart(), text);
    }

    public void sendTextMessage(String text) {
        // Null, empty and whitespace-only input is not sent, and the input box keeps its text; the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            return;
        }
        ChatMessage msg = FriendUtils.sendTextMessage(text, friendData);
        // The input is cleared whether or not FriendUtils returns a message, but a row is added
        // only for a non-null result.
        inputEt.setText("");
        if (msg != null) {
            addMessage(msg);
        }
    }

    public void deleteMessage(ChatMessage message) {
        // Deletes the message from the store by msgId and from the list by object, then redraws
        // the list.
        conversation.deleteMessage(message.msgId);
        messages.remove(message);
        adapter.notifyDataSetChanged();
    }

    private void addMessage(ChatMessage msg) {
        // The new message's hint time is the msgTime of the current last message, or 0 when the
        // list is empty, which matches what stampTimes would give it.
        msg.lasttimestamp = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).msgTime;
        messages.add(msg);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private void loadOlder() {
        if (messages.isEmpty()) {
            return;
        }
        // Fetches up to PAGE_SIZE messages that come before the current oldest msgId and prepends
        // them in the order they are returned.
        List<ChatMessage> older = conversation.loadMoreMsgFromDB(messages.get(0).msgId, BeldaRoConversation.PAGE_SIZE, false);
        if (older != null && !older.isEmpty()) {
            messages.addAll(0, older);
            // The list is restamped because the message that used to be first had a lasttimestamp
            // of 0 and now has a predecessor.
            stampTimes();
            adapter.notifyDataSetChanged();
            // This keeps the view where it was: with 20 older messages inserted, the previously
            // first message is now at position 20.
            listView.setSelection(older.size());
        }
    }

    /** Each message keeps the time of the one before it, for the time hints. */
    private void stampTimes() {
        for (int i = 0; i < messages.size(); i++) {
            // The first message always gets 0, meaning it has no predecessor.
            messages.get(i).lasttimestamp = i == 0 ? 0 : messages.get(i - 1).msgTime;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before the foot panel is closed, so the panel stays as it
        // was.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // An album pick is resolved from its Uri, while a camera shot uses the file the foot bar
        // holds; if neither applies, path stays null and nothing is sent.
        if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
            path = pathOf(data.getData());
        } else if (requestCode == REQUEST_CAPTURE_IMAGE && footBar.getCameraFile() != null) {
            path = footBar.getCameraFile().getAbsolutePath();
        }
        if (!TextUtils.isEmpty(path)) {
            ChatMessage msg = FriendUtils.sendPictureMessage(path, friendData);
            if (msg != null) {
                addMessage(msg);
            }
        }
        // The foot panel is closed after every OK result, whether or not a picture was sent.
        footBar.hideFootExtraView();
    }

    private String pathOf(Uri uri) {
        // try-with-resources closes the cursor. The method returns null when the query gives no
        // cursor, an empty cursor, or throws.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued new-message runnables, so none of them touches the list or views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        TcysdkListenerWrapper.removeListener(messageListener);
    }

    /** A text message in the friend chat's bubble. */
    private static class TextMsgItem extends ChatMsgItem {
        TextMsgItem(BaseViewHolder holder, BeldaRoConversation conversation, ChatMessage message, FriendData data, ChatActivity context) {
            super(holder, conversation, message, data, context);
        }

        @Override
        protected void initChildView() {
            // A message whose body is not text shows an empty bubble instead of failing.
            chattext.setVisibility(View.VISIBLE);
            chattext.setText(message.chatMessageBody instanceof ChatTextMessageBody
                    ? ((ChatTextMessageBody) message.chatMessageBody).getMessage() : "");
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids shift whenever older messages are prepended
            // or a message is deleted.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // There are four row kinds: 0 is the friend's text, 1 the friend's picture, 2 this
            // user's text, and 3 this user's picture.
            return 4;
        }

        /** Mine or the friend's, text or picture. */
        @Override
        public int getItemViewType(int position) {
            ChatMessage msg = messages.get(position);
            boolean mine = !TextUtils.equals(msg.from, getFriendId());
            boolean image = msg.chatMessageBody instanceof ChatImageMessageBody;
            // For example, a picture this user sent gives 2 + 1 = 3, which selects the right-hand
            // layout and an image item.
            return (mine ? 2 : 0) + (image ? 1 : 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatMessage msg = messages.get(position);
            // ListView only passes back a recycled view of the same type, so the ChatMsgItem in
            // its tag already matches this row's side and kind and only needs rebinding.
            if (convertView != null) {
                ((ChatMsgItem) convertView.getTag()).refreshUI(msg, position);
                return convertView;
            }
            int type = getItemViewType(position);
            // Types 2 and 3 (this user's messages) use the right-hand layout, and types 0 and 1
            // use the left-hand one.
            View view = LayoutInflater.from(ChatActivity.this).inflate(type >= 2 ? R.layout.chat_item_right : R.layout.chat_item_left, parent, false);
            BaseViewHolder holder = new BaseViewHolder<Object>(view) {
                @Override
                public void onBindViewHolder(Object data) {
                }
            };
            // Odd types hold pictures; even types hold text.
            ChatMsgItem item = (type % 2 == 1)
                    ? new ChatImageMsgItem(holder, conversation, msg, friendData, ChatActivity.this)
                    : new TextMsgItem(holder, conversation, msg, friendData, ChatActivity.this);
            // The item is kept in the view's tag so a recycled view can be rebound through
            // refreshUI.
            view.setTag(item);
            return view;
        }
    }
}
