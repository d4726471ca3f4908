package com.uc108.mobile.gamecenter.friendmodule.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ct108.tcysdk.data.GlobalData;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.ChatActivity;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Servers;

/**
 * The friend tab's message page: the conversations that the chat session received, each with its
 * unread count, and the tab's red dot while any is unread; a chat read clears its count, marking
 * all read clears the dot. After a sign-out, the next account's page holds its own conversations
 * and friends only.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    @After
    public void closeScreens() {
        Home.closeScreens();
    }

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
        ProfileTab.press(home.findViewById(R.id.wipe_msg_iv));
        assertEquals(View.GONE, home.findViewById(R.id.smallRedDotMsgIv).getVisibility());
    }

    @Test
    public void afterASignOutTheNextAccountsRowsAreItsOwn() throws Exception {
        Servers servers = Home.signIn(Home.ONE);
        ChatActivity chat = Home.open(Home.friendTab("Player Two"), "Player Two", ChatActivity.class);
        ((EditText) chat.findViewById(R.id.inputEt)).setText("hello two");
        StandIn.tap(chat.findViewById(R.id.sendBtn));
        StandIn.waitFor(() -> servers.log().stream().anyMatch(l -> l.contains("/api/message/send -> 200")));
        signOut(Home.home.get());

        Home.signInAgain(Home.TWO);
        RecyclerView list = Home.friendTab("Player One");
        assertEquals("hello two", Home.text(Home.rowNamed(list, "Player One"), R.id.message));
        List<String> names = new ArrayList<>();
        for (View row; (row = Home.row(list, names.size())) != null; ) names.add(Home.text(row, R.id.name));
        assertEquals(Arrays.asList("Player One", "陌生人私信"), names);
    }

    /** Signs out as a person does: the me tab's settings, switch account, its exit button, confirmed. */
    private static void signOut(HallHomeActivity home) throws Exception {
        StandIn.tap(home.findViewById(com.uc108.mobile.gamecenter.R.id.btn_profile));
        ProfileTab.waitFor(() -> ProfileTab.reveal(home.getWindow().getDecorView(), "设置") != null);
        Activity settings = ProfileTab.tap(home, "设置");
        StandIn.tap(settings.findViewById(com.uc108.mobile.gamecenter.profilemodule.R.id.btn_switchAccount));
        Activity accounts = ProfileTab.next();
        RecyclerView list = accounts.findViewById(com.uc108.mobile.gamecenter.accountmodule.R.id.accountRecyclerView);
        StandIn.tap(Home.shownRow(list, list.getAdapter().getItemCount() - 1).findViewById(com.uc108.mobile.gamecenter.accountmodule.R.id.exitButton));
        ProfileTab.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(com.uc108.mobile.gamecenter.R.id.btn_positive));
        ProfileTab.waitFor(() -> !GlobalData.issnslogined);
    }
}
