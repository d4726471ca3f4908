package com.ct108.tcysdk.action;

import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the messages the chat server holds for the user (friends' messages and the servers'
 * typed ones); each is stored by the chat library before the listener hears of them.
 */
public class ActionReceiveMessages {

    public interface Listener {
        /** refused: the server turned the user away (not signed in), as opposed to no answer. */
        void onReceived(List<ChatMessage> messages, boolean refused);
    }

    public void receive(final Listener listener) {
        FriendRequest.post("api/message/receive", new JSONObject(), new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                List<ChatMessage> messages = new ArrayList<ChatMessage>();
                JSONArray data = success ? answer.optJSONArray("Data") : null;
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject json = data.optJSONObject(i);
                    if (json != null) {
                        messages.add(BeldaRoManager.receiveMessage(json));
                    }
                }
                listener.onReceived(messages, !success && answer != null);
            }
        });
    }
}
