package com.uc108.mobile.gamecenter.friendmodule.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.ChatActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The friend tab's message page: the conversations that the chat session received, each with its
 * unread count, and the tab's red dot while any is unread; a chat read clears its count, marking
 * all read clears the dot.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    @Test
    public void receivedMessagesListWithUnreadCountsUntilRead() throws Exception {
        Home.signIn(Home.ONE);
        HallHomeActivity home = Home.home.get();
        RecyclerView list = Home.friendTab("Player Two");
        View chat = Home.rowNamed(list, "Player Two");
        assertEquals("See you tonight", Home.text(chat, R.id.message));
        assertEquals("1", Home.text(chat, R.id.vip_unread_msg_tv));
        assertEquals("Welcome to the game hall", Home.text(Home.rowNamed(list, "系统消息"), R.id.message));
        assertEquals(View.VISIBLE, home.findViewById(R.id.smallRedDotMsgIv).getVisibility());

        Home.open(list, "Player Two", ChatActivity.class);
        Home.home.pause().resume();
        StandIn.waitFor(() -> Home.rowNamed(list, "Player Two").findViewById(R.id.vip_unread_msg_tv).getVisibility() == View.GONE);
        // the system, activity and member messages are still unread: the dot stays until all are marked read
        assertEquals(View.VISIBLE, home.findViewById(R.id.smallRedDotMsgIv).getVisibility());
        home.findViewById(R.id.wipe_msg_iv).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.smallRedDotMsgIv).getVisibility());
    }
}
