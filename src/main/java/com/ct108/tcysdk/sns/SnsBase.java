package com.ct108.tcysdk.sns;

import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.callback.ChatCallBack;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatImageMessageBody;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.beldaro.chat.model.ChatVoiceMessageBody;
import com.beldaro.chat.util.CtSnsVoiceRecorder;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.ExtConversationInfo;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.hallcommonutils.utils.HallRequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The chat session of the signed-in user on the chat service: opening and closing it, sending
 * messages (listeners hear code 7 with "Message" and "Success") and the conversations.
 */
public class SnsBase {

    /** Opens the session for the signed-in user; listeners hear code 1. */
    public static void snsLogin() {
        BeldaRoManager.init(CtGlobalDataCenter.applicationContext, HallRequestUtils.getFriendUrl() + "/api/message/send");
        BeldaRoUser.setCurrentUserId(String.valueOf(GlobalData.UserBasicInfo.getUserID()));
        GlobalData.issnslogined = true;
        TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.LOGIN_SUCCESS, "登陆成功", null);
    }

    /** Closes the session (isManual: the user signed out himself). */
    public static void logOut(boolean isManual) {
        BeldaRoUser.setCurrentUserId(null);
        GlobalData.issnslogined = false;
        GlobalData.islogined = false;
    }

    public static void sendMessage(final ChatMessage message) {
        BeldaRoManager.sendMessage(message, new ChatCallBack() {
            @Override
            public void onSuccess() {
                sent(message, true, "发送成功");
            }

            @Override
            public void onError(int code, String desc) {
                sent(message, false, "发送失败");
            }

            @Override
            public void onProgress(int progress, String desc) {
            }
        });
    }

    /** A text message from the user to friendId, sent at once. */
    public static ChatMessage sendTextMessage(String text, String friendId) {
        ChatMessage message = newMessage(Type.TXT, friendId);
        message.chatMessageBody = new ChatTextMessageBody(text);
        sendMessage(message);
        return message;
    }

    /** A picture (local file) to friendId. */
    public static ChatMessage sendImageMessage(String filePath, String friendId) {
        ChatMessage message = newMessage(Type.IMAGE, friendId);
        ChatImageMessageBody body = new ChatImageMessageBody();
        body.setLocalUrl(filePath);
        body.setThumbnailLocalPath(filePath);
        message.chatMessageBody = body;
        sendMessage(message);
        return message;
    }

    /** The recorder's last recording to friendId. */
    public static ChatMessage sendVoiceMessage(CtSnsVoiceRecorder recorder, String friendId) {
        ChatMessage message = newMessage(Type.VOICE, friendId);
        ChatVoiceMessageBody body = new ChatVoiceMessageBody();
        body.setLocalUrl(recorder.getVoiceFilePath());
        body.setLength(recorder.getVoiceLength());
        message.chatMessageBody = body;
        sendMessage(message);
        return message;
    }

    private static ChatMessage newMessage(Type type, String friendId) {
        ChatMessage message = ChatMessage.getInstance(true, type);
        message.from = BeldaRoUser.getCurrentUserId();
        message.to = friendId;
        message.chatType = ChatType.Chat;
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
