/*
 * Hosts an H5 game in a CtNativeWebView and ties its lifecycle to the SDK login. onCreate inflates
 * the layout, configures the web view and listeners in initData, reads the game's url, appid,
 * appcode and orientation from the launching intent, then registers the login listener and starts
 * a login. The page URL is only loaded once that listener receives code 1. Load or login failures
 * show the EmptyView with a retry that logs in again. Resume, pause, back key, payment results and
 * download notices are passed to the page through named JS handlers, and loadSuccessed, set by
 * onLoadSuccess, decides whether the back key goes to the page.
 */
package com.ct108.h5game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ct108.h5game.impl.H5ForAppImpl;
import com.ct108.h5game.ui.EmptyView;
import com.ct108.h5game.utils.Utils;
import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.Configurator;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.wechatpay.ct_h5game.R;
import com.cymevo.m.ctwebview.view.CtNativeWebView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 游戏Web页面
 */
public class H5GameNativeWebActivity extends BaseActivity implements PayCenter.PayResponse {

    /**
     * Action of the local broadcast that GameNoticeReceiver listens for; it is prefixed with the
     * application package name.
     */
    public static final String TAG_TCYNOTIFICATION = CtGlobalDataCenter.applicationContext.getPackageName() + ".tcyNotification";
    /**
     * Value of the broadcast's "code" extra that GameNoticeReceiver treats as a game-download
     * notice.
     */
    private static final int CODE_DOWNLOADGAME = 2;
    protected CtNativeWebView webView;
    protected String url = "";
    int appid = -1;
    String gamecode = "";
    /**
     * Set by login callback code 1. While true, further code-1 callbacks do not reload the page
     * unless the empty view is showing. onNewIntent resets it.
     */
    private boolean loginSuccessed = false;
    /**
     * Set only by onLoadSuccess. It gates back-key forwarding, and together with loginSuccessed it
     * keeps failure codes 2 and 3 from covering a running game.
     */
    private boolean loadSuccessed = false;
    private TcySDKListener tcySDKListener;
    private H5ForAppImpl h5Listenter;
    GameNoticeReceiver receiver;
    EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTint(false);//布局中已处理状态栏问题
        super.onCreate(savedInstanceState);
        // A recreated activity skips all setup below, so the web view is never configured.
        if (isRecreate) {
            return;
        }
        // Any exception during setup is printed and swallowed, leaving the activity open with
        // whatever was initialised before it.
        try {
            View rootView = LayoutInflater.from(this).inflate(R.layout.h5_layout_native_web_game, null);
            setContentView(rootView);
            // initData runs before initUrl, so it sees the empty initial url. The login listener
            // reads the url field only when its callback fires, and by then initUrl has set it.
            initData();
            initUrl();
            // Registration and login come after initUrl because the login sends the appid and game
            // code read from the intent.
            registerBroadcastReceiver();
            ApiManager.getHallApi().setGameIsRunning(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Falls back to portrait when the extra is absent.
        setRequestedOrientation(intent.getIntExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        url = intent.getStringExtra("url");
        appid = intent.getIntExtra("appid", -1);
        gamecode = intent.getStringExtra("appcode");
    }

    /**
     * Registers tcySDKListener so login results reach this activity, makes this activity the SDK's
     * top context, then starts the login whose callback loads the page. The receiver is registered
     * on the application context, so onDestroy must unregister it explicitly.
     */
    private void registerBroadcastReceiver() {
        //注册开启游戏监听
        TcyListenerWrapper.getInstance().addListener(this, tcySDKListener);
        CT108SDKManager.getInstance().setTopContext(this);
        AppProtocol.getInstance().login(appid, getExtraInfo());
        if (Utils.isTcyApp()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TAG_TCYNOTIFICATION);
            receiver = new GameNoticeReceiver();
            if (Build.VERSION.SDK_INT >= 33) {
                CtGlobalDataCenter.applicationContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                CtGlobalDataCenter.applicationContext.registerReceiver(receiver, intentFilter);
            }
        }
    }

    /**
     * Builds the extra info sent with every login: promoter, game code and channel, one entry
     * each.
     */
    private HashMap<String, Object> getExtraInfo() {
        HashMap<String, Object> extra = new HashMap<>(3);
        extra.put("RecommenderID", CtChannelInfoSDK.getInstance().getTcyPromoter());
        extra.put("GameCode", gamecode);
        extra.put("ChannelID", CtChannelInfoSDK.getInstance().getTcyChannel());
        return extra;
    }

    private void unRegisterBroadcastReceiver() {
        //注销登陆监听
        TcyListenerWrapper.getInstance().removeListener(this);
        // Mirrors the condition used for registration, and the null check covers the case where
        // registration never ran.
        if (Utils.isTcyApp() && receiver != null) {
            CtGlobalDataCenter.applicationContext.unregisterReceiver(receiver);
        }
    }

    /**
     * Re-reads url, appid and code, but not orientation. It then re-runs initData and clears
     * loginSuccessed, so the next code-1 callback loads the new URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");
        appid = intent.getIntExtra("appid", -1);
        gamecode = intent.getStringExtra("appcode");
        initData();
        loginSuccessed = false;
        AppProtocol.getInstance().login(appid, getExtraInfo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifies the page through the tcy_onResumeCallback handler.
        webView.callHandler("tcy_onResumeCallback");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcastReceiver();
        notifyGameDestoryed();
        ApiManager.getHallApi().setGameIsRunning(false);
        // The web view is detached from its parent before destroy. Nulling it turns the client
        // callbacks that check webView == null into no-ops.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Sends an ordered broadcast with action "<package>.gameNotification" and mcruntime_code 1
     * when the game activity is destroyed.
     */
    private void notifyGameDestoryed() {
        Intent intent = new Intent();
        intent.setAction(getPackageName() + ".gameNotification");
        intent.putExtra("mcruntime_code", 1);
        sendOrderedBroadcast(intent, null);
    }

    /**
     * Binds the views, configures the web view and its clients, and creates the login listener. It
     * runs from onCreate and again from onNewIntent.
     */
    protected void initData() {
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setExit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.wv_base);
        //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // 默认的编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 页面的优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 先阻止加载网络图片，页面加载完成后再放开
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //测试版打开所有网页的debug
        Configurator configurator = CT108SDKManager.getInstance().getConfigurator();
        // Web content debugging is enabled only when a configurator exists and reports a dev
        // build.
        if (configurator != null && configurator.isDev()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 固定文字缩放比例
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.getSettings().setTextZoom(100);
        }
        // On the first call url is still "", so this does not trigger. From onNewIntent, a missing
        // "url" extra makes url null and closes the activity.
        if (url == null) {
            finish();
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                if (webView == null) {
                    return false;
                }
                try {
                    // http and https URLs load in place. Any other scheme goes to an external app
                    // through a browsable ACTION_VIEW intent with component and selector cleared,
                    // so it resolves by the URI alone. If no app can take it, the exception
                    // returns false and the WebView handles the URL itself.
                    if (urlString.startsWith("http:") || urlString.startsWith("https")) {
                        view.loadUrl(urlString);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(urlString));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            public void onPageFinished(WebView view, String url) {
                Log.i("thm", "onPageFinished");
            }

            // Cancelling the handler aborts loads that have certificate errors.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (view == null) {
                    return;
                }
                Log.i("thm", "onReceivedSslError");
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (webView == null || mEmptyView == null) {
                    return;
                }
                Log.i("thm", "onReceivedError");
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setReload(R.string.h5_load_fail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppProtocol.getInstance().login(appid, getExtraInfo());
                        mEmptyView.setNoLoading();
                    }
                });
            }

            // Wraps each request to log its URL, report it as not a redirect and give it empty
            // headers. It then defers to the default implementation, which returns null, so the
            // WebView performs the load itself.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(view, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        Uri uri = webResourceRequest.getUrl();
                        Log.d("Intercepturi", uri.toString());
                        return uri;
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return webResourceRequest.isForMainFrame();
                    }

                    @Override
                    public boolean isRedirect() {
                        return false;
                    }

                    @Override
                    public boolean hasGesture() {
                        return webResourceRequest.hasGesture();
                    }

                    @Override
                    public String getMethod() {
                        return webResourceRequest.getMethod();
                    }

                    @Override
                    public Map<String, String> getRequestHeaders() {
                        return new HashMap<>(0);
                    }
                });
            }
        });
        // 页面加载完成后放开网络图片加载
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webView == null) {
                    return;
                }
                // Lifts the network-image block set above once progress reaches 100.
                if (newProgress == 100) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Must run before the page loads so that JavaScript and the app handler are in place.
        addWebImageShow(H5GameNativeWebActivity.this, webView);
        // Code 1 loads the page; codes 2 and 3 show the login-failure view. Any other code is
        // ignored.
        tcySDKListener = new TcySDKListener() {
            @Override
            public void onCallback(int code, String desc, Hashtable<String, String> extraInfo) {
                switch (code) {
                    case 1:
                        // 已经登录成功则不需再进行登录同步
                        if ( !loginSuccessed || mEmptyView == null || mEmptyView.getVisibility() == View.VISIBLE) {
                            mEmptyView.setVisibility(View.GONE);
                            loginSuccessed = true;
                            webView.loadUrl(url);
                        }
                        break;
                    case 2:
                    case 3:
                        //登陆成功并且游戏加载成功时不需要显示空界面
                        if ((!loginSuccessed || !loadSuccessed) || mEmptyView == null || mEmptyView.getVisibility() == View.VISIBLE) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mEmptyView.setReload(R.string.h5_login_fail, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppProtocol.getInstance().login(appid, getExtraInfo());
                                    mEmptyView.setNoLoading();
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Notifies the page through the tcy_onPauseCallback handler.
        webView.callHandler("tcy_onPauseCallback");
    }

    //网页加载成功后,返回键交给网页处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the page reports a successful load, keys use the default handling, which ends in
        // onBackPressed. After that, back goes to the page's tcy_onKeyBack and is consumed, so the
        // activity no longer closes by itself.
        if (!loadSuccessed) {
            return super.onKeyDown(keyCode, event);
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            webView.callHandler("tcy_onKeyBack");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开启JS并注册网页与应用交互的处理器
     */
    private void addWebImageShow(Activity activity, CtNativeWebView mXWalkView) {
        WebSettings webSettings = mXWalkView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        h5Listenter = new H5ForAppImpl(this);
        // H5ForAppImpl receives this activity and is the object page calls reach through the web
        // view's handler bridge.
        mXWalkView.registerCtWebviewHandler(h5Listenter, 4);
    }

    /**
     * Reloads the current page. It does nothing once onDestroy has cleared the web view.
     */
    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * 网页加载成功
     */
    public void onLoadSuccess() {
        loadSuccessed = true;
    }

    /**
     * Passes a payment result to the page as {"code", "msg"} through tcy_onPayedCallback.
     */
    @Override
    public void onPayed(int code, String msg, HashMap<String, Object> extras) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("msg", msg);
            webView.callHandler("tcy_onPayedCallback", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when isFastDouleClick(2000) returns true. Otherwise a
        // non-repeating toast is shown and the press is dropped.
        if (CommonUtilsInHall.isFastDouleClick(2000)) {
            super.onBackPressed();
        } else {
            ToastUtils.showToastNoRepeat("再次返回");
        }
    }

    /**
     * Inner receiver, so it uses this activity's webView. A missing code reads as -1, and only
     * CODE_DOWNLOADGAME is acted on: its "extra" string is wrapped as {"extra": ...} and sent to
     * tcy_onGameDownloadCallback.
     */
    class GameNoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case CODE_DOWNLOADGAME:
                    String extra = intent.getStringExtra("extra");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("extra", extra);
                        webView.callHandler("tcy_onGameDownloadCallback", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
