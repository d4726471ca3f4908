/*
 * Builds the first-login screen, checks that its guide pager has three pages, and checks that one
 * back press shows the click-again toast without finishing the activity.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The first screen shows its guide pages, and the first back press only asks for a second one. */
@RunWith(RobolectricTestRunner.class)
public class OldUserFirstLoginTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
    }

    @Test
    public void firstBackPressOnlyWarns() {
        FirstLoginActivity activity = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        // Called directly, once. A single press must only warn, so isFinishing stays false.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
