package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message settings, opened from the settings: a type's switch reads back as it was left when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class MsgManageActivityTest {

    @Test
    public void aSwitchTurnedOffOrOnReadsBackOnReopen() throws Exception {
        Activity settings = ProfileTab.tap(ProfileTab.open("player_one", "pass1234"), "设置");
        CheckBox system = systemSwitch(settings);
        assertTrue(system.isChecked());
        StandIn.tap(system);
        system = systemSwitch(settings);
        assertFalse(system.isChecked());
        StandIn.tap(system);
        assertTrue(systemSwitch(settings).isChecked());
    }

    /** The system messages' switch of the message settings, opened anew from the settings' words 消息管理. */
    private static CheckBox systemSwitch(Activity settings) throws Exception {
        return ProfileTab.tap(settings, "消息管理").findViewById(R.id.system_checkbox);
    }
}
