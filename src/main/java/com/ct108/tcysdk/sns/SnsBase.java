package com.ct108.tcysdk.sns;

import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.callback.ChatCallBack;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.database.ChatDatabase;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.model.ChatVoiceMessageBody;
import com.beldaro.chat.util.CtSnsVoiceRecorder;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.action.ActionReceiveMessages;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.ExtConversationInfo;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.hallcommonutils.utils.HallRequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The chat session of the signed-in user on the chat service: opening and closing it, sending
 * messages (listeners hear code 7 with "Message" and "Success"), receiving them (code 6 with
 * "NewMessage") and the conversations.
 */
public class SnsBase {
    private static final SnsBase instance = new SnsBase();
    private static final long RECEIVE_INTERVAL = 2000;
    /** Numbers the sessions, so that the receiving of a closed one stops. */
    private static volatile int session;

    /** The other version's instance form (SnsBase.getInstance().sendMessage...). */
    public static SnsBase getInstance() {
        return instance;
    }

    /** Opens the session for the signed-in user; listeners hear code 1. */
    public static void snsLogin() {
        BeldaRoManager.init(CtGlobalDataCenter.applicationContext, HallRequestUtils.getFriendUrl() + "/api/message/send");
        BeldaRoUser.setCurrentUserId(String.valueOf(GlobalData.UserBasicInfo.getUserID()));
        BeldaRoManager.setCurrentUser(BeldaRoUser.getCurrentUserId());
        GlobalData.issnslogined = true;
        receive(++session);
        TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.LOGIN_SUCCESS, "登陆成功", null);
    }

    /** Closes the session (isManual: the user signed out himself). */
    public static void logOut(boolean isManual) {
        session++;
        BeldaRoUser.setCurrentUserId(null);
        BeldaRoManager.setCurrentUser(null);
        GlobalData.issnslogined = false;
        GlobalData.islogined = false;
    }

    /**
     * While the session of that number is open and its user signed in, asks the chat server for the
     * user's new messages every RECEIVE_INTERVAL ms; listeners hear code 6 with each one ("NewMessage").
     */
    private static void receive(final int current) {
        // the messages are kept per user: once another account signed in, its own session asks for its messages
        if (!String.valueOf(GlobalData.UserBasicInfo.getUserID()).equals(BeldaRoUser.getCurrentUserId())) {
            return;
        }
        new ActionReceiveMessages().receive(new ActionReceiveMessages.Listener() {
            @Override
            public void onReceived(List<ChatMessage> messages, boolean refused) {
                for (ChatMessage message : messages) {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("NewMessage", message);
                    TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.NEW_MESSAGE, "新消息", data);
                }
                if (refused || current != session) {
                    return;
                }
                ThreadManager.getInstance().addScheduledTask(new Runnable() {
                    @Override
                    public void run() {
                        if (current == session) {
                            receive(current);
                        }
                    }
                }, RECEIVE_INTERVAL);
            }
        });
    }

    public static void sendMessage(final ChatMessage message) {
        sendMessage(message, null);
    }

    /** Stores and sends message from the user; listeners hear code 7, then callBack (may be null) the result. */
    public static void sendMessage(final ChatMessage message, final ChatCallBack callBack) {
        if (message.from == null) {
            message.from = BeldaRoUser.getCurrentUserId();
        }
        BeldaRoManager.sendMessage(message, new ChatCallBack() {
            @Override
            public void onSuccess() {
                sent(message, true, "发送成功");
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                sent(message, false, "发送失败");
                if (callBack != null) callBack.onError(code, desc);
            }

            @Override
            public void onProgress(int progress, String desc) {
                if (callBack != null) callBack.onProgress(progress, desc);
            }
        });
    }

    /**
     * Joins the chat room roomId: its messages are kept in the local conversation of that name.
     * Fails while the chat session is not open.
     */
    public static void joinChatRoom(String roomId, ChatCallBack callBack) {
        if (!GlobalData.issnslogined || roomId == null) {
            callBack.onError(-1, "not logged in");
            return;
        }
        BeldaRoManager.getConversation(roomId);
        callBack.onSuccess();
    }

    /** The conversation with a friend (or a room) of that id. */
    public static BeldaRoConversation getConversation(String name) {
        return BeldaRoManager.getConversation(name);
    }

    /** Downloads the attachment of the stored message msgId again; callBack hears the result. */
    public static void asyncFetchMessage(String msgId, ChatCallBack callBack) {
        List<ChatMessage> found = ChatDatabase.getInstance(BeldaRoManager.getAppContext())
                .query("msg_id = ?", new String[]{msgId}, 0, 1);
        if (found.isEmpty()) {
            callBack.onError(-1, "no message " + msgId);
            return;
        }
        ChatMessage message = found.get(0);
        message.setBodyDownLoadCallBack(callBack);
        message.downloadAttachment();
    }

    /** A text message from the user to friendId, sent at once. */
    public static ChatMessage sendTextMessage(String text, String friendId) {
        return sendTextMessage(text, friendId, ChatType.Chat, null);
    }

    public static ChatMessage sendTextMessage(String text, String friendId, ChatCallBack callBack) {
        return sendTextMessage(text, friendId, ChatType.Chat, callBack);
    }

    /** A text message to a friend or (ChatType.ChatRoom) to a room. */
    public static ChatMessage sendTextMessage(String text, String to, ChatType chatType, ChatCallBack callBack) {
        ChatMessage message = newMessage(Type.TXT, to, chatType);
        message.chatMessageBody = new ChatTextMessageBody(text);
        sendMessage(message, callBack);
        return message;
    }

    /** A picture (local file) to friendId. */
    public static ChatMessage sendImageMessage(String filePath, String friendId) {
        return sendImageMessage(filePath, friendId, ChatType.Chat, null);
    }

    public static ChatMessage sendImageMessage(String filePath, String friendId, ChatCallBack callBack) {
        return sendImageMessage(filePath, friendId, ChatType.Chat, callBack);
    }

    public static ChatMessage sendImageMessage(String filePath, String to, ChatType chatType, ChatCallBack callBack) {
        ChatMessage message = newMessage(Type.IMAGE, to, chatType);
        ChatImageMessageBody body = new ChatImageMessageBody();
        body.setLocalUrl(filePath);
        body.setThumbnailLocalPath(filePath);
        message.chatMessageBody = body;
        sendMessage(message, callBack);
        return message;
    }

    /** The recorder's last recording to friendId. */
    public static ChatMessage sendVoiceMessage(CtSnsVoiceRecorder recorder, String friendId) {
        return sendVoiceMessage(recorder, friendId, ChatType.Chat, null);
    }

    public static ChatMessage sendVoiceMessage(CtSnsVoiceRecorder recorder, String friendId, ChatCallBack callBack) {
        return sendVoiceMessage(recorder, friendId, ChatType.Chat, callBack);
    }

    public static ChatMessage sendVoiceMessage(CtSnsVoiceRecorder recorder, String to, ChatType chatType, ChatCallBack callBack) {
        ChatMessage message = newMessage(Type.VOICE, to, chatType);
        ChatVoiceMessageBody body = new ChatVoiceMessageBody();
        body.setLocalUrl(recorder.getVoiceFilePath());
        body.setLength(recorder.getVoiceLength());
        message.chatMessageBody = body;
        sendMessage(message, callBack);
        return message;
    }

    private static ChatMessage newMessage(Type type, String to, ChatType chatType) {
        ChatMessage message = ChatMessage.getInstance(true, type);
        message.from = BeldaRoUser.getCurrentUserId();
        message.to = to;
        message.chatType = chatType;
        return message;
    }

    /** The conversation that gathers the message types of info. */
    public static BeldaRoConversation getAdminConversation(ExtConversationInfo info) {
        return BeldaRoManager.getAdminConversation(info.getName(), info.getTypeIds());
    }

    /** Sends a message again after it failed. */
    public static void resendMessage(ChatMessage message) {
        sendMessage(message);
    }

    private static void sent(ChatMessage message, boolean success, String text) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("Message", message);
        data.put("Success", success);
        TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.MESSAGE_SENT, text, data);
    }

    /** The friend conversations and one conversation for each of the named message groups. */
    public static List<BeldaRoConversation> getAllConversation(List<ExtConversationInfo> infos) {
        List<BeldaRoConversation> list = new ArrayList<BeldaRoConversation>();
        for (BeldaRoConversation conversation : BeldaRoManager.getAllConversations()) {
            if (!conversation.isAdminConversation()) {
                list.add(conversation);
            }
        }
        if (infos != null) {
            for (ExtConversationInfo info : infos) {
                list.add(BeldaRoManager.getAdminConversation(info.getName(), info.getTypeIds()));
            }
        }
        return list;
    }
}
