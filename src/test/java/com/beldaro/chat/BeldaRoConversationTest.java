/*
 * Runs against a freshly initialised BeldaRoManager: messages are saved through the manager, then
 * read back either through its conversation objects or through new BeldaRoConversation instances
 * that load from the store.
 */
package com.beldaro.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Conversations keep their messages in the local store and count the unread ones. */
@RunWith(RobolectricTestRunner.class)
public class BeldaRoConversationTest {

    @Before
    public void init() {
        BeldaRoManager.init(RuntimeEnvironment.getApplication(), null);
    }

    private static ChatMessage received(String from, long time, String text) {
        ChatMessage msg = ChatMessage.getInstance(false, Type.TXT);
        msg.from = from;
        msg.to = "me";
        msg.msgTime = time;
        msg.chatMessageBody = new ChatTextMessageBody(text);
        return msg;
    }

    @Test
    public void unreadCountFollowsReceivedAndReadMessages() {
        // A nanoTime suffix gives each run its own conversation, so stored messages from elsewhere
        // cannot change the counts.
        String friend = "friend-" + System.nanoTime();
        BeldaRoManager.saveMessage(received(friend, 1000, "a"));
        BeldaRoManager.saveMessage(received(friend, 2000, "b"));
        BeldaRoManager.saveMessage(received(friend, 3000, "c"));
        ChatMessage sent = ChatMessage.getInstance(true, Type.TXT);
        sent.to = friend;
        sent.msgTime = 4000;
        BeldaRoManager.saveMessage(sent);

        BeldaRoConversation conversation = BeldaRoManager.getConversation(friend);
        // Only the three received messages count as unread; the sent one adds to the total of 4
        // only.
        assertEquals(3, conversation.getUnreadMsgCount());
        assertEquals(4, conversation.getMsgCount());

        conversation.setUnreadMsgCount(1);
        assertEquals(1, conversation.getUnreadMsgCount());
        // the newest received message stays unread
        List<ChatMessage> messages = new BeldaRoConversation(friend, null).getMessages();
        assertFalse(messages.get(2).read);
        assertTrue(messages.get(0).read);

        conversation.markAllMessagesAsRead();
        assertEquals(0, conversation.getUnreadMsgCount());
    }

    @Test
    public void adminMessagesGoToTheConversationOfTheirType() {
        String name = "feedback-" + System.nanoTime();
        int typeId = (int) (System.nanoTime() % 100000) + 200000;
        // The conversation is fetched before the message arrives, so the unread count of 1 shows
        // that the add reached this same object.
        BeldaRoConversation feedback = BeldaRoManager.getAdminConversation(name, new int[]{typeId});
        ChatMessage answer = received("admin", 5000, "answer");
        BeldaRoManager.addNewMessagetoAdminConversation(answer, new int[]{typeId});
        // Adding stamps the message with the type it was routed to.
        assertEquals(typeId, answer.typeId);
        assertEquals(1, feedback.getUnreadMsgCount());
        // reloaded from the store
        assertEquals("answer", ((ChatTextMessageBody) new BeldaRoConversation(name, new int[]{typeId})
                .getLastMessage().chatMessageBody).getMessage());

        // Deleting by msgId empties the conversation again.
        feedback.deleteMessage(answer.msgId);
        assertEquals(0, feedback.getMsgCount());
    }
}
