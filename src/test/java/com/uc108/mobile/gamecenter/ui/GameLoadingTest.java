package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A game launched through its loading screens, against the stand-in's rooms and replays: the
 * code dialog of the game bills enters the room that the player sits in, or plays the replay of
 * the code; a game asks the hall to enter its room (DWCGameLoadingActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoadingTest {

    /** The download tasks and installed games live as long as the process, which the tests share. */
    @After
    public void tearDown() {
        HomeGameDownloadTest.forgetTheGame();
    }

    @Test
    public void theCodeDialogEntersThePlayersRoomThroughTheLoadingScreenOfTheRoomsOrientation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // player_one sits in room 512001 of 连连消, installed from its home button
        HomeGameDownloadTest.homeWithInstalledGame();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home opened
        }
        Intent loading = codeDialog("123456");
        // the room's game is shown across (AdaptiveScreen 1), with the room's loading picture
        assertEquals(NewGameLoadingActivityH.class.getName(), loading.getComponent().getClassName());
        ActivityController<NewGameLoadingActivityH> controller = Robolectric.buildActivity(NewGameLoadingActivityH.class, loading).setup();
        Activity screen = controller.get();
        assertTrue(((CtSimpleDraweView) screen.findViewById(R.id.img_bg)).lastSetPicture.endsWith("/launch/matchthree.png"));

        Intent game = next();
        assertEquals(com.uc108.mobile.runtime.PlatformActivityH.class.getName(), game.getComponent().getClassName());
        JSONObject room = new JSONObject(game.getStringExtra("content"));
        assertEquals("512001", room.getString("rkey"));
        assertEquals("matchthree", room.getString("abbr"));
        // the screen finished once the game started; Android then destroys it (its download receivers go)
        controller.pause().stop().destroy();
    }

    @Test
    public void theCodeDialogEntersThePlayersRoomAfterTheLoadingScreenFetchedTheRoomsGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // player_one sits in room 512001 of 连连消, which is not installed
        StandIn.signIn("player_one", "pass1234");
        storage(app);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens of the start and the sign-in
        }
        Intent loading = codeDialog("123456");
        assertEquals(NewGameLoadingActivityH.class.getName(), loading.getComponent().getClassName());
        ActivityController<NewGameLoadingActivityH> controller = Robolectric.buildActivity(NewGameLoadingActivityH.class, loading).setup();

        // the loading screen fetched the game, then enters the room in it
        Intent game = next();
        assertEquals(com.uc108.mobile.runtime.PlatformActivityH.class.getName(), game.getComponent().getClassName());
        assertEquals("512001", new JSONObject(game.getStringExtra("content")).getString("rkey"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theCodeDialogPlaysTheReplayOfTheCodeAfterTheLoadingScreenFetchedItAndTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // player_two sits in no room: the code is a replay's, of 连连消, a game that takes rooms (GamePlay 1,2)
        StandIn.signIn("player_two", "pass5678");
        storage(app);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens of the start and the sign-in
        }
        Intent loading = codeDialog("880001");
        assertEquals(NewGameLoadingActivityV.class.getName(), loading.getComponent().getClassName());
        StandIn.start(loading);
        // on mobile data the screen asks before it fetches the game; the person goes on
        HomeGameDownloadTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        StandIn.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        // the loading screen fetched the replay and the game it lacked, then starts the game on the replay
        Intent game = next();
        assertEquals(com.uc108.mobile.runtime.PlatformActivityV.class.getName(), game.getComponent().getClassName());
        JSONObject replay = new JSONObject(game.getStringExtra("content"));
        assertEquals("http://appdloss.files.example/replays/880001.rep", replay.getString("replayurl"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(replay.getString("replaylocalpath")).toPath()), "UTF-8")
                .startsWith("replay 880001: room 512001, round 1\nmove 1:"));
    }

    @Test
    public void aCodeOfNoRoomAndNoReplayAndAReplayOfAGameWithoutRoomsOpenNoLoadingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // player_two sits in no room; the replay 880002 is of 练习斗牌, which takes no rooms (GamePlay 1)
        StandIn.signIn("player_two", "pass5678");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens of the start and the sign-in
        }
        Activity bills = StandIn.start(new Intent(app, MyGameBillActivity.class));
        HomeGameDownloadTest.tapGuarded(bills.findViewById(R.id.igv_radio));
        Dialog dialog = ShadowDialog.getLatestDialog();

        submit(dialog, "000000");
        HomeGameDownloadTest.waitFor(() -> "录像码已过期或不存在".equals(ShadowToast.getTextOfLatestToast()));
        submit(dialog, "880002");
        HomeGameDownloadTest.waitFor(() -> "示例平台暂未支持该游戏开房模式，无法播放录像".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private static void submit(Dialog dialog, String code) throws Exception {
        ((EditText) dialog.findViewById(R.id.et_rkey)).setText(code);
        HomeGameDownloadTest.tapGuarded(dialog.findViewById(R.id.btn_submit));
    }

    /** The bills screen's code dialog (nothing of the program opens the bills screen: README), the code submitted; what it starts. */
    private static Intent codeDialog(String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity bills = StandIn.start(new Intent(app, MyGameBillActivity.class));
        HomeGameDownloadTest.tapGuarded(bills.findViewById(R.id.igv_radio));
        submit(ShadowDialog.getLatestDialog(), code);
        return next();
    }

    private static Intent next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        HomeGameDownloadTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The person allowed storage, and the device has 1 GB free. */
    private static void storage(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
    }

    /** The shown view with the text; null for none. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
