/*
 * Sends GameNoticeReceiver "gameNotification" intents that carry a runtime code, and checks how
 * its shouldHandleNetworkPause flag follows the codes.
 */
package com.uc108.mobile.gamecenter.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** While a game is in front, the hall takes the mobile-network notice instead of its dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameNoticeReceiverTest {

    @Test
    public void takesTheNetworkNoticeOnlyWhileAGameIsInFront() {
        GameNoticeReceiver receiver = new GameNoticeReceiver();
        assertFalse(receiver.shouldHandleNetworkPause());

        // The same receiver instance keeps the flag between calls. Code 2 turns it on and code 3
        // turns it off.
        receiver.onReceive(RuntimeEnvironment.getApplication(), notice(2));
        assertTrue(receiver.shouldHandleNetworkPause());

        receiver.onReceive(RuntimeEnvironment.getApplication(), notice(3));
        assertFalse(receiver.shouldHandleNetworkPause());
    }

    private static Intent notice(int runtimeCode) {
        // Builds the broadcast with the "gameNotification" action and puts the code under the
        // mcruntime_code extra.
        return new Intent("gameNotification").putExtra("mcruntime_code", runtimeCode);
    }
}
