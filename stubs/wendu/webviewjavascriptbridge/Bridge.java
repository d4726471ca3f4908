// Stand-in for WebViewJavascriptBridge (wendu.webviewjavascriptbridge): the bridge both web views share. The page
// gets window.WebViewJavascriptBridge (registerHandler, callHandler) once a page has loaded; messages go to Java
// through the WVJBInterface JavaScript interface and back through evaluateJavascript, as JSON.
package wendu.webviewjavascriptbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Bridge {
    static final String INTERFACE = "WVJBInterface";
    private static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},uid=0;function send(m){WVJBInterface.notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,f){hs[n]=f;},"
            + "callHandler:function(n,d,cb){if(typeof d=='function'){cb=d;d=null;}var m={handlerName:n,data:d};"
            + "if(cb){var id='js_cb_'+(uid++);cbs[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromJava:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];if(c)c(m.responseData);return;}"
            + "var h=hs[m.handlerName];if(!h)return;"
            + "h(m.data,function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});});}};"
            + "var w=window.WVJBCallbacks;delete window.WVJBCallbacks;if(w)for(var i=0;i<w.length;i++)w[i](WebViewJavascriptBridge);"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    /** Runs JavaScript in the page. */
    interface Evaluator {
        void evaluate(String script);
    }

    /** A handler, whichever web view registered it. */
    interface Target {
        void handle(Object data, WVJBWebView.WVJBResponseCallback callback);
    }

    private final Evaluator evaluator;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Target> handlers = new HashMap<String, Target>();
    private final Map<String, WVJBWebView.WVJBResponseCallback> callbacks = new HashMap<String, WVJBWebView.WVJBResponseCallback>();
    private List<JSONObject> pending = new ArrayList<JSONObject>();
    private int uid;

    Bridge(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    /** The object the page calls; added under {@link #INTERFACE}. */
    Object javascriptInterface() {
        return new JsInterface(this);
    }

    /** Public, so that the web view may call it by reflection. */
    public static final class JsInterface {
        private final Bridge bridge;

        JsInterface(Bridge bridge) {
            this.bridge = bridge;
        }

        @JavascriptInterface
        public void notice(final String message) {
            bridge.main.post(new Runnable() {
                @Override
                public void run() {
                    bridge.receive(message);
                }
            });
        }
    }

    void onPageStarted() {
        if (pending == null) pending = new ArrayList<JSONObject>();
    }

    void onPageFinished() {
        evaluator.evaluate(SCRIPT);
        List<JSONObject> queued = pending;
        pending = null;
        if (queued != null) {
            for (JSONObject m : queued) dispatch(m);
        }
    }

    void registerHandler(String name, Target target) {
        handlers.put(name, target);
    }

    void callHandler(String name, Object data, WVJBWebView.WVJBResponseCallback callback) {
        JSONObject m = new JSONObject();
        try {
            m.put("handlerName", name);
            if (data != null) m.put("data", JSONObject.wrap(data));
            if (callback != null) {
                String id = "java_cb_" + (++uid);
                callbacks.put(id, callback);
                m.put("callbackId", id);
            }
        } catch (JSONException e) {
            return;
        }
        if (pending != null) pending.add(m);
        else dispatch(m);
    }

    private void dispatch(JSONObject m) {
        evaluator.evaluate("WebViewJavascriptBridge._handleMessageFromJava(" + m + ");");
    }

    private void receive(String message) {
        final JSONObject m;
        try {
            m = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        String responseId = m.optString("responseId", null);
        if (responseId != null) {
            WVJBWebView.WVJBResponseCallback cb = callbacks.remove(responseId);
            if (cb != null) cb.onResult(value(m, "responseData"));
            return;
        }
        Target target = handlers.get(m.optString("handlerName"));
        if (target == null) return;
        final String callbackId = m.optString("callbackId", null);
        target.handle(value(m, "data"), new WVJBWebView.WVJBResponseCallback() {
            @Override
            public void onResult(Object data) {
                if (callbackId == null) return;
                JSONObject r = new JSONObject();
                try {
                    r.put("responseId", callbackId);
                    r.put("responseData", data == null ? JSONObject.NULL : JSONObject.wrap(data));
                } catch (JSONException e) {
                    return;
                }
                dispatch(r);
            }
        });
    }

    private static Object value(JSONObject m, String key) {
        Object v = m.opt(key);
        return v == JSONObject.NULL ? null : v;
    }
}
