/*
 * Builds a bare activity, starts the chat manager with it and lets a ChatView join a room, then
 * types and sends text through the view's own input and send button. The message must appear in
 * the list adapter at once, later turn FAIL because nothing answers, show the resend icon, and be
 * stored in ChatDatabase under the room id as a chat-room text message.
 */
package com.ct108.socialGameChatSdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.database.ChatDatabase;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.ct108.socialGameChatSdk.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** A chat room message typed and sent from the view: no chat server answers, so it fails. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {

    @Test
    public void sentMessageIsStoredAndShownAsFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the activity an empty root layout before ChatView.init runs.
        activity.setContentView(new FrameLayout(activity));
        BeldaRoManager.init(activity, null);
        ChatView chatView = new ChatView();
        chatView.init(activity);
        chatView.onBeginJoinChatRoom("room1", new HashMap<String, String>());

        ((EditText) chatView.findViewById(R.id.input)).setText("hello");
        StandIn.tap(chatView.findViewById(R.id.send));

        ListView listView = (ListView) chatView.findViewById(R.id.listview);
        ListAdapter adapter = listView.getAdapter();
        // The sent message is in the adapter right after the tap, before its final status is
        // known.
        assertEquals(1, adapter.getCount());
        ChatMessage shown = (ChatMessage) adapter.getItem(0);
        // The failure arrives later, so status is polled every 20 ms for up to 5 seconds; a
        // timeout falls through to the assertion below.
        long end = System.currentTimeMillis() + 5000;
        while (shown.status != Status.FAIL && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Runs any main-thread work posted by the failure before the row is built.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Status.FAIL, shown.status);
        View row = adapter.getView(0, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.resendIv).getVisibility());

        // Queried by conversation equal to the room id, so only this room's message counts.
        List<ChatMessage> stored = ChatDatabase.getInstance(activity)
                .query("conversation = ?", new String[]{"room1"}, 0, 10);
        assertEquals(1, stored.size());
        assertEquals(Status.FAIL, stored.get(0).status);
        assertEquals(ChatType.ChatRoom, stored.get(0).chatType);
        assertEquals("hello", ((ChatTextMessageBody) stored.get(0).getMessageBody()).getMessage());
    }
}
