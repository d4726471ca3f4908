package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPlugin;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.runtime.PlatformActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Servers;

/** What a running game asks the hall through the plug-in SDK, answered from the hall's signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    /** The game id of the account SDK, which the hall's own sign-in set; the game's sign-in changes it for the process. */
    private Integer hallGameId;

    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
        GameUtils.setPluginGameState(0);
        if (hallGameId != null) CT108SDKManager.getInstance().getAppInfo().setGameId(hallGameId);
    }

    @Test
    public void theRunningGameSignsTheHallsAccountInForItsOwnGameId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Servers[] servers = new Servers[1];
        ListView list = HomeGameDownloadTest.homeWithInstalledGameOf("player_two", "pass5678", s -> servers[0] = s)
                .findViewById(R.id.home_list_v);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened
        }
        HomeGameDownloadTest.tapGuarded(HomeGameDownloadTest.row(list).findViewById(R.id.btn_open));
        PlatformActivity game = Robolectric.buildActivity(PlatformActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // the game registers its listener with the plug-in wrapper and asks to be signed in as game 3102
        hallGameId = CT108SDKManager.getInstance().getAppInfo().getGameId();
        List<String> heard = new ArrayList<>();
        TcyPluginWrapper.init(game, (code, msg, data) -> heard.add(code + " " + msg));
        AppProtocol.getInstance().login(3102, null);
        HomeGameDownloadTest.waitFor(() -> heard.contains("1 登录成功"));
        TcyPluginWrapper.onDestroy(game);

        // both the sign-in and the user centre tell the game: signed in
        assertEquals("[1 , 1 登录成功]", heard.toString());
        Map<String, Object> account = servers[0].store.accountByName("player_two");
        int userId = ((Number) account.get("UserID")).intValue();
        assertEquals(3102, CT108SDKManager.getInstance().getAppInfo().getGameId());
        assertEquals(userId, AppProtocol.getInstance().getUserId());
        assertEquals("player_two", AppProtocol.getInstance().getUserName());
        assertEquals(account, servers[0].store.accountByToken(AppProtocol.getInstance().getAccessToken()));
        assertEquals(userId, TcyPlugin.getInstance().getUserId());
        assertEquals("player_two", TcyPlugin.getInstance().getUserName());
    }
}
