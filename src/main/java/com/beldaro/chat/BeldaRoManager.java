/*
 * Routes chat messages between callers, per-user conversation caches, the local database and an
 * HTTP chat server. Friend conversations live in conversationMap keyed by peer id, and admin
 * conversations live in userDefineConversationMap, where they are matched by typeId. sendMessage
 * saves a message as in progress, uploads any file attachment, posts JSON and then saves again
 * with the result; receiveMessage parses the same JSON shape, stores the message and starts the
 * attachment download. init should run before sending, since a null server URL makes every send
 * fail, and setCurrentUser drops both caches when the user changes.
 */
package com.beldaro.chat;

import android.content.Context;

import com.beldaro.chat.callback.ChatCallBack;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Direct;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.database.ChatDatabase;
import com.beldaro.chat.model.ChatFileMessageBody;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.util.ImageUtils;
import com.beldaro.file.FileListener;
import com.beldaro.file.FileUploader;
import com.beldaro.tools.IMPathUtils;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天入口：会话的取得、消息保存，通过聊天服务器发送消息，以及收到的消息的保存
 */
public class BeldaRoManager {
    /** 管家类会话（按typeId归类），会话名到会话 */
    public static final Map<String, BeldaRoConversation> userDefineConversationMap = new ConcurrentHashMap<>();
    /**
     * Friend conversations keyed by peer id; this map is cleared together with the admin map
     * whenever the user changes.
     */
    private static final Map<String, BeldaRoConversation> conversationMap = new ConcurrentHashMap<>();
    private static Context context;
    private static String chatServerUrl;
    private static String currentUser;

    public static void init(Context ctx, String serverUrl) {
        // Holding the application context rather than ctx keeps a shorter-lived context from being
        // referenced by this static field.
        context = ctx.getApplicationContext();
        chatServerUrl = serverUrl;
    }

    /**
     * 登录用户（null为登出）：会话和本地库按用户分开，换了用户时丢掉上一个用户的会话
     */
    public static synchronized void setCurrentUser(String userId) {
        // Two nulls count as equal, so a repeated logout, or a repeated login as the same user,
        // keeps the caches and the open database.
        if (userId == null ? currentUser == null : userId.equals(currentUser)) return;
        currentUser = userId;
        conversationMap.clear();
        userDefineConversationMap.clear();
        // Because the caches are already cleared, later getConversation calls build new
        // conversations that read the new user's database.
        ChatDatabase.setUser(userId);
    }

    public static Context getAppContext() {
        // Falls back to CtGlobalDataCenter's context when init has not run.
        return context != null ? context : CtGlobalDataCenter.applicationContext;
    }

    /**
     * 好友会话，会话名为好友id
     */
    public static synchronized BeldaRoConversation getConversation(String name) {
        // The conversation is created and cached on first request, so all callers share one
        // instance and its loaded list; synchronized keeps two threads from creating two.
        BeldaRoConversation conversation = conversationMap.get(name);
        if (conversation == null) {
            conversation = new BeldaRoConversation(name, null);
            conversationMap.put(name, conversation);
        }
        return conversation;
    }

    /**
     * 收typeIds这些类型消息的管家类会话
     */
    public static synchronized BeldaRoConversation getAdminConversation(String name, int[] typeIds) {
        // typeIds passed on a later call with the same name are ignored, and the first
        // registration stays.
        BeldaRoConversation conversation = userDefineConversationMap.get(name);
        if (conversation == null) {
            conversation = new BeldaRoConversation(name, typeIds);
            userDefineConversationMap.put(name, conversation);
        }
        return conversation;
    }

    /**
     * 本地库中所有好友会话和已取得的管家类会话
     */
    public static List<BeldaRoConversation> getAllConversations() {
        List<BeldaRoConversation> list = new ArrayList<>();
        // Each name from the database becomes a cached friend conversation; admin conversations
        // come only from the map, so one that was never requested or registered is not listed.
        for (String name : ChatDatabase.getInstance(getAppContext()).conversationNames()) {
            list.add(getConversation(name));
        }
        list.addAll(userDefineConversationMap.values());
        return list;
    }

