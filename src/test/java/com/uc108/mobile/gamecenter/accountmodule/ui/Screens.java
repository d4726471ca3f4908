package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.StandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The account screens' tests: the screens the program opens, its toasts, and the waits between SMS codes. */
final class Screens {
    private Screens() {
    }

    /** Waits until the program starts a screen of the class (others it starts meanwhile are passed by); returns its intent. */
    static Intent started(Class<? extends Activity> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> found = new AtomicReference<>();
        StandIn.waitFor(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** The screen of the class that the program starts, built and shown as Android would. */
    static Activity open(Class<? extends Activity> screen) throws Exception {
        return StandIn.start(started(screen));
    }

    /**
     * A tap on a row that the program guards against double taps (CommonUtilsInHall.isFastDouleClick:
     * a tap within 500 ms of the last guarded tap, by the wall clock, is dropped): the tests share
     * one process and run faster than a person taps, so the tap comes after that much time.
     */
    static void tapGuarded(View view) throws InterruptedException {
        Thread.sleep(600);
        StandIn.tap(view);
    }

    /** The SMS code that the stand-in sent to the number, once it has (the person reads their phone). */
    static String codeTo(String mobile) throws Exception {
        StandIn.waitFor(() -> StandIn.smsCodeTo(mobile) != null);
        return StandIn.smsCodeTo(mobile);
    }

    /** Waits for the program's toast with that text. */
    static void toast(String text) throws Exception {
        StandIn.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Lets the program's clock run past the wait after a sent SMS code: the waits are kept for the
     * process, which the tests share, and the next test may send a code of the same kind.
     */
    static void letCodeWaitsRunOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Countdown.DEFAULT_SECONDS + 1));
    }
}
