/*
 * Sets up the chat state by hand: it clears app data, logs in the social layer, starts the chat
 * manager and puts one friend, id 12345, into the global friend list. It then opens the chat
 * window for that friend. Typing "hello" and tapping send must store exactly one message in that
 * conversation. With no chat server the message ends with FAIL status, and the input field is
 * emptied.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.beldaro.chat.BeldaRoManager;
import com.beldaro.chat.ctchatenum.Status;
import com.beldaro.chat.database.ChatDatabase;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.sns.SnsBase;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The old chat window opens for a friend; a typed message is stored and, with no chat server, fails. */
@RunWith(RobolectricTestRunner.class)
public class OldChatTest {

    @Test
    public void typedMessageIsStoredAndFailsWithNoServer() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        StandIn.clearAppData(); // an earlier test's chat session ends as the program signs out
        SnsBase.snsLogin();
        BeldaRoManager.init(RuntimeEnvironment.getApplication(), null);
        FriendData friend = new FriendData();
        friend.FriendId = "12345";
        friend.FriendName = "friend";
        // The friend goes both into the global friend list and into the intent's friendData extra
        // below.
        GlobalData.friendlist = new ArrayList<>();
        GlobalData.friendlist.add(friend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("friendData", friend);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.inputEt)).setText("hello");
        StandIn.tap(activity.findViewById(R.id.sendBtn));

        // The send finishes off the main thread, so the database is polled every 20 ms for up to 5
        // s of real time until one FAIL message is stored. A timeout does not throw here; the
        // assertions below report it.
        List<ChatMessage> stored = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            stored = ChatDatabase.getInstance(activity).query("conversation = ?", new String[]{"12345"}, 0, 10);
            if (stored.size() == 1 && stored.get(0).status == Status.FAIL) {
                break;
            }
            Thread.sleep(20);
        }
        // Idling the main looper runs what the send posted there, so the check on the emptied
        // input sees that result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored.size());
        assertEquals(Status.FAIL, stored.get(0).status);
        assertEquals("hello", ((ChatTextMessageBody) stored.get(0).getMessageBody()).getMessage());
        assertEquals("", ((EditText) activity.findViewById(R.id.inputEt)).getText().toString());
    }
}
