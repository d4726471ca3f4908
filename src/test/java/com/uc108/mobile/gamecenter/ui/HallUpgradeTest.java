package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ct108.download.CtDownloadManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.Servers;

/**
 * The hall's own upgrade: the home asks the update server, which offers a newer hall; "update"
 * downloads it from the file server and hands it to the installer. A forced update can't be
 * declined and shows its progress on the strong-update screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HallUpgradeTest {

    /** The download tasks live as long as the process, which the tests share: none is left over. */
    @After
    public void tearDown() {
        CtDownloadManager.getInstance().cancelDownload(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void homeOffersTheNewerHallAndInstallsIt() throws Exception {
        Dialog prompt = homeWithUpdatePrompt(StandIn.signIn("player_one", "pass1234"));
        assertEquals("发现新版本 7.6.0", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());

        StandIn.tap(prompt.findViewById(R.id.btn_positive));
        Intent install = waitForInstaller();
        assertTrue(install.getDataString().endsWith(".apk"));
    }

    @Test
    public void forcedUpdateShowsItsProgressScreen() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        hall(servers).put("State", 2);
        Dialog prompt = homeWithUpdatePrompt(servers);
        assertFalse(prompt.findViewById(R.id.btn_negative).isShown());

        StandIn.tap(prompt.findViewById(R.id.btn_positive));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StrongUpdateActivity.class.getName(), next.getComponent().getClassName());
        Activity progress = StandIn.start(next);
        waitForInstaller();
        StandIn.waitFor(() -> "100%".equals(((TextView) progress.findViewById(R.id.tv_percent)).getText().toString()));
    }

    /** The home of the hall (the manifest's version, one behind the stand-in's), once its update check has answered. */
    private static Dialog homeWithUpdatePrompt(Servers servers) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HallHomeActivity.class, new Intent(app, HallHomeActivity.class)).setup();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText()).startsWith("发现新版本"));
        return ShadowDialog.getLatestDialog();
    }

    private static Intent waitForInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        StandIn.waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> hall(Servers servers) {
        Map<String, Object> files = servers.store.section("files");
        return (Map<String, Object>) files.get("hall");
    }
}
