/*
 * Opens MyUserInfoActivity with two portraits in the imagesStr extra and checks that the reorder
 * hint row is visible. It then taps the row and checks that it hides and that ConfigManager's
 * isShowAvatarTips returns false afterwards.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The own info editor shows the reorder hint for two or more portraits until it is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class OldUserMyUserInfoTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
    }

    @Test
    public void dismissedReorderHintIsRemembered() {
        ArrayList<PortraitInfo> images = new ArrayList<>();
        images.add(new PortraitInfo("http://example.invalid/1.png", 1));
        images.add(new PortraitInfo("http://example.invalid/2.png", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUserInfoActivity.class);
        // The portraits travel as a Serializable ArrayList extra under imagesStr, the same key the
        // identify screen's test uses.
        intent.putExtra("imagesStr", images);
        MyUserInfoActivity activity = Robolectric.buildActivity(MyUserInfoActivity.class, intent).setup().get();
        View tips = activity.findViewById(R.id.rl_tips);
        // Visible straight after setup, with no looper idling needed.
        assertEquals(View.VISIBLE, tips.getVisibility());

        StandIn.tap(tips);
        assertEquals(View.GONE, tips.getVisibility());
        // Checking ConfigManager shows that the dismissal is stored beyond this view's visibility.
        assertFalse(ConfigManager.getInstance().isShowAvatarTips());
    }
}
