/*
 * Sets a remark for friend 10002 on ModifyFriendNameActivity and checks the result the screen
 * returns. It then signs in again and waits for the friend server's next list. Last, it builds
 * FlowerFriendActivity and expects the remark, not the username extra, as the first row's nick
 * name. The listener is added before the second sign-in and removed after, so it hears only that
 * list.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** A remark set for a friend is the name that the next friend list from the server shows. */
@RunWith(RobolectricTestRunner.class)
public class ModifyFriendNameActivityTest {

    @Test
    public void remarkIsTheNameOfTheNextList() throws Exception {
        Home.signIn(Home.ONE);
        // Waits until the sign-in's friend list holds 10002, so the remark is set for an existing
        // friend.
        StandIn.waitFor(() -> ApiManager.getFriendApi().isMyFriend("10002"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyFriendNameActivity.class);
        intent.putExtra("friendid", "10002");
        intent.putExtra("username", "Player Two");
        ModifyFriendNameActivity remark = Robolectric.buildActivity(ModifyFriendNameActivity.class, intent).setup().get();
        ((TextView) remark.findViewById(R.id.et_username)).setText("Buddy");
        StandIn.tap(remark.findViewById(R.id.tv_finish));
        // The two asserts below read the result only after the screen has started to finish.
        StandIn.waitFor(remark::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        assertEquals("Buddy", shadowOf(remark).getResultIntent().getStringExtra("remark"));

        // the next list the friend server answers (listeners hear code 3 when it replaced the kept one)
        AtomicInteger lists = new AtomicInteger();
        TcysdkListener listener = (type, message, data) -> {
            if (type == TcysdkListenerWrapper.FRIEND_LIST_CHANGED) lists.incrementAndGet();
        };
        // Registered before signInAgain, so a list change raised during that sign-in cannot be
        // missed.
        TcysdkListenerWrapper.addListener(listener);
        Home.signInAgain(Home.ONE);
        StandIn.waitFor(() -> lists.get() > 0);
        // Removed once a change has been counted, so the listener does not outlive this test.
        TcysdkListenerWrapper.removeListener(listener);
        // Built only after the new list arrived, so its rows come from that list.
        FlowerFriendActivity friends = Robolectric.buildActivity(FlowerFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlowerFriendActivity.class)).setup().get();
        ListView list = friends.findViewById(R.id.lv_flowerfriend);
        // The row's name must be "Buddy", the typed remark, not "Player Two", the username extra
        // passed in.
        assertEquals("Buddy", Home.text(Home.shownRow(list, 0), R.id.tv_nick_name));
    }
}
