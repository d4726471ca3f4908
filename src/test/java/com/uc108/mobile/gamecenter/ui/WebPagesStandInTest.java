/*
 * Drives the home's web tab, banners and privacy dialog into the web screens. It then feeds their
 * WebViews bridge calls through HomeStart.pageCalls and checks which activity opens, which page it
 * loads and what the bridge answers. webTab taps the menu entry that has a URL and waits for a
 * WebView showing that page. tapBanner scrolls the home list until a drawee with the banner's
 * image appears. After each test, no game is marked as running and the H5 game is uninstalled if
 * it is cached.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The stand-in's web pages in the program's web screens, and what their scripts ask of the
 * program through its JavaScript bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesStandInTest {

    /**
     * The tests share one process: a game opened here ends, as its runtime tells the hall when it
     * exits, and the H5 game leaves my games as the game management's uninstall does.
     */
    @After
    public void gameEnds() {
        com.uc108.mobile.api.apimanager.ApiManager.getGameApi().setGameIsRunning(false);
        com.uc108.mobile.api.gamelibrary.bean.AppBean h5 = HomeStart.cachedGame("com.standin.h5.pinball");
        // A null means the H5 game is not cached, and nothing is uninstalled.
        if (h5 != null) com.uc108.mobile.gamelibrary.util.GameUtils.unInstallGame(h5);
    }

    @Test
    public void homeWebTabPageOpensAnEventPageThatTheBridgeTitlesAndTellsTheUser() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        WebView tab = webTab(home);

        // The tab page's link to another page.
        String eventName = null;
        // Keeps the Page of the tab page's link whose Handler is tcy_openWebPage. With several
        // such links the last one wins, and with none eventName stays null.
        for (Map<String, Object> link : HomeStart.list(((Map<?, ?>) HomeStart.home().get("pageLinks")).get(webTabPage()))) {
            if ("tcy_openWebPage".equals(link.get("Handler"))) eventName = (String) link.get("Page");
        }
        String eventPage = HomeStart.page(eventName);
        // The call carries the page URL as JSON with no callback id, so no answer is read back.
        HomeStart.pageCalls(tab, "tcy_openWebPage", "{\"url\":\"" + eventPage + "\"}", null);
        EventWebActivity event = HomeStart.next();
        WebView[] page = new WebView[1];
        // The assignment inside the wait keeps the matching WebView for the bridge calls below.
        HomeStart.waitFor(() -> (page[0] = HomeStart.webViewShowing(event.getWindow().getDecorView(), eventPage)) != null);

        // The event page's script on load: its title, and the user it is shown to.
        String title = (String) ((Map<?, ?>) HomeStart.home().get("pageTitles")).get(eventName);
        // The title comes from pageTitles for the same link name, so the toolbar must show exactly
        // the text the script set.
        HomeStart.pageCalls(page[0], "tcy_setPageTitle", "{\"pageTitle\":\"" + title + "\"}", null);
        assertEquals(title, ((TextView) event.findViewById(R.id.toolbar_tv)).getText().toString());
        // With callback id js_cb_1, the program answers by evaluating script in the page. The last
        // evaluated JavaScript must therefore hold that response id and the signed-in user 10001.
        HomeStart.pageCalls(page[0], "tcy_getUserId", "null", "js_cb_1");
        String answer = shadowOf(page[0]).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"responseId\":\"js_cb_1\"") && answer.contains("\"userId\":10001"));
    }

    @Test
    public void aPageOpensTheH5GameInTheGameScreenWithTheGamesPage() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        // the person has let the hall use the storage (else the game waits on that prompt)
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView tab = webTab(home);
        // As above, the last tcy_openGame link supplies the gameCode passed to the bridge.
        String code = null;
        for (Map<String, Object> link : HomeStart.list(((Map<?, ?>) HomeStart.home().get("pageLinks")).get(webTabPage()))) {
            if ("tcy_openGame".equals(link.get("Handler"))) code = (String) link.get("Game");
        }
        HomeStart.pageCalls(tab, "tcy_openGame", "{\"gameCode\":\"" + code + "\"}", null);

        Activity game = HomeStart.next();
        String gamePage = HomeStart.page((String) HomeStart.game("com.standin.h5.pinball").get("H5GameUrl"));
        // The game page is loaded with a query string appended, so only the prefix up to '?' is
        // matched; null URLs are skipped.
        HomeStart.waitFor(() -> HomeStart.loadedUrls(game.getWindow().getDecorView()).stream().anyMatch(u -> u != null && u.startsWith(gamePage + "?")));
    }

    /** The home's web tab (the menu entry with a page), opened: its web view once it loaded the page. */
    private static WebView webTab(HallHomeActivity home) throws Exception {
        // The slide tab layout holds its tab views inside its first child, so the label is
        // searched in that strip.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.slide_tab_l)).getChildAt(0);
        String name = null;
        // The menu entry that carries a URL is the web tab, and its BusinessName is the label that
        // gets tapped.
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) if (item.containsKey("URL")) name = (String) item.get("BusinessName");
        StandIn.tap(HomeStart.rowShowing(tabStrip, name));
        String tabPage = HomeStart.page(webTabPage());
        WebView[] tab = new WebView[1];
        HomeStart.waitFor(() -> (tab[0] = HomeStart.webViewShowing(home.getWindow().getDecorView(), tabPage)) != null);
        // the page's web view (the X5 view that the layout places, which holds the system one) has room
        assertTrue(StandIn.inSight((View) tab[0].getParent()));
        return tab[0];
    }

    private static String webTabPage() {
        // Returns the first menu item that has a URL. The AssertionError fails the test when the
        // home data has none.
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) if (item.containsKey("URL")) return (String) item.get("URL");
        throw new AssertionError("no web tab");
    }

    @Test
    public void aSpecialTopicBannerOfTheHomeOpensItsPageInTheSpecialScreen() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        Map<String, Object> banner = secondBanner(7);
        tapBanner(home, banner);
        SpecialWebActivity page = HomeStart.next();
        String url = HomeStart.page((String) banner.get("URL"));
        HomeStart.waitFor(() -> HomeStart.webViewShowing(page.getWindow().getDecorView(), url) != null);
        assertEquals(page.getString(R.string.special), ((TextView) page.findViewById(R.id.toolbar_tv)).getText().toString());
    }

    @Test
    public void aClosedSpecialTopicPageLeavesNoReceiverBehind() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        tapBanner(home, secondBanner(7));
        // Closing the screen that the banner tap started must leave no registered broadcast
        // receivers, so the result is compared with an empty set.
        assertEquals(java.util.Collections.emptySet(), HomeStart.receiversLeftByClosing(HomeStart.nextStarted()));
    }

    @Test
    public void aMemberSiteBannerOfTheHomeOpensTheMemberScreen() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        Map<String, Object> banner = secondBanner(2);
        tapBanner(home, banner);
        VipWebActivity page = HomeStart.next();
        String url = (String) banner.get("URL");
        HomeStart.waitFor(() -> HomeStart.webViewShowing(page.getWindow().getDecorView(), url) != null);
    }

    @Test
    public void thePrivacyDialogsTermsLinkOpensTheTermsPage() throws Exception {
        // A fresh install makes the splash hand on to the next screen, where the privacy dialog
        // appears once the main looper idles.
        com.uc108.mobile.gamecenter.StandIn.freshInstall();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Robolectric.buildActivity(SplashActivity.class, new android.content.Intent(app, SplashActivity.class)).setup();
        HomeStart.next();
        HomeStart.idle(0);
        StandIn.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_terms));

        SimpleWebActivity page = HomeStart.next();
        String url = "http://user.gamehall.example/serviceitem.html";
        HomeStart.waitFor(() -> HomeStart.webViewShowing(page.getWindow().getDecorView(), url) != null);
    }

    private static Map<String, Object> secondBanner(int type) {
        // Returns the first secondBanners entry whose BannerType equals type. It reads the type
        // through Number, so any numeric type in the data compares.
        for (Map<String, Object> b : HomeStart.list(HomeStart.home().get("secondBanners"))) if (((Number) b.get("BannerType")).intValue() == type) return b;
        throw new AssertionError("no banner of type " + type);
    }

    /** Scrolls the home's list to its end, where the first screen's second banners are, and taps the banner's picture. */
    private static void tapBanner(HallHomeActivity home, Map<String, Object> banner) throws Exception {
        android.widget.ListView list = home.findViewById(R.id.home_list_v);
        String image = HomeStart.home().get("images") + (String) banner.get("ImgUrl");
        View[] found = new View[1];
        HomeStart.waitFor(() -> {
            // Each wait pass jumps to the last row again, because the banners are at the list's
            // end and a ListView only creates rows as they come into view.
            list.setSelection(list.getCount() - 1);
            return (found[0] = picture(list, image)) != null;
        });
        StandIn.tap(found[0]);
    }

    private static View picture(View view, String image) {
        // Depth-first search: a CtSimpleDraweView whose lastSetPicture equals the image URL is
        // returned. Otherwise each child is searched in order, and the first hit wins.
        if (view instanceof com.uc108.ctimageloader.view.CtSimpleDraweView && image.equals(((com.uc108.ctimageloader.view.CtSimpleDraweView) view).lastSetPicture)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = picture(((ViewGroup) view).getChildAt(i), image);
                if (found != null) return found;
            }
        }
        // Returns null when no view in the subtree shows the image, which keeps tapBanner's wait
        // going.
        return null;
    }
}
