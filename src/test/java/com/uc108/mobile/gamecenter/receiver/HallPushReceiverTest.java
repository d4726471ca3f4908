package com.uc108.mobile.gamecenter.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push notification that the player clicks, handed to the hall's push receiver as the push SDK
 * hands it, opens the page that its custom content names; one without an openType opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HallPushReceiverTest {
    private static final String WEEKEND = "http://huodong.play.example/weekend";

    @Test
    public void aClickedNotificationOpensTheWebPageItNames() throws Exception {
        Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        new HallPushReceiver().onReceive(app, clicked("{\"openType\":\"3\",\"openUrl\":\"" + WEEKEND + "\",\"openUrlTitle\":\"Weekend event\"}"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EventWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(WEEKEND, opened.getStringExtra("webviewUrl"));
        assertEquals("Weekend event", opened.getStringExtra("toolBarName"));
    }

    @Test
    public void aClickedNotificationWithoutAnOpenTypeOpensNothing() throws Exception {
        Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        new HallPushReceiver().onReceive(app, clicked("{\"openUrl\":\"" + WEEKEND + "\"}"));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(HallHomeActivity.pushDumpInfo);
    }

    private static Intent clicked(String customContent) {
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK, XGPushBaseReceiver.FEEDBACK_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "Weekend event")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "Open the weekend event")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
    }
}
