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

    /** The tests share one process: a game opened here ends, as its runtime tells the hall when it exits. */
    @After
    public void gameEnds() {
        com.uc108.mobile.api.apimanager.ApiManager.getGameApi().setGameIsRunning(false);
    }

    @Test
    public void homeWebTabPageOpensAnEventPageThatTheBridgeTitlesAndTellsTheUser() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        WebView tab = webTab(home);

        // The tab page's link to another page.
        String eventName = null;
        for (Map<String, Object> link : HomeStart.list(((Map<?, ?>) HomeStart.home().get("pageLinks")).get(webTabPage()))) {
            if ("tcy_openWebPage".equals(link.get("Handler"))) eventName = (String) link.get("Page");
        }
        String eventPage = HomeStart.page(eventName);
        HomeStart.pageCalls(tab, "tcy_openWebPage", "{\"url\":\"" + eventPage + "\"}", null);
        EventWebActivity event = HomeStart.next();
        WebView[] page = new WebView[1];
        HomeStart.waitFor(() -> (page[0] = HomeStart.webViewShowing(event.getWindow().getDecorView(), eventPage)) != null);

        // The event page's script on load: its title, and the user it is shown to.
        String title = (String) ((Map<?, ?>) HomeStart.home().get("pageTitles")).get(eventName);
        HomeStart.pageCalls(page[0], "tcy_setPageTitle", "{\"pageTitle\":\"" + title + "\"}", null);
        assertEquals(title, ((TextView) event.findViewById(R.id.toolbar_tv)).getText().toString());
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
        String code = null;
        for (Map<String, Object> link : HomeStart.list(((Map<?, ?>) HomeStart.home().get("pageLinks")).get(webTabPage()))) {
            if ("tcy_openGame".equals(link.get("Handler"))) code = (String) link.get("Game");
        }
        HomeStart.pageCalls(tab, "tcy_openGame", "{\"gameCode\":\"" + code + "\"}", null);

        Activity game = HomeStart.next();
        String gamePage = HomeStart.page((String) HomeStart.game("com.standin.h5.pinball").get("H5GameUrl"));
        HomeStart.waitFor(() -> HomeStart.loadedUrls(game.getWindow().getDecorView()).stream().anyMatch(u -> u != null && u.startsWith(gamePage + "?")));
    }

    /** The home's web tab (the menu entry with a page), opened: its web view once it loaded the page. */
    private static WebView webTab(HallHomeActivity home) throws Exception {
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.slide_tab_l)).getChildAt(0);
        String name = null;
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) if (item.containsKey("URL")) name = (String) item.get("BusinessName");
        HomeStart.rowShowing(tabStrip, name).performClick();
        String tabPage = HomeStart.page(webTabPage());
        WebView[] tab = new WebView[1];
        HomeStart.waitFor(() -> (tab[0] = HomeStart.webViewShowing(home.getWindow().getDecorView(), tabPage)) != null);
        return tab[0];
    }

    private static String webTabPage() {
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) if (item.containsKey("URL")) return (String) item.get("URL");
        throw new AssertionError("no web tab");
    }
}
