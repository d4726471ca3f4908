/*
 * Opens FeedbackActivity for signed-in account TWO, as opened from the app, and waits until its
 * list and the stored guest key are ready. It then checks the first question row, sends a message,
 * and waits for the desk's reply to become the last chat message.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.friend.FriendApi;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.Servers;

/** The service desk: its questions show, and a message left there is answered in the same chat. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void messageLeftIsAnsweredByTheDesk() throws Exception {
        Servers servers = Home.signIn(Home.TWO);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FeedbackActivity.class);
        // The fromid extra tells the screen that it was opened from the app.
        intent.putExtra("fromid", FriendApi.OPEN_FEEDBACKACTIVITY_FROM_APP);
        FeedbackActivity desk = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) desk.findViewById(R.id.ptrLv)).getRefreshableView();
        // Waits until the adapter is set and FriendConfigUtils holds a guest key for 10002 other
        // than -1.
        StandIn.waitFor(() -> list.getAdapter() != null && FriendConfigUtils.getInstance().getKeyFeedbackGuestKey("10002") != -1);
        // Header views come first in the list, so the first question row sits at
        // getHeaderViewsCount().
        assertEquals("Account", Home.text(Home.shownRow(list, list.getHeaderViewsCount()), R.id.tv_answertype));

        ((EditText) desk.findViewById(R.id.inputEt)).setText("The game will not start");
        StandIn.tap(desk.findViewById(R.id.sendBtn));
        // Moves the main looper's clock forward 200 ms, so tasks posted with a delay up to then
        // run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String reply = "Thank you, the service desk has your message.";
        StandIn.waitFor(() -> reply.equals(lastText(list.getAdapter())));
    }

    private static String lastText(ListAdapter adapter) {
        ChatMessage last = (ChatMessage) adapter.getItem(adapter.getCount() - 1);
        // A last message that is not text gives null, so the wait keeps polling until the text
        // reply arrives.
        return last.chatMessageBody instanceof ChatTextMessageBody ? ((ChatTextMessageBody) last.chatMessageBody).getMessage() : null;
    }
}
