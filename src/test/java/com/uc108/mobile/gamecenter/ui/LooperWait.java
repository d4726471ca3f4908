package com.uc108.mobile.gamecenter.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Runs the main looper until a condition holds (requests fail on background threads), for up to 15 s. */
final class LooperWait {
    interface Condition {
        boolean met();
    }

    private LooperWait() {
    }

    static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
