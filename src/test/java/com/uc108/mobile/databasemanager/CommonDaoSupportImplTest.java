/*
 * Writes rows into the common database through replace, reads them back with findSingle and
 * findAll, and checks that a second replace for the same package name replaces the row instead of
 * adding one, that a missing row reads as null, and that a game's name, classic-mode icon and mode
 * support survive the round trip.
 */
package com.uc108.mobile.databasemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.gamelibrary.bean.AppLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hall's common database: games and launch counts are kept by package name. */
@RunWith(RobolectricTestRunner.class)
public class CommonDaoSupportImplTest {

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        // init needs the application context that was set just before.
        CommonDaoSupportImpl.getInstance().init();
    }

    @Test
    public void launchCountsReplaceByPackage() {
        AppLaunch launch = new AppLaunch();
        launch.packageName = "com.example.game";
        launch.launchTimes = 1;
        launch.launchTimemillis = 1000L;
        CommonDaoSupportImpl dao = CommonDaoSupportImpl.getInstance();
        // The same object is replaced twice with launchTimes 1 and then 2 under the same package
        // name.
        dao.replace("launch", launch);
        launch.launchTimes = 2;
        dao.replace("launch", launch);
        AppLaunch read = dao.findSingle(AppLaunch.class, "launch", "packagename=?", new String[]{"com.example.game"});
        assertEquals(2, read.launchTimes);
        // Only one row remains after the two replaces.
        assertEquals(1, dao.findAll(AppLaunch.class, "launch").size());
        // No matching row gives null, not an empty object.
        assertNull(dao.findSingle(AppLaunch.class, "launch", "packagename=?", new String[]{"other"}));
    }

    @Test
    public void gamesKeepTheirData() {
        AppBean game = new AppBean();
        game.gamePackageName = "com.example.poker";
        game.gameName = "Poker";
        // Classic mode must be enabled before getClassicInfo is used to set the icon.
        game.setSupportClassicMode();
        game.getClassicInfo().appIcon = "http://img/icon.png";
        CommonDaoSupportImpl.getInstance().replace("game_bean", game);
        AppBean read = CommonDaoSupportImpl.getInstance().findSingle(AppBean.class, "game_bean", "package_name =?",
                new String[]{"com.example.poker"});
        assertEquals("Poker", read.gameName);
        assertEquals("http://img/icon.png", read.getClassicInfo().appIcon);
        // Support for classic mode must also come back from the stored row.
        assertEquals(true, read.supportGameMode(GameMode.MODE_CLASSIC));
    }
}
