// Stand-in for WebViewJavascriptBridge (wendu.webviewjavascriptbridge): the X5 web view with the JavaScript
// bridge (see Bridge): handlers registered here answer the page's callHandler; callHandler calls the page's.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WVJBWebView extends WebView {
    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    private Bridge bridge;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bridge = new Bridge(new Bridge.Evaluator() {
            @Override
            public void evaluate(String script) {
                evaluateJavascript(script, (ValueCallback<String>) null);
            }
        });
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge.javascriptInterface(), Bridge.INTERFACE);
        setWebViewClient(new WebViewClient());
    }

    public void registerHandler(String name, final WVJBHandler handler) {
        bridge.registerHandler(name, new Bridge.Target() {
            @Override
            public void handle(Object data, WVJBResponseCallback callback) {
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

    public void callHandler(String name, Object data, WVJBResponseCallback callback) {
        bridge.callHandler(name, data, callback);
    }

    /** Keeps the bridge loaded into each page, then hands every call on to the given client. */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        if (bridge == null) {
            super.setWebViewClient(client);
            return;
        }
        // Only these six callbacks reach the given client. Any other WebViewClient method it
        // overrides, such as onReceivedHttpError, onLoadResource or doUpdateVisitedHistory, is
        // never called, whereas the X5 WebView on its own calls every method of the client it is
        // given.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                client.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return client.shouldInterceptRequest(view, request);
            }
        });
    }
}
