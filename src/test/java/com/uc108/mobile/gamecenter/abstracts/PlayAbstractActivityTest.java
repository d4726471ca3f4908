package com.uc108.mobile.gamecenter.abstracts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which clipboard texts count as a room command (a 6 to 9 digit room number after the first #). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayAbstractActivityTest {
    private final PlayAbstractActivity activity = new PlayAbstractActivity();

    @Test
    public void roomCommandIsRecognised() {
        assertTrue(activity.isOurCopyText("【斗地主#123456#“快来玩”】"));
        assertTrue(activity.isOurCopyText("x#123456789#"));
    }

    @Test
    public void otherTextsAreNotRoomCommands() {
        assertFalse(activity.isOurCopyText(""));
        assertFalse(activity.isOurCopyText("x#12345#"));
        assertFalse(activity.isOurCopyText("x#1234567890#"));
        assertFalse(activity.isOurCopyText("x#12a456#"));
        assertFalse(activity.isOurCopyText("no command here"));
    }
}
