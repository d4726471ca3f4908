/*
 * Checks Countdown instances fetched by an integer from Countdown.get: started with a phone number
 * and a length in seconds, each reports remaining seconds to its listener on the main looper and
 * then finishes. The second test starts the login countdown directly, then shows SmsCodeSender
 * refusing to send to that phone while it runs, passing back the remaining time.
 */
package com.ct108.sdk.identity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The wait between SMS codes: it ticks each second, and a new code for that phone waits for it. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void ticksThenEnds() {
        final StringBuilder log = new StringBuilder();
        // The other test fetches its countdown with SmsCodeSender.TYPE_LOGIN instead.
        Countdown countdown = Countdown.get(901);
        countdown.setOnCountDownListener(new OnCountdownListener() {
            @Override
            public void onCount(int seconds, String remainText) {
                log.append(seconds).append(',');
            }

            @Override
            public void onCountDownFinished() {
                log.append("done");
            }
        });
        countdown.start("13800000000", 3);
        assertFalse(countdown.isOverTime());
        // isChangeOperator compares against the phone given to start: the same number gives false,
        // another gives true.
        assertFalse(countdown.isChangeOperator("13800000000"));
        assertTrue(countdown.isChangeOperator("13900000000"));
        // Ticks run only when the main looper is advanced; 3 seconds of idle time fire 3, 2, 1 and
        // then the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(countdown.isOverTime());
        assertEquals("3,2,1,done", log.toString());
    }

    @Test
    public void senderWaitsForRunningCountdown() {
        // Started for 60 seconds and never advanced, so it is still running when the sender
        // checks.
        Countdown.get(SmsCodeSender.TYPE_LOGIN).start("13800000001", 60);
        final StringBuilder log = new StringBuilder();
        // The null argument goes unused on this path, since the send stops before any request.
        SmsCodeSender sender = new SmsCodeSender(null);
        sender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onBerforSendSms() {
                log.append("before;");
            }

            @Override
            public void onRequestStartSendSms() {
                log.append("request;");
            }

            @Override
            public void onSendSmsCodeCompleted(boolean success, String message, int time) {
                log.append(success).append(' ').append(time);
            }
        });
        sender.SendMobileSmsCode("13800000001");
        // onBerforSendSms runs, onRequestStartSendSms never does, and the failure carries the
        // countdown's 60 seconds.
        assertEquals("before;false 60", log.toString());
    }
}
