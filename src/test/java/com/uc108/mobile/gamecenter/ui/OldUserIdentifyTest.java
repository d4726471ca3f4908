/*
 * Opens IdentifyActivity through the open helper, passing a list of PortraitInfo as the imagesStr
 * extra. One test reads the sex label before and after storing sex 1 for the current user in
 * ConfigManager. The other passes two portraits, taps the drag hint, and checks that it hides and
 * that ConfigManager no longer reports it as shown.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ct108.sdk.identity.UserData;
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

/** The identify screen shows the stored sex, and the portrait drag hint once dismissed stays away. */
@RunWith(RobolectricTestRunner.class)
public class OldUserIdentifyTest {
    private String userId;

    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
        // Concatenating with an empty string turns the numeric id into the String key that
        // setUserSex is given below.
        userId = UserData.getInstance().getUserId() + "";
    }

    private IdentifyActivity open(ArrayList<PortraitInfo> images) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyActivity.class);
        // ArrayList is Serializable, so the list goes in as a Serializable extra.
        intent.putExtra("imagesStr", images);
        return Robolectric.buildActivity(IdentifyActivity.class, intent).setup().get();
    }

    @Test
    public void storedSexIsShown() {
        IdentifyActivity unset = open(new ArrayList<PortraitInfo>());
        // With no sex stored yet the label reads 未设置. This check must come before setUserSex in
        // the same test, which stores a value for this user id.
        assertEquals("未设置", ((TextView) unset.findViewById(R.id.tv_sex)).getText().toString());

        ConfigManager.getInstance().setUserSex(userId, 1);
        IdentifyActivity female = open(new ArrayList<PortraitInfo>());
        // Stored value 1 is shown as 女.
        assertEquals("女", ((TextView) female.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void dismissedDragHintIsRemembered() {
        ArrayList<PortraitInfo> images = new ArrayList<>();
        images.add(new PortraitInfo("http://example.invalid/1.png", 1));
        // With two portraits the hint row is expected to be visible.
        images.add(new PortraitInfo("http://example.invalid/2.png", 1));
        IdentifyActivity activity = open(images);
        View tips = activity.findViewById(R.id.rl_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());

        StandIn.tap(tips);
        assertEquals(View.GONE, tips.getVisibility());
        // The dismissal is recorded in ConfigManager and not only on the view.
        assertFalse(ConfigManager.getInstance().isShowDragTip());
    }
}
