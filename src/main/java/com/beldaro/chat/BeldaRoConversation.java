/*
 * Represents one conversation backed by ChatDatabase rows and a lazily loaded in-memory list kept
 * in ascending time order. The where and args methods build matching SQL and argument arrays:
 * friend conversations match on the conversation column, and admin ones match on the ADMIN marker
 * plus a type_id IN list. Read, delete and load methods change the database first and then patch
 * the loaded list, and the mutating methods synchronize on the instance because they share that
 * list. BeldaRoManager creates instances and routes saved and received messages to addMessage.
 */
package com.beldaro.chat;

import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.database.ChatDatabase;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatMessageBody;
import com.beldaro.chat.model.ChatTextMessageBody;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话：好友会话按会话名，管家类会话按消息的typeId。消息存在本地库，
 * getMessages是已载入内存的部分（按时间正序）。
 */
public class BeldaRoConversation {
    public static final int PAGE_SIZE = 20;

    private final String conversationName;
    private final int[] typeIds;
    private List<ChatMessage> messages;
    public Status lastMessageStatus;
    public JSONObject lastMessageAttributeJson;
    private long lastMessageTime;
    private ChatMessageBody lastMessageBody;

    /**
     * @param typeIds 为null时是好友会话，否则是收这些typeId消息的管家类会话
     */
    public BeldaRoConversation(String conversationName, int[] typeIds) {
        this.conversationName = conversationName;
        this.typeIds = typeIds;
    }

    public String getConversationName() {
        return conversationName;
    }

    public boolean isAdminConversation() {
        return typeIds != null;
    }

    /**
     * Only admin conversations can match; a friend conversation returns false for every typeId, so
     * BeldaRoManager never routes admin messages into it.
     */
    boolean acceptsTypeId(int typeId) {
        if (typeIds == null) return false;
        for (int id : typeIds) {
            if (id == typeId) return true;
        }
        return false;
    }

    /**
     * Example: typeIds {3,7} and extra "is_read = 0" yield "conversation = ? AND type_id IN (?,?)
     * AND is_read = 0"; the placeholder order must match what args produces.
     */
    private String where(String extra) {
        StringBuilder sb = new StringBuilder("conversation = ?");
        if (typeIds != null) {
            sb.append(" AND type_id IN (");
            for (int i = 0; i < typeIds.length; i++) {
                sb.append(i == 0 ? "?" : ",?");
            }
            sb.append(")");
        }
        if (extra != null) sb.append(" AND ").append(extra);
        return sb.toString();
    }

    private String[] args(String... extra) {
        List<String> args = new ArrayList<>();
        args.add(typeIds == null ? conversationName : ChatDatabase.ADMIN);
        if (typeIds != null) {
            for (int id : typeIds) args.add(String.valueOf(id));
        }
        for (String arg : extra) args.add(arg);
        return args.toArray(new String[0]);
    }

    private static ChatDatabase db() {
        return ChatDatabase.getInstance(BeldaRoManager.getAppContext());
    }

    /**
     * 已载入的消息；第一次调用时载入最近一页
     */
    public synchronized List<ChatMessage> getMessages() {
        // The first call fetches the newest PAGE_SIZE rows; later loads add to this same list,
        // which is returned live rather than copied.
        if (messages == null) {
            messages = new ArrayList<>(db().query(where(null), args(), 0, PAGE_SIZE));
        }
        return messages;
    }

