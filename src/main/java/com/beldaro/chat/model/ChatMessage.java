/*
 * Holds one chat message's fields and its body, and converts the body to and from the JSON that is
 * stored in the database and sent to the server. The constructor assigns a random UUID and the
 * current time, which received messages and database reads then overwrite. bodyFromJson picks the
 * body class from type, so type must be set first. downloadAttachment fetches file bodies in a
 * ThreadManager task and reports to the callback set through setBodyDownLoadCallBack. Inside this
 * class the names Type, ChatType and Status refer to the nested alias interfaces, whose constants
 * are the same ctchatenum enum values.
 */
package com.beldaro.chat.model;

import com.beldaro.chat.callback.ChatCallBack;
import com.beldaro.chat.ctchatenum.Direct;

import com.cymevo.m.ctthread.ThreadManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.UUID;

/**
 * 一条聊天消息
 */
public class ChatMessage {
    /**
     * Generated as a UUID by the constructor; database rows and chat server JSON are keyed on it.
     */
    public String msgId;
    public String from;
    public String to;
    public long msgTime;
    /** 业务消息类型（管家、陌生人、活动等） */
    public int typeId;
    public JSONObject attributeJson;
    /**
     * New messages start as CREATE, and sendMessage moves them to INPROGRESS and then to SUCCESS
     * or FAIL.
     */
    public com.beldaro.chat.ctchatenum.Status status = Status.CREATE;
    public ChatMessageBody chatMessageBody;
    public com.beldaro.chat.ctchatenum.Type type;
    /**
     * Chat and SEND are defaults that getInstance and database reads may override.
     */
    public com.beldaro.chat.ctchatenum.ChatType chatType = ChatType.Chat;
    public Direct direct = Direct.SEND;
    /**
     * Stored as is_read; getInstance sets it true for sent messages.
     */
    public boolean read;
    /** 上一条消息的时间，用来决定是否显示时间 */
    public long lasttimestamp;
    /** 收到的语音是否已听过 */
    public boolean isListened;
    /**
     * Read once when downloadAttachment's task finishes, so the callback in place at that moment
     * is the one notified.
     */
    private ChatCallBack bodyDownLoadCallBack;

    /** 另一版本的写法 ChatMessage.Type.TXT 等，取值即 ctchatenum 的枚举 */
    public interface Type {
        com.beldaro.chat.ctchatenum.Type TXT = com.beldaro.chat.ctchatenum.Type.TXT;
        com.beldaro.chat.ctchatenum.Type IMAGE = com.beldaro.chat.ctchatenum.Type.IMAGE;
        com.beldaro.chat.ctchatenum.Type VOICE = com.beldaro.chat.ctchatenum.Type.VOICE;
    }

    public interface ChatType {
        com.beldaro.chat.ctchatenum.ChatType Chat = com.beldaro.chat.ctchatenum.ChatType.Chat;
        com.beldaro.chat.ctchatenum.ChatType GroupChat = com.beldaro.chat.ctchatenum.ChatType.GroupChat;
        com.beldaro.chat.ctchatenum.ChatType ChatRoom = com.beldaro.chat.ctchatenum.ChatType.ChatRoom;
    }

    public interface Status {
        com.beldaro.chat.ctchatenum.Status CREATE = com.beldaro.chat.ctchatenum.Status.CREATE;
        com.beldaro.chat.ctchatenum.Status INPROGRESS = com.beldaro.chat.ctchatenum.Status.INPROGRESS;
        com.beldaro.chat.ctchatenum.Status SUCCESS = com.beldaro.chat.ctchatenum.Status.SUCCESS;
        com.beldaro.chat.ctchatenum.Status FAIL = com.beldaro.chat.ctchatenum.Status.FAIL;
    }

    public ChatMessage() {
        // Every new message gets a fresh random id and the current time in milliseconds.
        msgId = UUID.randomUUID().toString();
        msgTime = System.currentTimeMillis();
    }

