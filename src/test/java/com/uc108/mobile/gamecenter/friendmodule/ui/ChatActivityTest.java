package com.uc108.mobile.gamecenter.friendmodule.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.tcysdk.data.GlobalData;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Servers;

/** A text that one account sends its friend reaches the friend's chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void textReachesTheFriendsChat() throws Exception {
        Servers servers = Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> FriendUtils.getFriendData("10002") != null);
        ChatActivity mine = open(app, "10002").get();
        ((EditText) mine.findViewById(R.id.inputEt)).setText("hello two");
        mine.findViewById(R.id.sendBtn).performClick();
        StandIn.waitFor(() -> servers.log().stream().anyMatch(l -> l.contains("/api/message/send -> 200")));

        Home.signInAgain(Home.TWO);
        StandIn.waitFor(() -> FriendUtils.getFriendData("10001") != null);
        ChatActivity theirs = open(app, "10001").get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) theirs.findViewById(R.id.ptrLv)).getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getCount() > 0 && "hello two".equals(lastText(list)));
    }

    private static String lastText(ListView list) {
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.chattext)).getText().toString();
    }

    private static ActivityController<ChatActivity> open(Application app, String friendId) {
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("friendData", FriendUtils.getFriendData(friendId));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }
}
