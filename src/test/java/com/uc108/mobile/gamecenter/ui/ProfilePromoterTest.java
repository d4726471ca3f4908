package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The promoter (DT) screens of the older profile tab: binding a promoter opens the promoter award
 * page for the account, once; a second binding is refused; the new-user reward notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePromoterTest {

    @Test
    public void boundPromoterOpensTheAwardPageOnce() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        ActivityNavigator.showPromoterActivity(hall); // the older profile tab's row; nothing hosts that tab (README)
        Activity promoter = ProfileTab.next();
        ((EditText) promoter.findViewById(R.id.et_username)).setText("10002");
        ProfileTab.press(promoter.findViewById(R.id.btn_save));
        ProfileTab.waitFor(() -> promoter.getString(R.string.bind_success).equals(ProfileTab.text(promoter, R.id.tv_error))); // the answer reached the screen: its locating has begun
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // no location fix comes: the locating gives up
        Activity award = ProfileTab.next();
        assertEquals(DtDrawAwardActivity.class, award.getClass());
        assertEquals("http://proappsvc.hub.example/drawaward?userId=10001",
                shadowOf((WebView) award.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(10002L, ProfileTab.record(10001, "Superior"));

        ActivityNavigator.showPromoterActivity(hall);
        Activity again = ProfileTab.next();
        ((EditText) again.findViewById(R.id.et_username)).setText("10003");
        ProfileTab.press(again.findViewById(R.id.btn_save));
        ProfileTab.waitFor(() -> "该用户已绑定推广号，不能再修改[-3]".equals(ProfileTab.text(again, R.id.tv_error)));
        assertEquals(10002L, ProfileTab.record(10001, "Superior"));
    }

    @Test
    public void rewardNoticeShowsTheReward() throws Exception {
        Activity hall = ProfileTab.open("player_one", "pass1234");
        DtRewardActivity.showDtRewardActivity(hall); // the older profile tab's row, shown once the DT service granted it
        Activity reward = ProfileTab.next();
        assertEquals("恭喜您获得新用户奖励", ProfileTab.text(reward, R.id.tv_hint));
    }
}
