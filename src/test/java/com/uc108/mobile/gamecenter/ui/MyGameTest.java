package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.runtime.PlatformActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My games (the profile menu's entry) lists the game installed from the home and opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyGameTest {

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
    }

    @Test
    public void installedGameIsListedAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HallHomeActivity home = HomeGameDownloadTest.homeWithInstalledGame();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened
        }

        ProfileMenuHandler.getInstance().onMenuClick(home, "Fwdyx");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyGameActivity.class.getName(), next.getComponent().getClassName());
        ListView list = StandIn.start(next).findViewById(R.id.lv_all_game);
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list) != null);

        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_open));
        assertEquals(PlatformActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
