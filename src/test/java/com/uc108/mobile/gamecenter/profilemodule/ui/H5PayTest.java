package com.uc108.mobile.gamecenter.profilemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.HomeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/**
 * A web page's pay call: the pay screen it opens shows the page's product; the order that the
 * pay server makes for it stays unpaid, and the screen closes without telling the page it paid; a
 * web screen's page that asks whether it paid hears the pay screen's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PayTest {

    @Test
    public void pagesProductOrderStaysUnpaid() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        // the installed hall's version, as a device's package manager knows it (the pay order sends it)
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "7.6.0";
        WebView tab = webTab(home);
        String product = "{\\\"Price\\\":6,\\\"ProductSubject\\\":\\\"60000银子\\\",\\\"ActivityId\\\":\\\"7\\\",\\\"ActivityKind\\\":2}";
        HomeStart.pageCalls(tab, "tcy_payForProduct", "\"" + product + "\"", null);
        Activity pay = HomeStart.next();
        assertEquals("60000银子", ProfileTab.text(pay, R.id.textview_tongbao_number));
        assertEquals("￥6", ProfileTab.text(pay, R.id.textview_money_number));

        StandIn.tap(pay.findViewById(R.id.relativelayout_payway_zfb));
        Activity payMethod = HomeStart.next(); // the pay SDK's screen of the chosen way
        Activity union = StandIn.start(startedForResult(payMethod)); // the SDK's UnionPay screen
        Intent bank = startedForResult(union);
        Activity bankScreen = StandIn.start(bank); // the bank's pay screen answers as it does
        shadowOf(union).receiveResult(bank, shadowOf(bankScreen).getResultCode(), shadowOf(bankScreen).getResultIntent());
        ProfileTab.waitFor(() -> order() != null && pay.isFinishing());
        assertEquals(6L, standin.Store.num(order().get("Price")));
        assertEquals(Boolean.FALSE, order().get("Paid"));
        assertFalse(shadowOf(pay).getResultIntent() != null && shadowOf(pay).getResultIntent().getBooleanExtra("PAY_FOR_PRODUCT_SUCCESS", false));
        assertEquals(500L, tongbao());
    }

    /**
     * A web screen's page that paid asks whether it paid, and hears the pay screen's answer. The
     * stand-in never pays an order, so the web screen gets the answer that the pay screen gives
     * for a payment made.
     */
    @Test
    public void aWebScreensPageHearsThatItsProductWasPaid() throws Exception {
        HallHomeActivity home = HomeStart.signedInHome();
        WebView tab = webTab(home);
        String eventName = null;
        for (Map<String, Object> link : HomeStart.list(((Map<?, ?>) HomeStart.home().get("pageLinks")).get(tabPage()))) {
            if ("tcy_openWebPage".equals(link.get("Handler"))) eventName = (String) link.get("Page");
        }
        String eventPage = HomeStart.page(eventName);
        HomeStart.pageCalls(tab, "tcy_openWebPage", "{\"url\":\"" + eventPage + "\"}", null);
        Activity event = HomeStart.next();
        WebView[] page = new WebView[1];
        HomeStart.waitFor(() -> (page[0] = HomeStart.webViewShowing(event.getWindow().getDecorView(), eventPage)) != null);

        HomeStart.pageCalls(page[0], "tcy_payForProduct", "\"{\\\"Price\\\":6,\\\"ActivityId\\\":\\\"7\\\"}\"", null);
        Intent pay = startedForResult(event);
        shadowOf(event).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("PAY_FOR_PRODUCT_SUCCESS", true));
        HomeStart.pageCalls(page[0], "tcy_isPaySuccessed", "null", "js_cb_1");
        String answer = shadowOf(page[0]).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"responseId\":\"js_cb_1\"") && answer.contains("\"payForProductSuccess\":true"));
        // the page's older interface is asked the same
        assertTrue(((com.uc108.mobile.gamecenter.util.JsBridge) shadowOf(page[0]).getJavascriptInterface("HtmlInterface")).isPaySuccessed());
    }

    /** What the screen started for a result, waiting for it. */
    private static Intent startedForResult(Activity screen) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ProfileTab.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        return started[0].intent;
    }

    @SuppressWarnings("unchecked")
    private static Object tongbao() {
        Map<String, Object> users = (Map<String, Object>) HomeStart.servers.store.<Map<String, Object>>section("profile").get("users");
        return ((Map<String, Object>) users.get("10001")).get("Tongbao");
    }

    /** The stand-in's activity order of this run, null for none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> order() {
        List<Object> orders = (List<Object>) HomeStart.servers.store.<Map<String, Object>>section("pay").get("orders");
        for (Object o : orders == null ? List.of() : orders) {
            if ("activity".equals(((Map<String, Object>) o).get("Kind"))) return (Map<String, Object>) o;
        }
        return null;
    }

    /** The address that the home's web tab (the menu entry with a page) names. */
    private static String tabPage() {
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) if (item.containsKey("URL")) return (String) item.get("URL");
        throw new AssertionError("no web tab");
    }

    /** The home's web tab (the menu entry with a page), opened: its web view once it loaded the page. */
    private static WebView webTab(HallHomeActivity home) throws Exception {
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) home.findViewById(com.uc108.mobile.gamecenter.R.id.slide_tab_l)).getChildAt(0);
        String name = null;
        String page = null;
        for (Map<String, Object> item : HomeStart.list(HomeStart.home().get("homeMenu"))) {
            if (item.containsKey("URL")) {
                name = (String) item.get("BusinessName");
                page = HomeStart.page((String) item.get("URL"));
            }
        }
        StandIn.tap(HomeStart.rowShowing(tabStrip, name));
        String tabPage = page;
        WebView[] tab = new WebView[1];
        HomeStart.waitFor(() -> (tab[0] = HomeStart.webViewShowing(home.getWindow().getDecorView(), tabPage)) != null);
        return tab[0];
    }
}
