/*
 * Checks that SignActivity's WebViewClient adds or removes the SIGN JavaScript interface as it
 * loads each URL. It uses a plain WebView wired to the activity's client and bridge, without
 * running the activity's lifecycle.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in page's SIGN bridge is there only while the page shown is of the sign-in site. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void aLinkToAnotherSiteTakesTheBridgeOffAndOneBackPutsItOn() {
        // get() without setup() creates the activity without onCreate, so only fields such as
        // webViewClient are used.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).get();
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        web.addJavascriptInterface(sign.new JsInterface(sign), "SIGN");
        web.setWebViewClient(sign.webViewClient);

        // Calling shouldOverrideUrlLoading directly plays a link tap. The last loaded URL shows
        // that the client loads the page itself.
        sign.webViewClient.shouldOverrideUrlLoading(web, "http://other.example/page");
        assertEquals("http://other.example/page", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("SIGN"));

        sign.webViewClient.shouldOverrideUrlLoading(web, "http://signin.example:1505/signinweb/rules.html");
        assertEquals("http://signin.example:1505/signinweb/rules.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("SIGN"));
    }
}
