package com.uc108.mobile.gamecenter.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push notification that the player clicks, broadcast to the app as the push SDK sends it, opens
 * the page that its custom content names: at once in the signed-in hall, else when the home starts
 * after the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HallPushReceiverTest {
    private static final String WEEKEND = "http://huodong.play.example/weekend";

    @Test
    public void aClickedNotificationOpensTheWebPageItNames() throws Exception {
        Home.signIn(Home.ONE);
        Application app = RuntimeEnvironment.getApplication();
        click(app, "{\"openType\":\"3\",\"openUrl\":\"" + WEEKEND + "\",\"openUrlTitle\":\"Weekend event\"}");

        Intent opened = webPageOpened(app);
        assertEquals(WEEKEND, opened.getStringExtra("webviewUrl"));
        assertEquals("Weekend event", opened.getStringExtra("toolBarName"));
    }

    @Test
    public void aNotificationClickedWhileSignedOutOpensItsPageWhenTheHomeStarts() throws Exception {
        StandIn.freshInstall();
        Application app = RuntimeEnvironment.getApplication();
        try {
            click(app, "{\"openType\":\"3\",\"openUrl\":\"" + WEEKEND + "\"}");
            assertNull(shadowOf(app).getNextStartedActivity());

            Home.signIn(Home.ONE);
            assertEquals(WEEKEND, webPageOpened(app).getStringExtra("webviewUrl"));
        } finally {
            // the home keeps the clicked push for its next start; the tests share one process
            HallHomeActivity.pushDumpInfo = null;
        }
    }

    /** The web page that was opened (the home opens other screens too). */
    private static Intent webPageOpened(Application app) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (EventWebActivity.class.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError("no web page opened");
    }

    /** The push SDK's broadcast of a clicked notification, sent to the app (its manifest registers the receiver). */
    private static void click(Application app, String customContent) {
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK, XGPushBaseReceiver.FEEDBACK_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "Weekend event")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "Open the weekend event")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
