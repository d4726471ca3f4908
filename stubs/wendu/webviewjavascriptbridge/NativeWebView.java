// Stand-in for WebViewJavascriptBridge (wendu.webviewjavascriptbridge): the system web view with the JavaScript
// bridge (see Bridge).
package wendu.webviewjavascriptbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NativeWebView extends WebView {
    public interface WVJBHandler {
        void handler(Object data, WVJBWebView.WVJBResponseCallback callback);
    }

    private Bridge bridge;

    public NativeWebView(Context context) {
        super(context);
        init();
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        bridge = new Bridge(new Bridge.Evaluator() {
            @Override
            public void evaluate(String script) {
                evaluateJavascript(script, null);
            }
        });
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge.javascriptInterface(), Bridge.INTERFACE);
        setWebViewClient(new WebViewClient());
    }

    public void registerHandler(String name, final WVJBHandler handler) {
        bridge.registerHandler(name, new Bridge.Target() {
            @Override
            public void handle(Object data, WVJBWebView.WVJBResponseCallback callback) {
                handler.handler(data, callback);
            }
        });
    }

    public void callHandler(String name) {
        bridge.callHandler(name, null, null);
    }

    public void callHandler(String name, Object data) {
        bridge.callHandler(name, data, null);
    }

    /** Keeps the bridge loaded into each page; the page callbacks go on to the given client. */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        if (bridge == null) {
            super.setWebViewClient(client);
            return;
        }
        // Only these six callbacks reach the given client. Any other WebViewClient method it
        // overrides, such as onReceivedHttpError, onLoadResource or doUpdateVisitedHistory, is
        // never called, whereas a plain android.webkit.WebView calls every method of the client it
        // is given.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                bridge.onPageStarted();
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                bridge.onPageFinished();
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
                client.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                client.onReceivedSslError(view, handler, error);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldInterceptRequest(view, request);
            }
        });
    }
}
