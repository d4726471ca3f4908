/*
 * Checks that PushJumpUtils.handleJump starts the activity named in a push's key-value map and
 * passes the map's values as extras. It also checks that nothing starts when the map names no
 * page. Started intents are read back from Robolectric's shadow of the application.
 */
package com.uc108.mobile.gamecenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A clicked push opens the screen it names, carrying its values; a push without a target opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class PushJumpUtilsTest {
    private static final String PAGE = "com.uc108.mobile.gamecenter.ui.MessageCenterActivity";

    @Test
    public void pagePushOpensTheNamedScreenWithItsValues() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> info = new HashMap<>();
        // openType 2 together with a page class name is the case that opens a screen.
        info.put("openType", "2");
        info.put("openPageNameAndroid", PAGE);
        info.put("msgId", "42");

        PushJumpUtils.handleJump(app, info, true);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("msgId"));
        // The activity is started from the application context, not from an activity, so the
        // intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pushWithoutATargetOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> info = new HashMap<>();
        // Both calls reuse the one map: first openType 1, then openType 2 with no page name, and
        // neither may start anything.
        info.put("openType", "1");
        PushJumpUtils.handleJump(app, info, true);
        info.put("openType", "2");
        PushJumpUtils.handleJump(app, info, true);
        // A null result means that neither call started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