    /**
     * @param isSend 发出的消息（已读）或收到的消息
     */
    public static ChatMessage getInstance(boolean isSend, com.beldaro.chat.ctchatenum.Type type) {
        ChatMessage message = new ChatMessage();
        message.type = type;
        message.direct = isSend ? Direct.SEND : Direct.RECEIVE;
        // Sent messages count as read, so they never add to unread counts.
        message.read = isSend;
        return message;
    }

    /**
     * 存入数据库的消息体json
     */
    public String bodyToJson() {
        JSONObject json = new JSONObject();
        try {
            // A null body gives "{}", and a failing serializer still returns whatever fields it
            // wrote before the failure.
            if (chatMessageBody != null) chatMessageBody.toJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 按type从json恢复消息体
     */
    public void bodyFromJson(String text) {
        ChatMessageBody body;
        // Any type other than IMAGE or VOICE, including null, gets a text body.
        if (type == Type.IMAGE) {
            body = new ChatImageMessageBody();
        } else if (type == Type.VOICE) {
            body = new ChatVoiceMessageBody();
        } else {
            body = new ChatTextMessageBody();
        }
        try {
            // Null text parses as "{}" and leaves every field at its default; on a parse error the
            // partly filled body is still assigned.
            body.fromJson(new JSONObject(text == null ? "{}" : text));
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatMessageBody = body;
    }

    /**
     * 在后台把文件消息体的远程文件（和图片缩略图）下载到本地路径，已存在的不再下载
     */
    public void downloadAttachment() {
        if (!(chatMessageBody instanceof ChatFileMessageBody)) return;
        final ChatFileMessageBody body = (ChatFileMessageBody) chatMessageBody;
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // Each download is skipped when its URL or path is null or the file already
                // exists.
                download(body.getRemoteUrl(), body.getLocalUrl());
                if (body instanceof ChatImageMessageBody) {
                    ChatImageMessageBody image = (ChatImageMessageBody) body;
                    // Without a thumbnail URL, the full image is downloaded again to the thumbnail
                    // path.
                    download(image.getThumbnailUrl() != null ? image.getThumbnailUrl() : image.getRemoteUrl(),
                            image.getThumbnailLocalPath());
                }
                ChatCallBack callBack = bodyDownLoadCallBack;
                if (callBack == null) return;
                // Success depends only on whether the main file now exists locally, so a file
                // present before the call also reports success, and the thumbnail result is not
                // checked.
                if (body.getLocalUrl() != null && new File(body.getLocalUrl()).exists()) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(-1, "download failed");
                }
            }
        });
    }

    private static void download(String url, String path) {
        // An existing file at path is kept, so repeated calls do not download again.
        if (url == null || path == null || new File(path).exists()) return;
        // Writing to path plus ".tmp" and renaming at the end keeps a partial file from appearing
        // at path.
        File temp = new File(path + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // A non-200 response returns before any file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            temp.renameTo(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partial temp file left by a failed transfer.
            temp.delete();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public JSONObject getAttributes() {
        return attributeJson;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributeJson = attributes;
    }

    public com.beldaro.chat.ctchatenum.Status getStatus() {
        return status;
    }

    public void setStatus(com.beldaro.chat.ctchatenum.Status status) {
        this.status = status;
    }

    public ChatMessageBody getMessageBody() {
        return chatMessageBody;
    }

    public void setMessageBody(ChatMessageBody body) {
        this.chatMessageBody = body;
    }

    public com.beldaro.chat.ctchatenum.Type getType() {
        return type;
    }

    public void setType(com.beldaro.chat.ctchatenum.Type type) {
        this.type = type;
    }

    public com.beldaro.chat.ctchatenum.ChatType getChatType() {
        return chatType;
    }

    public void setChatType(com.beldaro.chat.ctchatenum.ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean getIsListened() {
        return isListened;
    }

    public void setIsListened(boolean isListened) {
        this.isListened = isListened;
    }

    /** downloadAttachment 结束时回调 */
    public void setBodyDownLoadCallBack(ChatCallBack callBack) {
        this.bodyDownLoadCallBack = callBack;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
