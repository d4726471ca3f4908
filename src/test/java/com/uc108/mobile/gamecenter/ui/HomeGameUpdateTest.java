package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.download.CtDownloadManager;
import com.uc108.gamecenter.commonutils.utils.ZipUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * A game installed in an older version than the catalogue's: its home row offers the update; the
 * update prompt's "update now" brings the incremental package that the update server names, and
 * the row then opens the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGameUpdateTest {

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
    }
    private static final String PKG = "com.standin.game.matchthree";

    @Test
    public void olderInstalledGameIsUpdatedFromItsHomeRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        CtDownloadManager.getInstance().cancelDownload(PKG);
        StandIn.fresh();
        // The device holds version 2.0.0, unpacked where the hall keeps its games.
        File zip = new File(app.getCacheDir(), "matchthree.zip");
        try (InputStream in = new URL("http://appdloss.files.example/games/" + PKG + "/2.0.0.zip").openStream()) {
            Files.write(zip.toPath(), in.readAllBytes());
        }
        ZipUtil.unZipFiles(zip.getPath(), BusinessUtils.getUpdateDirectory(app) + "matchthree/");
        GameCacheManager.getInstance().initInstallCocos2dxGame();

        ListView list = HomeGameDownloadTest.signedInHome().findViewById(R.id.home_list_v);
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list).findViewById(R.id.btn_update).isShown());
        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_update));
        HomeGameDownloadTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("升级提示", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());

        StandIn.tap(prompt.findViewById(R.id.btn_negative));
        HomeGameDownloadTest.waitFor(() -> HomeGameDownloadTest.row(list).findViewById(R.id.btn_open).isShown());
        assertEquals("2.1.0", GameCacheManager.getInstance().getInstallCoco2dxGame(PKG).versionName);
        assertTrue(new File(BusinessUtils.getUpdateDirectory(app), "matchthree/res/common.txt").isFile());
    }
}
