/*
 * Builds two screens with Robolectric, taps a view on each, and reads the result from the
 * activity's shadow: the intent it started together with its extra, or whether it is finishing.
 * Each test builds its own activity with setup(), so the screen has been created, started and
 * resumed before the tap and no state passes between the two tests through the activity.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UserNameLoginActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.GiveHappyCoinStep1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a real view reaches the handler that its layout names with android:onClick, one screen a handler name. */
@RunWith(RobolectricTestRunner.class)
public class LayoutClickHandlersTest {
    @Before
    public void setUp() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        StandIn.fresh();
    }

    @Test
    public void forgotPasswordTapOpensPasswordRecoveryWithTheTypedName() {
        UserNameLoginActivity activity = Robolectric.buildActivity(UserNameLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserNameLoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.usernameEt)).setText("player_one");

        // The name is typed before the tap so the handler can read it from the field and hand it
        // on. The started intent must carry exactly "player_one" under FindPwdActivity.USERNAME.
        StandIn.tap(activity.findViewById(R.id.forgetPasswordTv));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("player_one", next.getStringExtra(FindPwdActivity.USERNAME));
    }

    @Test
    public void backTapLeavesTheGiveCoinScreen() {
        GiveHappyCoinStep1Activity activity = Robolectric.buildActivity(GiveHappyCoinStep1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiveHappyCoinStep1Activity.class)).setup().get();

        StandIn.tap(activity.findViewById(R.id.ibtn_back));

        // finish() only marks the activity as finishing, and that mark is the back handler's
        // effect that can be seen straight after the tap.
        assertTrue(activity.isFinishing());
    }
}
