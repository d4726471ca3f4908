/*
 * Hosts the sign-in web page in a WebView and passes its outcome back to the caller. Page scripts
 * call the bridge registered as "SIGN", which records a signed flag and date, adds flowers in
 * TongbaoStore and reports connectivity. Both back paths put signTag and signTime in the result
 * before finishing. The WebViewClient keeps the bridge and the ServerApi headers only for URLs
 * whose scheme, host and port match signUrl, and it switches the EmptyView between loading, hidden
 * and reload as pages finish or fail.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.gamecenter.store.TongbaoStore;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.widget.EmptyView;

import java.text.SimpleDateFormat;
import java.util.Date;

//签到activity
public class SignActivity extends AbstractActivity {
    private WebView webView;
    private ImageButton backButton;
    private String signUrl = "http://signin.example:1505/signinweb/";

    private EmptyView emptyView;
    /**
     * Set by onReceivedError, so the onPageFinished that follows a failed load keeps the reload
     * view showing; it is reset after each finish.
     */
    private boolean pageError = false;

    /**
     * Stays 0 unless the page calls signed(), which sets it to 1.
     */
    private int signTag = 0;     //后台返回的签到状态
    Date signDate;
    /**
     * Holds a single space until signed() fills it with an eight-digit yyyyMMdd string.
     */
    String signTime = " ";   //签到时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        initViews();
    }


    protected void initViews() {
        LogUtil.log("devb", "url:" + signUrl);

        emptyView = (EmptyView) findViewById(R.id.empty_view);
        emptyView.setLoading(R.string.loading);

        webView = (WebView) findViewById(R.id.wv_sign);
        //启用支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Page scripts call the bridge by the name "SIGN", which must match the name removed and
        // re-added in shouldOverrideUrlLoading.
        webView.addJavascriptInterface(new JsInterface(this), "SIGN");
        webView.loadUrl(signUrl, ServerApi.getWebHeaders());
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSignResult();
                finish();
            }
        });

        webView.setWebViewClient(webViewClient);

    }

    /**
     * Returns false for null; otherwise it compares scheme and host ignoring case and the port
     * exactly, and ignores the path, so any page on the same origin matches. A URL without an
     * explicit port reports -1 and so does not match the explicit 1505 in signUrl.
     */
    private boolean isSignSite(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(signUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Must run before finish for the caller to receive the values, which is why the back button
     * and the back key both call it first.
     */
    public void setSignResult() {
        Intent intent = new Intent();
        intent.putExtra("signTag", signTag);
        intent.putExtra("signTime", signTime);

        setResult(RESULT_OK, intent);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isSignSite(url)) {
                view.addJavascriptInterface(new JsInterface(SignActivity.this), "SIGN");
                view.loadUrl(url, ServerApi.getWebHeaders());
            } else {
                view.removeJavascriptInterface("SIGN");
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.log("devb", "onPageFinished");
            // After an error, the empty view stays up with its reload button.
            if (!pageError) {
                emptyView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
            pageError = false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.log("devb", "onReceivedSslError");
            // Cancelling makes the load fail on any certificate error instead of going on.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtil.log("devb", "onReceivedError");
            pageError = true;
            emptyView.setVisibility(View.VISIBLE);
            // Reload always goes back to signUrl with headers, not to failingUrl, and switches the
            // view back to loading.
            emptyView.setReload(R.string.reload, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(signUrl, ServerApi.getWebHeaders());
                    emptyView.setLoading(R.string.loading);
                }
            });


        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setSignResult();
                consume = false;
                finish();
                break;
            default:
                consume = super.onKeyDown(keyCode, event);
                break;
        }
        return consume;
    }

    public class JsInterface {

        Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void test(String msg) {
            LogUtil.info("test:" + msg);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void signed() {
            signTag = 1;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            signDate = new Date();
            signTime = formatter.format(signDate);

        }

        @JavascriptInterface
        public void addFlowers(int num) {
            Log.e("devc", "addflowers");
            int userId = AppProtocol.getInstance().getUserId();
            int currentNum = TongbaoStore.getInstance().getFlowers(userId);
            TongbaoStore.getInstance().setFlowers(userId, currentNum + num);

        }

        //判断网络连接是否可用
        @JavascriptInterface
        public boolean isHaveNet() {
            return SignActivity.isNetworkConnected(SignActivity.this);
        }

    }

    /**
     * True only when an active network exists, reports itself connected, and is in the CONNECTED
     * state; a missing ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                return mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    } 
}
