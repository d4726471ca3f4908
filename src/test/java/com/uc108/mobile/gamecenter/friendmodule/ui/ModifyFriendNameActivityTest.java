package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.ui.LooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Servers;

/** A remark set for a friend is the name that the next friend list from the server shows. */
@RunWith(RobolectricTestRunner.class)
public class ModifyFriendNameActivityTest {

    @Test
    public void remarkIsTheNameOfTheNextList() throws Exception {
        Servers servers = StandIn.fresh();
        ScratchSignIn.as(servers, 10001);
        ApiManager.getFriendApi().friendLogin();
        LooperWait.waitFor(() -> ApiManager.getFriendApi().isMyFriend("10002"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyFriendNameActivity.class);
        intent.putExtra("friendid", "10002");
        intent.putExtra("username", "Player Two");
        ModifyFriendNameActivity remark = Robolectric.buildActivity(ModifyFriendNameActivity.class, intent).setup().get();
        ((TextView) remark.findViewById(R.id.et_username)).setText("Buddy");
        remark.findViewById(R.id.tv_finish).performClick();
        LooperWait.waitFor(remark::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        assertEquals("Buddy", shadowOf(remark).getResultIntent().getStringExtra("remark"));

        // the next list: the one the friend server answers (a new list object, past the kept one)
        ApiManager.getFriendApi().friendLogin();
        List<FriendData> kept = GlobalData.friendlist;
        LooperWait.waitFor(() -> GlobalData.friendlist != kept);
        FlowerFriendActivity friends = Robolectric.buildActivity(FlowerFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlowerFriendActivity.class)).setup().get();
        ListView list = friends.findViewById(R.id.lv_flowerfriend);
        assertEquals("Buddy", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
