package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The built-in games screen (the settings' "load built-in" entry, shown in test builds): it lists
 * the game archives copied into the app's files folder; tapping one unpacks it into the games
 * folder, where the hall finds it installed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadBuildinZipTest {

    @Test
    public void copiedArchiveIsListedAndUnpackedAsAnInstalledGame() throws Exception {
        StandIn.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // The archive as the file server holds it, copied onto the device under the game's code.
        try (InputStream in = new URL("http://appdloss.files.example/games/com.standin.game.matchthree/2.0.0.zip").openStream()) {
            Files.write(new File(app.getExternalFilesDir(null), "matchthree.zip").toPath(), in.readAllBytes());
        }

        LoadBuildinZipActivity screen = Robolectric.buildActivity(LoadBuildinZipActivity.class,
                new Intent(app, LoadBuildinZipActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        assertEquals(1, list.getChildCount());
        assertEquals("matchthree", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        StandIn.tap(list.getChildAt(0).findViewById(R.id.parent));
        // the archive unpacks off the main thread; the person waits for its toast
        ProfileTab.waitFor(() -> "解压完成".equals(ShadowToast.getTextOfLatestToast()));
        GameCacheManager.getInstance().initInstallCocos2dxGame();
        assertEquals("2.0.0", GameCacheManager.getInstance().getInstallCoco2dxGame("com.standin.game.matchthree").versionName);
    }

    /** The installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        GameCacheManager.getInstance().removeInstallCocos2dxGame("com.standin.game.matchthree");
    }
}
