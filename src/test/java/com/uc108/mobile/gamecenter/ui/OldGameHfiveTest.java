package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The H5 page opens its address with the hall's headers plus the downloaded games' abbreviations,
 * and its script's bridge answers the location as JSON text.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGameHfiveTest {

    @Test
    public void loadsPageWithGameAbbreviationsHeader() {
        GlobalApplication.setIsDestroyed(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HfiveActivity.class)
                .putExtra("3", "http://h5.example/page").putExtra("foundname", "活动");
        HfiveActivity activity = Robolectric.buildActivity(HfiveActivity.class, intent).setup().get();

        assertEquals("活动", ((TextView) activity.findViewById(R.id.toolbar_tv)).getText().toString());
        // the page's X5 web view hands its loads to the system web view inside
        WebView webView = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.wv_base)).getView();
        assertEquals("http://h5.example/page", shadowOf(webView).getLastLoadedUrl());
        assertEquals("", shadowOf(webView).getLastAdditionalHttpHeaders().get("gameAbbreviations"));
    }

    @Test
    public void pageAsksTheBridgeForTheLocationAndGetsItsJsonText() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HfiveActivity.class)
                .putExtra("3", "http://h5.example/page").putExtra("foundname", "活动");
        HfiveActivity activity = Robolectric.buildActivity(HfiveActivity.class, intent).setup().get();
        WebView webView = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.wv_base)).getView();

        Object bridge = shadowOf(webView).getJavascriptInterface("HtmlInterface");
        Object answer = bridge.getClass().getMethod("location").invoke(bridge);
        // the page's script gets text (a bridge hands only text and plain values to a page) that it parses
        JSONObject location = new JSONObject((String) answer);
        assertTrue(location.has("province") && location.has("city") && location.has("latitude"));
    }
}