    public ChatMessage getLastMessage() {
        List<ChatMessage> list = getMessages();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public long getMsgCount() {
        return db().count(where(null), args());
    }

    public int getUnreadMsgCount() {
        return (int) db().count(where("is_read = 0"), args());
    }

    /**
     * 只留下最新的count条未读，更早的标为已读
     */
    public synchronized void setUnreadMsgCount(int count) {
        int unread = getUnreadMsgCount();
        if (count >= unread) return;
        // Skipping the newest count unread rows leaves the older ones; e.g. 5 unread and count 2
        // returns the 3 oldest, which are then marked read one by one. A negative count is treated
        // as 0, so every unread row is marked.
        List<ChatMessage> oldest = db().query(where("is_read = 0"), args(), Math.max(count, 0), unread);
        for (ChatMessage msg : oldest) {
            db().markRead("msg_id = ?", new String[]{msg.msgId});
            markReadInMemory(msg.msgId);
        }
    }

    public synchronized void markAllMessagesAsRead() {
        // Marks every matching unread row in one update, then flags the loaded copies so memory
        // agrees with the database.
        db().markRead(where("is_read = 0"), args());
        for (ChatMessage msg : getMessages()) {
            msg.read = true;
        }
    }

    private void markReadInMemory(String msgId) {
        for (ChatMessage msg : getMessages()) {
            if (msg.msgId.equals(msgId)) msg.read = true;
        }
    }

    public synchronized void deleteMessage(String msgId) {
        if (msgId == null) return;
        db().delete(msgId);
        // Walks backwards so that removing an item does not shift the indexes still to be visited.
        for (int i = getMessages().size() - 1; i >= 0; i--) {
            if (msgId.equals(messages.get(i).msgId)) messages.remove(i);
        }
    }

    /**
     * 跳过最新的start条，再往前载入一页，加到已载入消息的前面
     */
    public List<ChatMessage> loadMoreMsgFromDB(int start) {
        return loadMoreMsgFromDB(start, PAGE_SIZE);
    }

    public synchronized List<ChatMessage> loadMoreMsgFromDB(int start, int count) {
        // start counts from the newest row; e.g. start 20 and count 20 fetch the 21st through 40th
        // newest, and prepend adds any that are not yet loaded.
        List<ChatMessage> list = db().query(where(null), args(), start, count);
        prepend(list);
        return list;
    }

    /**
     * 载入msgId那条之前（include为true时包含它）的pageSize条
     */
    public synchronized List<ChatMessage> loadMoreMsgFromDB(String msgId, int pageSize, boolean include) {
        // The lookup keeps the conversation filter, so a msgId from another conversation yields an
        // empty result.
        List<ChatMessage> found = db().query(where("msg_id = ?"), args(msgId), 0, 1);
        if (found.isEmpty()) return new ArrayList<>();
        String time = String.valueOf(found.get(0).msgTime);
        // The comparison is by msg_time, so messages that share the anchor's timestamp are
        // included or excluded together with it.
        List<ChatMessage> list = db().query(where(include ? "msg_time <= ?" : "msg_time < ?"),
                args(time), 0, pageSize);
        prepend(list);
        return list;
    }

    /**
     * Adds only messages whose msgId is not already loaded, keeping their ascending order at the
     * head of the list; each new message is compared against every loaded one.
     */
    private void prepend(List<ChatMessage> list) {
        List<ChatMessage> current = getMessages();
        List<ChatMessage> fresh = new ArrayList<>();
        for (ChatMessage msg : list) {
            boolean loaded = false;
            for (ChatMessage old : current) {
                if (old.msgId.equals(msg.msgId)) loaded = true;
            }
            if (!loaded) fresh.add(msg);
        }
        current.addAll(0, fresh);
    }

    /**
     * 保存消息并加到已载入消息的末尾
     */
    public synchronized void addMessage(ChatMessage msg) {
        // Admin messages are stored under the shared ADMIN name, and replace overwrites any
        // existing row with the same msgId.
        db().replace(typeIds == null ? conversationName : ChatDatabase.ADMIN, msg);
        // Removing any earlier copy means that saving the same msgId again, as a status update
        // does, moves it to the end instead of duplicating it.
        deleteFromMemory(msg.msgId);
        getMessages().add(msg);
        lastMessageTime = msg.msgTime;
        lastMessageBody = msg.chatMessageBody;
        lastMessageStatus = msg.status;
        lastMessageAttributeJson = msg.attributeJson;
    }

    /**
     * 保存消息并按时间插入已载入消息中
     */
    public synchronized void insertChatMessage(ChatMessage msg) {
        db().replace(typeIds == null ? conversationName : ChatDatabase.ADMIN, msg);
        deleteFromMemory(msg.msgId);
        List<ChatMessage> list = getMessages();
        int index = list.size();
        // Steps back only past strictly newer messages, so an equal timestamp lands after the
        // existing ones; e.g. inserting time 3 into [1,3,5] puts it at index 2.
        while (index > 0 && list.get(index - 1).msgTime > msg.msgTime) {
            index--;
        }
        list.add(index, msg);
    }

    private void deleteFromMemory(String msgId) {
        for (int i = getMessages().size() - 1; i >= 0; i--) {
            if (messages.get(i).msgId.equals(msgId)) messages.remove(i);
        }
    }

    public long getLastMessageTime() {
        // Zero means neither addMessage nor setLastMessageTime set a time, so the value falls back
        // to the last loaded message.
        if (lastMessageTime == 0 && getLastMessage() != null) return getLastMessage().msgTime;
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastMessageBody(ChatMessageBody lastMessageBody) {
        this.lastMessageBody = lastMessageBody;
    }

    /**
     * 最后一条消息的摘要：文本内容，图片、语音显示类型
     */
    public String getLastMessageTitle() {
        ChatMessageBody body = lastMessageBody;
        // A body set by addMessage or setLastMessageBody takes precedence over the loaded list;
        // any body that is neither text nor image is shown as voice.
        if (body == null && getLastMessage() != null) body = getLastMessage().chatMessageBody;
        if (body instanceof ChatTextMessageBody) return ((ChatTextMessageBody) body).getMessage();
        if (body == null) return "";
        return body instanceof com.beldaro.chat.model.ChatImageMessageBody ? "[图片]" : "[语音]";
    }
}
