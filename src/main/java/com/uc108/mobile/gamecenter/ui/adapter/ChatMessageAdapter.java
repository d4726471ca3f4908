/*
 * Adapts a list of chat messages to a ListView and builds each row from the shared chat row class
 * ChatMsgItem. getItemViewType folds two facts into one of four types: whether the sender is
 * someone other than the activity's friend id, and whether the body is a picture. getView inflates
 * the left or right layout by the sender bit and picks a picture row or the private text/voice row
 * by the picture bit. The row object lives in the view's tag and is refreshed on recycled views.
 * setMessages fills each message's lasttimestamp before rows are drawn.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.model.ChatVoiceMessageBody;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.tools.VoiceHelper;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.view.ChatImageMsgItem;
import com.uc108.mobile.gamecenter.friendmodule.ui.view.ChatMsgItem;
import com.uc108.mobile.gamecenter.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the old chat window, drawn by the current chat rows (friendmodule ChatMsgItem): the
 * friend's on the left, the user's on the right; text, voice (tap plays it) or picture.
 */
public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Type bits: a picture body adds 1 and a message of the user's own adds 2, so the sum runs 0
     * to 3, matching getViewTypeCount.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_MINE = 2;

    private final BeldaRoConversation conversation;
    private final ChatActivity activity;
    private List<ChatMessage> messages;
    private FriendData friendData;

    public ChatMessageAdapter(BeldaRoConversation conversation, List<ChatMessage> messages, FriendData friendData,
                              ChatActivity activity) {
        this.conversation = conversation;
        this.friendData = friendData;
        this.activity = activity;
        setMessages(messages);
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatMessage> messages) {
        // A null list becomes an empty one, so getCount and getItem never see null; a non-null
        // list is kept and its messages are changed in place.
        this.messages = messages != null ? messages : new ArrayList<ChatMessage>();
        // Each message keeps the time of the one before it, for the rows' time hints.
        for (int i = 0; i < this.messages.size(); i++) {
            // The first message gets 0; times 100, 160 and 400 give 0, 100 and 160. Messages added
            // to the list later stay unfilled until setMessages runs again.
            this.messages.get(i).lasttimestamp = i == 0 ? 0 : this.messages.get(i - 1).msgTime;
        }
    }

    /** New friend data (name, online state): the rows' offline badges follow it. */
    public void setFriendData(FriendData friendData) {
        this.friendData = friendData;
        notifyDataSetChanged();
    }

    /** Redraws the rows' send states (sending, failed) after the window comes back. */
    public void refreshState() {
        notifyDataSetChanged();
    }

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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are four types, one per combination of the two bits, so ListView only hands back a
        // convertView inflated for the same side and kind.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage msg = messages.get(position);
        // Any sender other than the friend id counts as the user's own, including a null sender
        // when the friend id is not null.
        boolean mine = !TextUtils.equals(msg.from, activity.getFriendId());
        return (mine ? TYPE_MINE : 0) + (msg.chatMessageBody instanceof ChatImageMessageBody ? TYPE_IMAGE : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage msg = messages.get(position);
        // A recycled view already carries a ChatMsgItem made for the same type. That item is given
        // the current friend data and this message instead of being rebuilt.
        if (convertView != null) {
            ChatMsgItem item = (ChatMsgItem) convertView.getTag();
            item.updateOffline(friendData);
            item.refreshUI(msg, position);
            return convertView;
        }
        int type = getItemViewType(position);
        View view = LayoutInflater.from(activity).inflate(
                (type & TYPE_MINE) != 0 ? R.layout.chat_item_right : R.layout.chat_item_left, parent, false);
        // The holder only wraps the inflated view for ChatMsgItem; its bind method is empty
        // because the row item fills the view itself.
        BaseViewHolder holder = new BaseViewHolder<Object>(view) {
            @Override
            public void onBindViewHolder(Object data) {
            }
        };
        ChatMsgItem item;
        if ((type & TYPE_IMAGE) != 0) {
            // Picture rows use the shared picture item with long press turned off.
            item = new ChatImageMsgItem(holder, conversation, msg, friendData, activity) {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            };
        } else {
            item = new TextMsgItem(holder, conversation, msg, friendData, activity);
        }
        item.refreshUI(msg, position);
        // The tag is what the recycled-view branch above reads back.
        view.setTag(item);
        return view;
    }

    /** A text or voice row; the old window offers no options on a long press. */
    private static class TextMsgItem extends ChatMsgItem {
        TextMsgItem(BaseViewHolder holder, BeldaRoConversation conversation, ChatMessage message, FriendData data,
                    ChatActivity context) {
            super(holder, conversation, message, data, context);
        }

        @Override
        protected void initChildView() {
            // A voice body shows the icon and its length followed by a double quote mark, so
            // length 7 shows 7". Any other body is drawn as text, and the text is empty when the
            // body is not a text body.
            if (message.chatMessageBody instanceof ChatVoiceMessageBody) {
                voiceimage.setVisibility(View.VISIBLE);
                voicelength.setVisibility(View.VISIBLE);
                voicelength.setText(((ChatVoiceMessageBody) message.chatMessageBody).getLength() + "\"");
            } else {
                chattext.setVisibility(View.VISIBLE);
                chattext.setText(message.chatMessageBody instanceof ChatTextMessageBody
                        ? ((ChatTextMessageBody) message.chatMessageBody).getMessage() : "");
            }
        }

        @Override
        public void onClick(View v) {
            // Only a tap on the bubble of a voice message with a local path plays it, with this
            // item passed to the player; every other tap goes to ChatMsgItem's handling.
            if (v == bubble && message.chatMessageBody instanceof ChatVoiceMessageBody) {
                String path = ((ChatVoiceMessageBody) message.chatMessageBody).getLocalUrl();
                if (!TextUtils.isEmpty(path)) {
                    VoiceHelper.getInstance().playVoice(path, this);
                }
            } else {
                super.onClick(v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unhandled.
            return false;
        }
    }
}
