package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.constants.GameBroadcastConstants;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * An installed game asks the hall for its update (the update-url broadcast): the hall's receiver
 * starts the update-url service, which reads the game's entry from the catalogue; a newer version
 * that the catalogue now names reaches the open game page and the home, which both listen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameUpdateUrlTest {
    private static final String PKG = "com.standin.game.cardduel";

    private AppBean catalogued;

    /** The installed games and the cached catalogue live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        if (catalogued != null) GameCacheManager.getInstance().replaceAppCache(catalogued);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(PKG);
        GameCacheManager.getInstance().removeInstallApkGame(PKG);
    }

    /** The device holds the game's version 1.0.0, and the game cache knows it as installed. */
    private void installOldVersion(Application app) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        installed.versionName = "1.0.0";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(installed);
        GameCacheManager.getInstance().initInsallApkGame();
        catalogued = HomeStart.cachedGame(PKG);
    }

    /** The game asks for its update: the service that the broadcast starts. */
    private static Intent askForUpdate(Application app) {
        app.sendBroadcast(new Intent(GameBroadcastConstants.GAME_UPDATEURL_BROADCAST).putExtra("gamePackageName", PKG));
        HomeStart.idle(100);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !GameUpdateUrlReqService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void aGamesUpdateRequestBringsTheCataloguesNewVersionToItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HallHomeActivity home = HomeStart.signedInHome();
        installOldVersion(app);
        GameDetailLauncher.openGameDetail(home, catalogued);
        GameDetailActivity detail = HomeStart.next();
        HomeStart.waitFor(() -> HomeStart.texts(detail.getWindow().getDecorView()).contains("版本：1.0.0"));

        // The catalogue now names 1.1.0; the game asks for its update.
        Map<String, Object> game = HomeStart.game(PKG);
        game.put("VersionNo", "1.1.0");
        Intent started = askForUpdate(app);
        Robolectric.buildService(GameUpdateUrlReqService.class, started).create().startCommand(0, 1);

        HomeStart.waitFor(() -> HomeStart.texts(detail.getWindow().getDecorView()).contains("版本：1.1.0"));
        assertEquals("1.1.0", HomeStart.cachedGame(PKG).gameVersion);
    }

    @Test
    public void theUpdateServiceStopsOnceItsCheckIsDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeStart.signedInHome();
        installOldVersion(app);

        Intent started = askForUpdate(app);
        GameUpdateUrlReqService service = Robolectric.buildService(GameUpdateUrlReqService.class, started).create().startCommand(0, 1).get();

        HomeStart.waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
