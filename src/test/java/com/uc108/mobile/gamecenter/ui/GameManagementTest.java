package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Game management from the home's entry: the game downloaded from its home button is listed as
 * installed; in edit mode its uninstall button removes the game's files and the row.
 */
@RunWith(RobolectricTestRunner.class)
public class GameManagementTest {

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
    }

    @Test
    public void installedGameIsListedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HallHomeActivity home = HomeGameDownloadTest.homeWithInstalledGame();

        StandIn.tap(home.findViewById(R.id.game_manage_rl));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameManagementActivity.class.getName(), next.getComponent().getClassName());
        GameManagementActivity management = (GameManagementActivity) StandIn.start(next);
        RecyclerView list = management.findViewById(R.id.lv_game_management);
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list) != null);

        StandIn.tap(management.findViewById(R.id.edit_mode_tv));
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list).findViewById(R.id.btn_uninstall).isShown());
        // the row shows its game as it is laid out, in edit mode too
        for (int text : new int[] {R.id.iv_icon, R.id.tv_name, R.id.tv_type_name, R.id.game_desc_tv, R.id.game_size_tv, R.id.play_num_tv}) {
            assertTrue(StandIn.inSight(HomeGameDownloadTest.row(list).findViewById(text)));
        }
        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_uninstall));

        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list) == null);
        assertNull(GameCacheManager.getInstance().getInstallCoco2dxGame("com.standin.game.matchthree"));
        assertFalse(new File(BusinessUtils.getUpdateDirectory(app), "matchthree").exists());
    }
}
