package com.beldaro.chat;

import android.content.Context;

import com.beldaro.chat.callback.ChatCallBack;
import com.beldaro.chat.ctchatenum.Direct;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.database.ChatDatabase;
import com.beldaro.chat.model.ChatMessage;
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
 * 聊天入口：会话的取得、消息保存，以及通过聊天服务器发送消息
 */
public class BeldaRoManager {
    /** 管家类会话（按typeId归类），会话名到会话 */
    public static final Map<String, BeldaRoConversation> userDefineConversationMap = new ConcurrentHashMap<>();
    private static final Map<String, BeldaRoConversation> conversationMap = new ConcurrentHashMap<>();
    private static Context context;
    private static String chatServerUrl;

    public static void init(Context ctx, String serverUrl) {
        context = ctx.getApplicationContext();
        chatServerUrl = serverUrl;
    }

    public static Context getAppContext() {
        return context != null ? context : CtGlobalDataCenter.applicationContext;
    }

    /**
     * 好友会话，会话名为好友id
     */
    public static BeldaRoConversation getConversation(String name) {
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
    public static BeldaRoConversation getAdminConversation(String name, int[] typeIds) {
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
        if (message.typeId == 0 && typeIds != null && typeIds.length > 0) {
            message.typeId = typeIds[0];
        }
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
        String name = message.direct == Direct.RECEIVE ? message.from : message.to;
        getConversation(name).addMessage(message);
    }

    /**
     * 保存消息并发给聊天服务器，结果更新消息状态后回调；没有聊天服务器时发送失败
     */
    public static void sendMessage(final ChatMessage message, final ChatCallBack callBack) {
        message.status = Status.INPROGRESS;
        saveMessage(message);
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String error = post(message);
                message.status = error == null ? Status.SUCCESS : Status.FAIL;
                saveMessage(message);
                if (callBack == null) return;
                if (error == null) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(-1, error);
                }
            }
        });
    }

    private static String post(ChatMessage message) {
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
            json.put("Body", new JSONObject(message.bodyToJson()));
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
            return code == HttpURLConnection.HTTP_OK ? null : "http " + code;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
