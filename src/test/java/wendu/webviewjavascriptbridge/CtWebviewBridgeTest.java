package wendu.webviewjavascriptbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.cymevo.m.ctwebview.manager.H5ApiForAppListener;
import com.cymevo.m.ctwebview.view.CtWebview;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A page's bridge call reaches the listener method of the same name, and the listener's answer goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class CtWebviewBridgeTest {

    @Test
    public void pageCallReachesListenerAndAnswerReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CtWebview webview = new CtWebview(app);
        final List<String> calls = new ArrayList<String>();
        H5ApiForAppListener listener = (H5ApiForAppListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{H5ApiForAppListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        calls.add(method.getName() + " " + args[0]);
                        ((WVJBWebView.WVJBResponseCallback) args[1]).onResult(new JSONObject().put("userId", 5));
                        return null;
                    }
                });
        webview.registerCtWebviewHandler(listener, webview.TYPE_FOR_APP);

        WebView inner = (WebView) webview.getView();
        Bridge.JsInterface page = (Bridge.JsInterface) shadowOf(inner).getJavascriptInterface(Bridge.INTERFACE);
        page.notice("{\"handlerName\":\"tcy_getUserId\",\"data\":{\"a\":1},\"callbackId\":\"js_cb_0\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
        assertEquals("tcy_getUserId {\"a\":1}", calls.get(0));
        String js = shadowOf(inner).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromJava("));
        JSONObject reply = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("js_cb_0", reply.getString("responseId"));
        assertEquals(5, reply.getJSONObject("responseData").getInt("userId"));

        // A name outside the allowlist reaches nothing.
        page.notice("{\"handlerName\":\"tcy_unknown\",\"data\":null}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
    }
}
