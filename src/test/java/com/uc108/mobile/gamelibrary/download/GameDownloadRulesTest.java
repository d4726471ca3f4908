/*
 * Runs whole game downloads against servers started by StandIn.fresh. Each test puts the game's
 * catalogue entry into GameCacheManager and starts the download by package name through
 * GameDownloadManager. It then polls the CtDownloadManager task until that task reaches success or
 * failure. Results are read from the installed-game record and the unpacked directory. The
 * expected MD5 is computed by fetching the same URL the download uses, so it matches whatever the
 * server sends.
 */
package com.uc108.mobile.gamelibrary.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;

import standin.Servers;

/**
 * The download stack under the game buttons (GameDownloadManager over com.ct108.download) against
 * the stand-in's file server: a runtime game's package is fetched, checked and unpacked where the
 * hall reads installed games; a package that is not there, or whose MD5 differs, leaves the game
 * uninstalled with the task failed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadRulesTest {
    private static final String PKG = "com.standin.game.matchthree";
    private static final String URL_NEWEST = "http://appdloss.files.example/games/" + PKG + ".zip";

    private Servers servers;

    @Before
    public void setUp() throws Exception {
        // Each test gets new servers; the update test later reads their request log.
        servers = StandIn.fresh();
        // Cancelled before as well as after, so each test starts with no task for this package.
        CtDownloadManager.getInstance().cancelDownload(PKG);
        GameCacheManager.getInstance().initInstallCocos2dxGame();
    }

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        CtDownloadManager.getInstance().cancelDownload(PKG);
        GameCacheManager.getInstance().removeInstallCocos2dxGame(PKG);
    }

    @Test
    public void runtimeGameIsDownloadedCheckedAndUnpacked() throws Exception {
        // The MD5 comes from the server's current bytes, so the download's check passes.
        GameCacheManager.getInstance().replaceAppCache(matchthree(URL_NEWEST, md5(URL_NEWEST)));

        GameDownloadManager.getInstance().startDownload(PKG);
        // status() returns 0 while no task exists, so the wait keeps polling until the task
        // appears and succeeds.
        StandIn.waitFor(() -> status() == DownloadTask.STATUS_SUCCESS);

        assertEquals("2.1.0", GameCacheManager.getInstance().getInstallCoco2dxGame(PKG).versionName);
        assertTrue(new File(gameDir(), "main.js").isFile());
        DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(PKG);
        assertFalse("the package file is removed once unpacked", new File(task.getDownloadSavePath()).exists());
    }

    @Test
    public void packageWhoseMd5DiffersIsNotInstalled() throws Exception {
        // A well-formed but wrong MD5 makes the check fail after the bytes arrive.
        GameCacheManager.getInstance().replaceAppCache(matchthree(URL_NEWEST, "0123456789abcdef0123456789abcdef"));
        GameDownloadManager.getInstance().startDownload(PKG);
        StandIn.waitFor(() -> status() == DownloadTask.STATUS_AFTER_FAILED);
        assertNull(GameCacheManager.getInstance().getInstallCoco2dxGame(PKG));
        // Neither an installed entry nor an unpacked directory is left behind.
        assertFalse(gameDir().exists());
    }

    /**
     * An installed version the server holds is brought up with the incremental package that its
     * update check names (UpdateWay 5): the files it leaves out stay from the installed version.
     */
    @Test
    public void installedGameIsUpdatedWithTheIncrementalPackage() throws Exception {
        // The older 2.0.0 package is installed first, from its own versioned URL.
        String old = "http://appdloss.files.example/games/" + PKG + "/2.0.0.zip";
        AppBean first = matchthree(old, md5(old));
        // The version is set to match the package, so the installed entry reads 2.0.0.
        first.gameVersion = "2.0.0";
        GameCacheManager.getInstance().replaceAppCache(first);
        GameDownloadManager.getInstance().startDownload(PKG);
        StandIn.waitFor(() -> status() == DownloadTask.STATUS_SUCCESS);
        assertEquals("2.0.0", GameCacheManager.getInstance().getInstallCoco2dxGame(PKG).versionName);

        // Pointing the cache entry at 2.1.0 turns the second startDownload into an update of the
        // installed game.
        GameCacheManager.getInstance().replaceAppCache(matchthree(URL_NEWEST, md5(URL_NEWEST)));
        GameDownloadManager.getInstance().startDownload(PKG);
        // Success alone may still be the status left from the first download, so the wait also
        // requires the installed version to read 2.1.0.
        StandIn.waitFor(() -> status() == DownloadTask.STATUS_SUCCESS && "2.1.0".equals(GameUtils.getGameVersionName(first)));


        // The log must show that the 2.0.0-to-2.1.0 incremental package was requested and answered
        // with 200.
        assertTrue(servers.log().stream().anyMatch(l -> l.contains("/2.0.0-2.1.0.zip -> 200")));
        assertEquals(5, CtDownloadManager.getInstance().findDownloadTaskById(PKG).getUpdateWay());
        assertTrue("kept from 2.0.0", new File(gameDir(), "res/common.txt").isFile());
    }

    private static File gameDir() {
        // The game is unpacked under the update directory, in a folder named matchthree, the same
        // word given as gameAbbreviation.
        return new File(BusinessUtils.getUpdateDirectory(RuntimeEnvironment.getApplication()), "matchthree");
    }

    private static int status() {
        DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(PKG);
        // 0 stands for "no task yet", a value that none of the waits accept.
        return task == null ? 0 : task.getStatus();
    }

    /** The game as the catalogue gives it. */
    static AppBean matchthree(String download, String md5) {
        AppBean bean = new AppBean();
        bean.gamePackageName = PKG;
        bean.gameAbbreviation = "matchthree";
        bean.gameName = "连连消";
        bean.appId = "1";
        bean.appType = 2;
        bean.gameVersion = "2.1.0";
        bean.tcyAppDownloadLink = download;
        bean.md5 = md5;
        bean.getClassicInfo().appIcon = "http://mobileimg.gamehall.example:5004/standin/icon_matchthree.png";
        return bean;
    }

    static String md5(String url) throws Exception {
        // Fetches the whole body from the same server the download uses.
        try (InputStream in = new URL(url).openStream()) {
            StringBuilder hex = new StringBuilder();
            // b & 0xff turns each byte into a value from 0 to 255, so a byte of -1 is printed as
            // ff, two lower-case hex digits per byte.
            for (byte b : MessageDigest.getInstance("MD5").digest(in.readAllBytes())) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        }
    }
}
