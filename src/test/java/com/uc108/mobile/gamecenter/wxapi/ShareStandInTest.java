/*
 * Drives three share flows end to end through the HomeStart and StandIn helpers: from a game's
 * detail page, from a web page's script call, and from the hall API's app share. Each flow reaches
 * a share that reports failure. The test then checks how the failure is shown to the user, passed
 * back to the page, or counted by a listener. Each opened screen is taken with HomeStart.next()
 * right after the step that opens it, so the steps must run in the order shown.
 */
package com.uc108.mobile.gamecenter.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.webkit.WebView;
import android.widget.TextView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.HomeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sharing the stand-in's share text: the share SDK stand-in answers "not done", and the program says so. */
@RunWith(RobolectricTestRunner.class)
public class ShareStandInTest {

    @Test
    public void sharingAGameFromItsPageFailsAndSaysSo() throws Exception {
        GameDetailLauncher.openGameDetail(HomeStart.signedIn(), HomeStart.cachedGame("com.standin.game.cardduel"));
        GameDetailActivity detail = HomeStart.next();
        // Waiting for the comment button to show makes sure the detail page has loaded before the
        // share icon is tapped.
        HomeStart.waitFor(() -> detail.findViewById(R.id.tv_i_want_comment).isShown());
        StandIn.tap(detail.findViewById(R.id.game_share_iv));

        ShareApp2WXActivity share = HomeStart.next();
        // Expected texts come from the share entry in the home data, so the assertions follow
        // whatever that entry holds.
        Map<?, ?> text = (Map<?, ?>) HomeStart.home().get("share");
        assertEquals(text.get("Title"), ((TextView) share.findViewById(R.id.share_content_tv)).getText().toString());
        assertEquals(text.get("Content"), ((TextView) share.findViewById(R.id.et_text)).getText().toString());
        // The screen shows the URL resolved through HomeStart.page, not the raw Url value.
        assertEquals(HomeStart.page((String) text.get("Url")), ((TextView) share.findViewById(R.id.tv_url)).getText().toString());
        // a tap within the screen's double-tap guard (real time) is ignored: tap until it is taken
        HomeStart.waitFor(() -> {
            if (!share.isFinishing()) StandIn.tap(share.findViewById(R.id.btn_share_wx_friend));
            return share.getString(R.string.share_fail).equals(ShadowToast.getTextOfLatestToast());
        });
        // Once the failure toast is shown, the share screen finishes itself.
        assertTrue(share.isFinishing());
    }

    @Test
    public void aPageAskingToShareIsToldItFailed() throws Exception {
        android.app.Activity caller = HomeStart.signedIn();
        String eventPage = HomeStart.page("event.html");
        GameDetailLauncher.openEventWeb(caller, eventPage, "");
        EventWebActivity event = HomeStart.next();
        // The one-element array lets the lambda below store the WebView it finds.
        WebView[] page = new WebView[1];
        // Polls the activity's view tree until a WebView showing the event page is there.
        HomeStart.waitFor(() -> (page[0] = HomeStart.webViewShowing(event.getWindow().getDecorView(), eventPage)) != null);
        Map<?, ?> text = (Map<?, ?>) HomeStart.home().get("share");
        // Acts as the page calling tcy_showShareView, with JSON built from the same share entry
        // that the share screen is then checked against.
        HomeStart.pageCalls(page[0], "tcy_showShareView", "{\"shareContent\":\"" + text.get("Content") + "\",\"shareUrl\":\""
                + HomeStart.page((String) text.get("Url")) + "\",\"imageUrl\":\"\",\"shareTitle\":\"" + text.get("Title")
                + "\",\"bigImageUrl\":\"\",\"shareType\":" + text.get("ShareType") + "}", null);

        ShareApp2WXActivity share = HomeStart.next();
        assertEquals(text.get("Title"), ((TextView) share.findViewById(R.id.share_content_tv)).getText().toString());
        HomeStart.waitFor(() -> {
            if (!share.isFinishing()) StandIn.tap(share.findViewById(R.id.btn_share_wx_timeline));
            // The outcome reaches the page as a javascript: URL loaded into the same WebView, and
            // the test waits for the isShareToWx call with '2'.
            return "javascript:isShareToWx('2')".equals(shadowOf(page[0]).getLastLoadedUrl());
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBigImageShareOfTheAppStartsOnce() throws Exception {
        // the phone has WeChat, signed as the open SDK checks
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The signature is read by reflection from the SDK's own private field, so the installed
        // package matches whatever value the SDK checks against.
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Installing into Robolectric's package manager makes the package visible to the SDK's
        // installed-app check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The servers returned by signing in are handed to HomeStart before the home screen
        // starts.
        HomeStart.servers = StandIn.signIn("player_one", "pass1234");
        Map<String, Object> share = (Map<String, Object>) HomeStart.home().get("share");
        // ShareType is changed in the shared home data before the home screen starts, so the app
        // share below reads 2.
        share.put("ShareType", 2);
        HallHomeActivity home = HomeStart.startHome();
        String game = (String) HomeStart.game("com.standin.game.cardduel").get("APPName");
        // Waiting until the home list shows the game's name means the home data has loaded.
        HomeStart.waitFor(() -> HomeStart.texts(home.findViewById(R.id.home_list_v)).contains(game));

        // the new-friend screen's WeChat row shares the app so; the share stand-in tells each share failed
        int[] failed = new int[1];
        // Only onError is counted; the array lets the anonymous listener change the count.
        ApiManager.getHallApi().shareApp(home, 0, new HallApi.ShareListener() {
            @Override public void onComplete() {
            }
            @Override public void onError() {
                failed[0]++;
            }
            @Override public void onCancel() {
            }
        });
        HomeStart.waitFor(() -> failed[0] > 0);
        // After the first error, the test waits a further second of real time and checks that the
        // count is still 1, so a second start of the same share would be caught.
        long later = System.currentTimeMillis() + 1000;
        HomeStart.waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(1, failed[0]);
    }
}