    /**
     * 把管家类消息存入收其typeId的会话；typeId为0时用typeIds[0]
     */
    public static void addNewMessagetoAdminConversation(ChatMessage message, int[] typeIds) {
        if (message == null) return;
        // Example: typeId 0 with typeIds {5,9} becomes 5; with null or empty typeIds it stays 0.
        if (message.typeId == 0 && typeIds != null && typeIds.length > 0) {
            message.typeId = typeIds[0];
        }
        // The first conversation found that accepts the typeId takes the message and returns; if
        // none accepts it, the row is still saved under ADMIN without entering any in-memory list.
        for (BeldaRoConversation conversation : userDefineConversationMap.values()) {
            if (conversation.acceptsTypeId(message.typeId)) {
                conversation.addMessage(message);
                return;
            }
        }
        ChatDatabase.getInstance(getAppContext()).replace(ChatDatabase.ADMIN, message);
    }

    /**
     * 保存好友消息：发出的存入接收方的会话，收到的存入发送方的会话
     */
    public static void saveMessage(ChatMessage message) {
        // Sent messages go to the recipient's conversation and received ones to the sender's, so
        // both directions with one peer share a conversation.
        String name = message.direct == Direct.RECEIVE ? message.from : message.to;
        getConversation(name).addMessage(message);
    }

