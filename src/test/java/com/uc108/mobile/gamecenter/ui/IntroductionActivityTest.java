package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.accountmodule.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The introduction screen (nothing in the program opens it; opened with the intent its code reads):
 * its guide page's picture, and where entering leads: the home, or the sign-in screen with the
 * message of a failed sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Test
    public void showsTheGuidePictureAndEnteringOpensTheHome() {
        IntroductionActivity intro = open(null);
        ViewPager pager = intro.findViewById(R.id.pager);
        ImageView picture = pager.getChildAt(0).findViewById(R.id.introduction_iv);
        assertEquals(R.drawable.guide_1, shadowOf(picture.getDrawable()).getCreatedFromResId());

        StandIn.tap(intro.findViewById(R.id.enter_iv));
        assertEquals(HallHomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void afterAFailedSignInEnteringOpensTheSignInScreenWithItsMessage() {
        IntroductionActivity intro = open("登录失败");
        StandIn.tap(intro.findViewById(R.id.enter_iv));
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The screen moves its skip button on every layout, which asks for another layout: frames run
     * only as the main looper's clock moves on (one frame here), as on a device.
     */
    private static IntroductionActivity open(String loginFailToast) {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroductionActivity.class);
        if (loginFailToast != null) intent.putExtra("loginFailToast", loginFailToast);
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return intro;
    }
}