    /**
     * 保存消息并发给聊天服务器，结果更新消息状态后回调；没有聊天服务器时发送失败。
     * 图片、语音先把文件传到文件服务器，消息带着文件的下载地址发出
     */
    public static void sendMessage(final ChatMessage message, final ChatCallBack callBack) {
        // The first save shows the message as in progress before any network work starts.
        message.status = Status.INPROGRESS;
        saveMessage(message);
        // Non-file bodies, and files that already have a remote URL, skip the upload and are
        // posted on a ThreadManager task.
        if (!(message.chatMessageBody instanceof ChatFileMessageBody)
                || ((ChatFileMessageBody) message.chatMessageBody).getRemoteUrl() != null) {
            ThreadManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    deliver(message, post(message), callBack);
                }
            });
            return;
        }
        final ChatFileMessageBody body = (ChatFileMessageBody) message.chatMessageBody;
        new FileUploader().uploadFile(body.getLocalUrl(), message.type == Type.VOICE ? "IMDATA/voices" : "IMDATA/images",
                new FileListener() {
                    @Override
                    public void onProgress(int progress, int total) {
                        // Converts to a percentage, e.g. 512 of 2048 gives 25; a total of 0
                        // reports 0 instead of dividing by zero.
                        if (callBack != null) callBack.onProgress(total == 0 ? 0 : progress * 100 / total, "");
                    }

                    @Override
                    public void onSucceed(String downloadUrl) {
                        // Image messages reuse the uploaded file URL as their thumbnail URL.
                        body.setRemoteUrl(downloadUrl);
                        if (body instanceof ChatImageMessageBody) {
                            ((ChatImageMessageBody) body).setThumbnailUrl(downloadUrl);
                        }
                        ThreadManager.getInstance().addTask(new Runnable() {
                            @Override
                            public void run() {
                                deliver(message, post(message), callBack);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        deliver(message, errorMsg, callBack);
                    }
                });
    }

    private static void deliver(ChatMessage message, String error, ChatCallBack callBack) {
        // A null error means success; the message is saved again so the stored and loaded status
        // match the outcome before the callback runs.
        message.status = error == null ? Status.SUCCESS : Status.FAIL;
        saveMessage(message);
        if (callBack == null) return;
        if (error == null) {
            callBack.onSuccess();
        } else {
            // Every failure is reported with code -1 and the error text from post or from the
            // uploader.
            callBack.onError(-1, error);
        }
    }

    /**
     * 收到聊天服务器的一条消息（与post发出的格式相同）：好友消息存入发送方的会话，管家类消息按typeId存；
     * 图片、语音的文件在后台下载到发送方的目录
     */
    public static ChatMessage receiveMessage(JSONObject json) {
        // A missing Type defaults to TXT and a missing ChatType to Chat, while an unknown name
        // makes valueOf throw IllegalArgumentException; a missing MsgId or MsgTime keeps the
        // generated UUID or current time.
        ChatMessage message = ChatMessage.getInstance(false, Type.valueOf(json.optString("Type", "TXT")));
        message.msgId = json.optString("MsgId", message.msgId);
        message.from = json.optString("From", null);
        message.to = json.optString("To", null);
        message.msgTime = json.optLong("MsgTime", message.msgTime);
        // optInt returns 0 when TypeId is absent, which routes the message as a friend message
        // below.
        message.typeId = json.optInt("TypeId");
        message.chatType = ChatType.valueOf(json.optString("ChatType", "Chat"));
        JSONObject body = json.optJSONObject("Body");
        // bodyFromJson depends on message.type already being set, because it picks the body class
        // from it.
        message.bodyFromJson(body == null ? null : body.toString());
        message.attributeJson = json.optJSONObject("Attributes");
        message.status = Status.SUCCESS;
        if (message.chatMessageBody instanceof ChatFileMessageBody) {
            ChatFileMessageBody file = (ChatFileMessageBody) message.chatMessageBody;
            String remote = file.getRemoteUrl() == null ? "" : file.getRemoteUrl();
            // Builds the file name from the msgId and the last URL segment, e.g. ".../pic.jpg"
            // gives "<msgId>_pic.jpg"; an absent remote URL leaves "<msgId>_".
            String name = safeName(message.msgId + "_" + remote.substring(remote.lastIndexOf('/') + 1));
            // The sender id becomes the directory name, with separators replaced by safeName.
            String dir = safeName(message.from);
            if (file instanceof ChatImageMessageBody) {
                file.setLocalUrl(IMPathUtils.getImagePath(dir) + name);
                ((ChatImageMessageBody) file).setThumbnailLocalPath(ImageUtils.getThumbnailImagePath(dir, file.getLocalUrl()));
            } else {
                file.setLocalUrl(IMPathUtils.getVoicePath(dir) + name);
            }
        }
        if (message.typeId == 0) {
            saveMessage(message);
        } else {
            addNewMessagetoAdminConversation(message, null);
        }
        // Runs after saving, so the stored row already holds the local paths that the download
        // will fill.
        message.downloadAttachment();
        return message;
    }

    private static String safeName(String s) {
        // Example: "a/../b" becomes "a_.._b" and then "a___b", so no separator or ".." remains.
        return s == null ? null : s.replace('/', '_').replace('\\', '_').replace("..", "_");
    }

    private static String post(ChatMessage message) {
        // Without the URL from init, the send fails with this text rather than throwing.
        if (chatServerUrl == null) return "no chat server";
        HttpURLConnection conn = null;
        try {
            JSONObject json = new JSONObject();
            json.put("MsgId", message.msgId);
            json.put("From", message.from);
            json.put("To", message.to);
            json.put("MsgTime", message.msgTime);
            json.put("TypeId", message.typeId);
            json.put("Type", message.type == null ? null : message.type.name());
            json.put("ChatType", message.chatType == null ? null : message.chatType.name());
            // Body is the parsed database JSON, so the server receives the same fields that
            // bodyToJson stores, including local paths.
            json.put("Body", new JSONObject(message.bodyToJson()));
            // putOpt leaves the key out when attributes are null.
            json.putOpt("Attributes", message.attributeJson);
            conn = (HttpURLConnection) new URL(chatServerUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(json.toString().getBytes(StandardCharsets.UTF_8));
            os.close();
            int code = conn.getResponseCode();
            // Only 200 counts as success; any other status becomes "http <code>".
            return code == HttpURLConnection.HTTP_OK ? null : "http " + code;
        } catch (Exception e) {
            // String.valueOf turns a null exception message into "null", so callers still get a
            // non-null error.
            return String.valueOf(e.getMessage());
        } finally {
            // Disconnects on success, on an error status and after an exception.
            if (conn != null) conn.disconnect();
        }
    }
}
