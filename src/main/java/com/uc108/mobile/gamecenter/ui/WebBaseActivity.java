/*
 * Hosts a web page inside a CtWebview and links it to native features: loading with session
 * headers and cookies, page callbacks, image pick, crop and upload, payment results, share
 * results, city changes and game download events. Setup runs in a fixed order: readIntentExtras
 * fills webUrl, toolbarName and entrySource; initViews finds the views and registers the share
 * receiver; setupWebView installs the clients and calls startLoadUrl, which builds requestHeaders,
 * creates the JS bridge and lifecycle handler, and loads the page. requestHeaders is shared state,
 * reused for later loads, cookie syncing and intercepted requests. Native results come back
 * through onActivityResult and broadcast receivers and usually reach the page twice: once as a
 * javascript: URL calling a page function, and once through callHandler with a named tcy_ handler
 * and a JSON payload. onDestroy unregisters the receivers, destroys the WebView and clears
 * cookies.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.ctfile.CTCloudFds;
import com.ct108.ctfile.CTCloudFdsFactory;
import com.ct108.ctfile.CTUploadProcess;
import com.ct108.download.DownloadTask;
import com.ct108.sdk.profile.ProfileManager;
import com.hjq.toast.ToastUtils;
import com.cymevo.m.ctwebview.view.CtWebview;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.listener.UpdateWebViewUI;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.WebJsBridge;
import com.uc108.mobile.gamecenter.util.WebLifecycleHandler;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DownloadListener, so any file download the page starts goes out through
 * onDownloadStart instead of being fetched by the WebView.
 */
public class WebBaseActivity extends BaseActivity implements DownloadListener {



    /**
     * Matched in onActivityResult, where the returned intent's PAY_FOR_PRODUCT_SUCCESS flag is
     * read; a null result intent counts as a failed payment.
     */
    private static final int PAY_REQUEST_CODE = 10101;

    private static final int REQUEST_CODE_ALT = 0x000B;

    /**
     * onActivityResult tests each request code with its own if, not else-if, so these codes and
     * PAY_REQUEST_CODE must stay distinct or one result would run two branches.
     */
    public static final int CAMERA_TAKE = 0x0000;
    /**
     * Code of go to SystemPic
     */
    public static final int CAMERA_SELECT = 0x0001;
    /**
     * Code of cutPic
     */
    public static final int PHOTO_CROP = 0x0003;

    /**
     * Tag of webview url
     */
    public static final String TYPE_URL = "webviewUrl";
    private static final int ACTION_FLAG_ONE = 1;

    /**
     * Read by readIntentExtras as the toolbar title when TYPE_URL is present; otherwise the title
     * comes from the "foundname" extra.
     */
    public static final String TYPE_TOOLBARNAME = "toolBarName";
    /**
     * Boolean extra checked in initViews: true hides the toolbar and false shows it. When the
     * extra is absent, the layout's own visibility is left as it is.
     */
    public static final String TYPE_FULLSCREEN = "fullscreen";

    protected TextView toolbarTitle;
    protected ImageButton backButton;
    /**
     * Set by initViews and set to null by onDestroy; most later callbacks test it for null before
     * touching the page.
     */
    protected CtWebview webView;
    private ProgressBar progressBar;
    protected RelativeLayout toolbarLayout;
    protected EmptyView emptyView;
    protected String toolbarName;
    /**
     * Starts as "" but readIntentExtras can replace it with null when neither URL extra is
     * present, and setupWebView then finishes the activity.
     */
    protected String webUrl = "";

    /**
     * Set by onReceivedError, then read and reset when progress reaches 100, so the error view
     * stays up only for the load that failed.
     */
    private boolean loadFailed = false;
    /**
     * Built while the activity is constructed on the main thread, so posting to it moves the
     * upload results onto the UI thread before they touch the WebView.
     */
    private Handler mainHandler = new Handler();
    /**
     * Null until startLoadUrl fills it. After that it is the same map object the default headers
     * arrived in, as changed in place by setHeader.
     */
    Map<String, String> requestHeaders;
    private WebJsBridge jsBridge;
    private WebLifecycleHandler webViewHandler;
    private IsShareToWxBroadcastReceiver shareReceiver;
    private UpdateWebViewUI updateListener;
    private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;
    private HallBroadcastManager.SetCityToH5Receiver cityReceiver;
    /**
     * lastUrl and backCount together detect back presses that leave the WebView on the same URL;
     * see onKeyDown.
     */
    private String lastUrl;
    private String fromTag;
    String province;
    String city;
    String district;
    private String code;
    private String entrySource;

    /**
     * Must hold the path of the captured photo before a CAMERA_TAKE result arrives, because
     * onActivityResult builds a File from it with no null check.
     */
    public String imagePath;

    /**
     * Name under which the bridge object is exposed to page scripts as a global.
     */
    private String jsInterfaceName = "HtmlInterface";
    private PageFinishedListener pageListener;
    /**
     * Path resolved from a gallery pick; startCrop also reads it to measure the image when called
     * with outputX 0.
     */
    private String realImagePath;
    /**
     * Set by startCrop just before the cropper launches; while it is still "", a PHOTO_CROP result
     * is ignored.
     */
    public String finalImagePath = "";
    /**
     * When true, an app install first reloads the current page with rebuilt headers, then reports
     * the install.
     */
    public boolean isRefresh = false;

    private int backCount = 0;


    /**
     * Last payment result, copied into both the lifecycle handler and the bridge.
     */
    private boolean paySuccess = false;

    private static final String KEY_API_CODE = "api_code";
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_MSG = "msg";
    /**
     * When true, parseIntent stops dialogs, onDestroy restarts them, and checkNeedOpenNewH5 loads
     * the shared URL in this WebView instead of opening a new activity.
     */
    private boolean fromXiaoyaoyou = false;//从小妖游戏过来
    private static final String WEB_CACHE_DIR = "/webcache";


    /**
     * Only the launch flags are read here; layout, views and loading are left to the protected
     * setup methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();

    }

    /**
     * Unlike readIntentExtras, this null-checks the intent. fromTag is later handed to the bridge
     * and lifecycle handler, so this must run before startLoadUrl.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            fromXiaoyaoyou = intent.getBooleanExtra("is_from_xiaoyaoyou",false);
            if(fromXiaoyaoyou) {
                DialogUtil.stopShow();//杀掉弹框事件
            }
            fromTag = intent.getStringExtra("from_str");
        }
        LogUtil.d("thmUrlTestcheckFrom isFromXiaoyaoyou = " + fromXiaoyaoyou);

    }



    protected void readIntentExtras() {
        Intent intent = getIntent();
        // Two key sets are accepted. When TYPE_URL is present, the URL and title come from
        // TYPE_URL and TYPE_TOOLBARNAME; otherwise they come from the "3" and "foundname" extras.
        // For example, an intent holding only "3" still loads, titled by "foundname" or left
        // untitled. The "code" extra is read the same way in both branches.
        if(intent.getStringExtra(TYPE_URL) != null){
            webUrl = intent.getStringExtra(TYPE_URL);
            toolbarName = intent.getStringExtra(TYPE_TOOLBARNAME);
            code = intent.getStringExtra("code");
        }else {
            webUrl = intent.getStringExtra("3");
            toolbarName = intent.getStringExtra("foundname");
            code = intent.getStringExtra("code");

        }
        // entrySource selects the analytics event in onPageFinished and is also handed to the
        // bridge, so it must be read before startLoadUrl.
        entrySource = intent.getStringExtra("source");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // firstResume stops the first resume after creation from counting as a return, so only
        // onActivityOnresume fires on it. On each later resume, for example after coming back from
        // the pay or crop screen, the bridge also gets onBackPressed and the handler gets
        // tcy_onActive, when they exist.
        if (jsBridge != null && !firstResume){
            jsBridge.onBackPressed();
        }
        if (webViewHandler != null) {
            webViewHandler.onActivityOnresume(null, null);
            if(!firstResume){
                webViewHandler.tcy_onActive(null, null);
            }
        }
        firstResume = false;


    }

    /**
     * Cleared at the end of the first onResume and never set again.
     */
    private boolean firstResume = true;
    /**
     * Tells the lifecycle handler the page is going to the background; the null check covers a
     * pause that happens before startLoadUrl has built the handler.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webViewHandler != null) {
            webViewHandler.tcy_onActivityPaused(null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share and download receivers registered under this activity.
        BroadcastManager.getInstance().unRegisterReceiver(this);
        // The city receiver was registered without a key, and only if registerDownloadReceivers ran.
        HallBroadcastManager.getInstance().unregisterReceiverIfNotNull(cityReceiver);

        if(fromXiaoyaoyou) {
            DialogUtil.startShow();//开启弹框事件
        }

        // The WebView is detached from its parent before destroy; the cast requires it to still be
        // attached to a ViewGroup at this point.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Clears every cookie in the shared CookieManager, not only this page's, then syncs. The
        // next startLoadUrl writes the session cookies again through syncCookies.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

    }

    /**
     * Must run after readIntentExtras, because the title is set from toolbarName. It must also run
     * before setupWebView, which uses the emptyView, webView and progressBar found here.
     */
    protected void initViews() {
        shareReceiver = new IsShareToWxBroadcastReceiver();
        IntentFilter shareIntentFilter = new IntentFilter();
        shareIntentFilter.addAction("COM_SHARETO_WX");
        // Registered with this activity as its key; onDestroy releases it through the same
        // BroadcastManager.
        BroadcastManager.getInstance().registerLocalReceiver(this,shareReceiver,shareIntentFilter);

        progressBar = findViewById(R.id.myProgressBar);
        emptyView = findViewById(R.id.empty_view);
        webView = findViewById(R.id.wv_base);
        toolbarTitle = findViewById(R.id.toolbar_tv);
        toolbarTitle.setText(toolbarName);
        backButton  = findViewById(R.id.ibtn_back);
        toolbarLayout = findViewById(R.id.toolbar_rl);

        if (getIntent().hasExtra(TYPE_FULLSCREEN)) {
            boolean ptf = getIntent().getBooleanExtra(TYPE_FULLSCREEN, false);
            toolbarLayout.setVisibility(ptf ? View.GONE : View.VISIBLE);
        }


    }

    /**
     * Closes the activity with the stay/finish animation pair. The hardware back key goes through
     * onKeyDown instead, which walks the WebView history first.
     */
    protected void setBackClickListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
    }

    /**
     * Needs initViews first. The settings are applied before the null-URL check, so a missing URL
     * still touches emptyView and webView before the activity finishes.
     */
    protected void setupWebView() {

        LogUtil.i("zht","url:"+webUrl);
        emptyView.setNoLoading();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //webview加载页面优先级提到最高
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Fixes text zoom at 100 so the system font size does not scale page text.
            webView.getSettings().setTextZoom(100);
        }
        if(webUrl == null){
            WebBaseActivity.this.finish();
            return;
        }



        webView.setWebViewClient(new WebViewClient(){


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                // Once onDestroy has nulled the field, this returns false and leaves the WebView
                // to handle the URL itself.
                if (webView==null){
                    return false;
                }
                LogUtil.i("zht","shouldOverrideUrlLoading:"+str);

                try {

                    // Any URL not starting with "http" (a test that also covers "https") goes to
                    // another app through ACTION_VIEW; for example, "tel:123" opens a dialer. http
                    // and https links load in place with the headers headersFor allows, and an
                    // empty string also takes the load branch.
                    if (!TextUtils.isEmpty(str) && !str.startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                        startActivity(intent);
                    } else {
                        view.loadUrl(str, headersFor(str));
                    }
                }catch (Exception e){
                    // If starting the external activity throws, for example because no app handles
                    // the scheme, the URL is loaded in the WebView instead.
                    e.printStackTrace();
                    view.loadUrl(str, headersFor(str));
                }
                // True on every path past the null check, so the WebView never loads a link on its
                // own and each in-place load goes through loadUrl with headersFor.
                return true;
            }

            // Fires for every finished page, not only the first, so the banner event is recorded
            // again on each navigation. Only the five listed entrySource values record an event;
            // null or any other value records nothing.
            @Override
            public void onPageFinished(WebView view, String url) {
                UserActionData parms=new UserActionData();
                if("topbanner".equals(entrySource)){
                    BasicEventUtil.onPointForUserAction(EventType.TOPBANNER_CLICK_SECOND_PAGE_SHOW, parms);
                }else if("secondbanner".equals(entrySource)){
                    BasicEventUtil.onPointForUserAction(EventType.SECONDBANNER_CLICK_SECOND_PAGE_SHOW, parms);
                }else if("home_dialog".equals(entrySource)){
                    BasicEventUtil.onPointForUserAction(EventType.HOMEDIALOG_CLICK_SECOND_PAGE_SHOW, parms);
                }else if("bottombanner".equals(entrySource)){
                    BasicEventUtil.onPointForUserAction(EventType.BOTTOMBANNER_CLICK_SECOND_PAGE_SHOW, parms);
                }else if("festivalbanner".equals(entrySource)){
                    BasicEventUtil.onPointForUserAction(EventType.FESTIVALBANNER_CLICK_SECOND_PAGE_SHOW, parms);
                }
                LogUtil.i("zht","onPageFinished");
                // The one listener set through setPageFinishedListener receives the finished URL.
                if (pageListener != null){
                    pageListener.onPageLoaded(url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The parameter named webView hides the field here, so this tests the callback's
                // own view, not whether the activity has been destroyed.
                if (webView==null){
                    return;
                }
                LogUtil.i("zht","onReceivedSslError");
                // Any certificate error cancels that load, whatever the kind of error.
                sslErrorHandler.cancel();
            }

            // In this four-argument form the last string is the failing URL, and the reload button
            // loads it again.
            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                if (webView == null){
                    return;
                }
                LogUtil.i("zht","onReceivedError");
                loadFailed = true;
                emptyView.setVisibility(View.VISIBLE);

                emptyView.setReload(R.string.load_fail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry goes through headersFor, so a failing URL on another host is
                        // retried without the session headers. emptyView is reset, and the
                        // progress callback hides it again when the load completes.
                        webView.loadUrl(s1, headersFor(s1));
                        emptyView.setNoLoading();
                        ToastUtils.show("正在重新加载，请耐心等待或退出重试");
                    }
                });
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Requests are passed on wrapped, not as given. The wrapper's getUrl copies the
                // Cookie header into the cookie store for that URL's host each time it is read,
                // isRedirect is always false, and getRequestHeaders returns requestHeaders
                // whatever the host.
                return super.shouldInterceptRequest(webView, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        Uri url =  webResourceRequest.getUrl();
                        syncCookies(requestHeaders,url.toString());
                        return url;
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
                        return requestHeaders;
                    }
                });
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("cdh + webview progress : " + newProgress );
                if (webView == null){
                    return;
                }
                // Example: at 40 the bar shows 40. At 100 the bar hides, the empty view hides
                // unless this load failed or there is no network, and loadFailed resets so the
                // next load starts clean.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!loadFailed && NetUtils.hasNetWork()) {
                        emptyView.setVisibility(View.GONE);
                    }
                    loadFailed = false;
                } else {
                    // Shows the bar again for a new load after the previous load hid it at 100.
                    if (View.INVISIBLE == progressBar.getVisibility() || View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        startLoadUrl();



    }

    /** The session headers, sent only to the start page's own host; other hosts get none. */
    private Map<String, String> headersFor(String url) {
        // An empty url or webUrl yields an empty map. Hosts are compared ignoring case, so with
        // webUrl on host "a", a URL on "A" gets requestHeaders and one on "b" gets none. A URL
        // without a host, such as a relative one, also gets none, and before startLoadUrl a
        // same-host URL gets null.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(webUrl)) {
            return Collections.emptyMap();
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost()) ? requestHeaders : Collections.<String, String>emptyMap();
    }

    /**
     * The order matters. The bridge and handler exist before the page loads, so its first scripts
     * find them. The headers are built and the cookies synced to webUrl's host before the page is
     * requested.
     */
    public void startLoadUrl(){
        initJsBridge(mContext, webView);
        webView.setDownloadListener(this);
        Map<String,String> s = HallApi2.getDefaultHeaders();
        // setHeader changes and returns the same map, so s and requestHeaders are one object, and
        // the Cookie value given to syncCookies already carries the ";Domain=" suffix.
        requestHeaders = setHeader(s);
        syncCookies(s, webUrl);
        webView.loadUrl(webUrl,requestHeaders);
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    protected void setPageFinishedListener(PageFinishedListener pl){
        this.pageListener = pl;
    }

    public interface PageFinishedListener{
        public void onPageLoaded(String url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history steps back in the WebView; without history, the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            // Counts back presses that leave the WebView on the URL the previous press started
            // from. Trace: the first press records lastUrl X and goes back; if the page is still
            // X, the next presses raise backCount to 1 and then 2, and the fourth such press
            // reaches 3 and falls through to the default handling. Landing on any other URL resets
            // the count.
            if(!TextUtils.isEmpty(lastUrl) && lastUrl.equals(webView.getUrl())){
                backCount = backCount + 1;
                if(backCount>=3){
                    return super.onKeyDown(keyCode, event);
                }

            }else {
                backCount=0;

            }


            lastUrl =   webView.getUrl();
            webView.goBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    /**
     * 初始化js桥接对象
     * @param activity 当前activity
     * @param webview webview
     */
    private void initJsBridge(Activity activity, CtWebview webview) {
        //添加js接口的方法
        webview.getSettings().setJavaScriptEnabled(true);
        // The bridge and handler keep the updateListener, fromTag and entrySource they are built
        // with. setUpdateUIListener and readIntentExtras must therefore run before startLoadUrl
        // for those values to reach them.
        jsBridge = new WebJsBridge(this, webview,updateListener,emptyView,toolbarTitle,fromTag,entrySource);
        webview.addJavascriptInterface(jsBridge, jsInterfaceName);
        // Each startLoadUrl call builds a fresh bridge and handler, replacing the fields that
        // onResume, onPause and onActivityResult use.
        webViewHandler = new WebLifecycleHandler(this, webview, updateListener,emptyView,toolbarTitle,fromTag,entrySource);
        webview.registerCtWebviewHandler(webViewHandler, 1);
    }

    /**
     * The WebView does not fetch the file. The URL goes to whichever app handles ACTION_VIEW, and
     * the mime type, content length and other arguments are ignored.
     */
    @Override
    public void onDownloadStart(String url, String s, String s1, String s2, long l) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Only the "Hmrqd" code changes the signed flag, to 1 on success and 0 otherwise; any other
     * code leaves it unchanged.
     */
    private void setSignedState(String api_code, boolean success) {
        if ("Hmrqd".equals(api_code)) {
            if (success) {
                //标记已签到
                ProfileMenuManager.getInstance().setSigned(1);
            } else {
                //标记未签到
                ProfileMenuManager.getInstance().setSigned(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment result goes first to the lifecycle handler and the bridge. The page then
        // gets it twice: through payForProductResult with "true" or "false", and through the
        // tcy_payForProductResult handler.
        if (requestCode == PAY_REQUEST_CODE) {
            if (data != null){
                paySuccess = data.getBooleanExtra("PAY_FOR_PRODUCT_SUCCESS",false);
            }else {
                paySuccess = false;
            }
            LogUtil.d("onActivityResultisPaySuccessed = " + paySuccess);
            webViewHandler.setPaySuccess(paySuccess);
            jsBridge.setPaySuccessed(paySuccess);
            if (webView != null) {
                webView.loadUrl(String.format("javascript:payForProductResult('%s')", paySuccess));
            }


            try {
                webView.callHandler("tcy_payForProductResult", new JSONObject().put("payForProductSuccess",paySuccess));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == CAMERA_SELECT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A gallery pick is uploaded as it is, without cropping. The path is null when the
                // URI has another scheme or the query finds no data column.
                realImagePath = getRealFilePath(this,data.getData());
                upH5Image(realImagePath);

            }
        }

        if (requestCode == CAMERA_TAKE) {
            if (resultCode == Activity.RESULT_OK) {
                // On Android 7.0 and later, handing a file URI to another app can throw
                // FileUriExposedException, so a FileProvider content URI is used instead. Its
                // authority must match the provider declared for this package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(
                        this, getPackageName() + ".fileprovider",
                        new File(imagePath));
                    // 500 asks for a fixed 500 by 500 square, so startCrop skips measuring the
                    // image.
                    startCrop(contentUri, 500, true);
                    //兼容Android 7.0使用共享文件的形式
                } else{
                    startCrop(Uri.fromFile(new File(imagePath)), 500, true);
                }
            }
        }

        // The cropped file is uploaded only when startCrop has set a path and the cropper returned
        // RESULT_OK.
        if (requestCode == PHOTO_CROP && (!finalImagePath.equals("")) && (resultCode == Activity.RESULT_OK)) {
            upH5Image(finalImagePath);
        }
    }

    /**
     * Maps a picked URI to a file path. A null URI returns null, and a URI with no scheme or a
     * file scheme returns its path. A content URI is queried for the image data column; any other
     * scheme, an empty cursor or a missing column returns null. A returned cursor is always
     * closed.
     */
    public static String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        String scheme=uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ))
        {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 )
                    {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Uploads one local file and reports the outcome to the page; the progress dialog opened here
     * is dismissed in both the failure and success callbacks.
     */
    public void upH5Image(final String realFilePath) {
        //服务器插入数据
        showProgressDialog();
        // The factory client is configured here on each call, so the app id, user id and token are
        // set again before every upload.
        final CTCloudFds cloudFds = CTCloudFdsFactory.getCTCloudFdsInstance();

        // The same numeric id is used for the app id and for the token lookup, so the two must be
        // changed together.
        cloudFds.setAppId(10000 + "");
	     /*
	      * 设置用户的uId和token
	      */
        cloudFds.setUserId(ProfileManager.getInstance().getUserProfile().getUserId());
        cloudFds.setUserToken(ProfileManager
            .getInstance().getUserIdentity()
            .getAccessTokenByGameID(10000));

        cloudFds.setIsDebug(false);



        // Page updates from the callbacks are posted to mainHandler so that they run on the UI
        // thread.
        cloudFds.asyncUpload(realFilePath, "Tcyapph5Image/",
            new CTUploadProcess() {

                @Override
                public void onFailed(final String arg0, final String arg1) {
                    Log.e("AvatarUploader", "onFailure: arg0:" +arg0+ " arg1:"+arg1);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WebBaseActivity.this,
                                "上传失败", Toast.LENGTH_LONG).show();
                            if (webView == null) {
                                return;
                            }
                            // On failure the page gets isUpImage with "false" and the
                            // tcy_isUpImage handler with success false, after the toast.
                            webView.loadUrl("javascript:isUpImage('"
                                + "false" + "')");

                            try {
                                webView.callHandler("tcy_isUpImage", new JSONObject().put("success",false));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                        }
                    });
                    dismissProgressDialog();
                }

                @Override
                public void onUploading(String fileName, int submit, int total) {

                }

                @Override
                public void onSuccessed(final String fileKey) {

                    Log.e("AvatarUploader", "onSuccess: arg0:" +fileKey );
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView == null) {
                                return;
                            }
                            Toast.makeText(WebBaseActivity.this,
                                "上传成功", Toast.LENGTH_LONG).show();

                            //将文件Key对应的访问URL显示在结果框中
                            String picture = cloudFds.getRemoteFileUrl(fileKey);
                            // Drops the last character of the remote URL, so a returned "…/key/"
                            // becomes "…/key". getRemoteFileUrl is called twice, and the two
                            // results must match for the length to fit.
                            picture = picture.substring(0, cloudFds.getRemoteFileUrl(fileKey).length()-1);

                            webView.loadUrl(" javascript:isUpImage('"
                                + "true" + "')");
                            try {
                                webView.callHandler("tcy_isUpImage", new JSONObject().put("success",true));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The page receives "localPath,remoteUrl" as one string, for example
                            // "/sdcard/a.jpg,<remote url>", through both showImg and
                            // tcy_setImagePath.
                            String res = realFilePath+","+picture;

                            webView.loadUrl("javascript:showImg('"
                                + res + "')");

                            try {
                                webView.callHandler("tcy_setImagePath", new JSONObject().put("imagePath",res));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dismissProgressDialog();

                }
            });
    }

    /**
     * Wires two receivers: download events from GameBroadCastManager and city changes from
     * HallBroadcastManager. onNewDownload only calls setGameStart. Success, resume, pause and
     * failure call a page function with the package name and then send tcy_setGameDownloadState
     * with status, progress, gameCode and appType. Update, start and cancel send only that state.
     */
    protected void registerDownloadReceivers(){
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {
            @Override
            public void onNewDownload(DownloadTask downloadTask) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(downloadTask.getId());//拿到任务所属的AppBean
                if (appBean != null){
                    //游戏开始下载
                    if (webView != null) {
                        webView.loadUrl("javascript:setGameStart('" + appBean.gamePackageName + "')");
                    }
                }
            }

            @Override
            public void onDownloadUpdated(DownloadTask downloadTask) {
                JSONObject mJSONObject = new JSONObject();
                // If the task's AppBean is not in the cache, reading its fields throws inside the
                // try. The catch keeps the fields already put, and the state is still sent.
                try {
                    mJSONObject.put("status", downloadTask.getStatus());
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(downloadTask.getId());
                    mJSONObject.put("progress", GameCenterUtils.getDownloadProgress(appBean,downloadTask));

                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView == null) {
                    return;
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }

            @Override
            public void onDownloadSuccessed(DownloadTask downloadTask) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(downloadTask.getId());//拿到任务所属的AppBean
                if (appBean != null){
                    //游戏下载成功
                    if (webView != null) {
                        webView.loadUrl("javascript:setGameSuccessed('" + appBean.gamePackageName + "')");
                    }
                }
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("status", downloadTask.getStatus());
                    mJSONObject.put("progress", GameCenterUtils.getDownloadProgress(appBean,downloadTask));

                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView == null) {
                    return;
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }

            @Override
            public void onDownloadStart(DownloadTask downloadTask) {
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("status", downloadTask.getStatus());
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(downloadTask.getId());
                    mJSONObject.put("progress", GameCenterUtils.getDownloadProgress(appBean,downloadTask));

                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView == null) {
                    return;
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());//拿到任务所属的AppBean
                if (appBean != null){
                    //游戏恢复下载
                    if (webView != null) {
                        webView.loadUrl("javascript:setGameResumed('" + appBean.gamePackageName + "')");
                    }
                }
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("status", task.getStatus());
                    mJSONObject.put("progress", GameCenterUtils.getDownloadProgress(appBean,task));

                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView == null) {
                    return;
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());//拿到任务所属的AppBean
                if (appBean != null){
                    //游戏暂停下载
                    if (webView != null) {
                        webView.loadUrl("javascript:setGamePaused('" + appBean.gamePackageName + "')");
                    }
                }
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("status", task.getStatus());
                    mJSONObject.put("progress", GameCenterUtils.getDownloadProgress(appBean,task));

                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView == null) {
                    return;
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());//拿到任务所属的AppBean
                if (appBean != null){
                    //游戏下载失败
                    if (webView != null) {
                        webView.loadUrl("javascript:setGameFailed('" + appBean.gamePackageName + "')");
                    }
                }
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("status", task.getStatus());
                    mJSONObject.put("progress", GameCenterUtils.getDownloadProgress(appBean,task));

                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView == null) {
                    return;
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }

            @Override
            public void onDownloadCanceled(DownloadTask task) {
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("status", task.getStatus());
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                    mJSONObject.put("progress", GameCenterUtils.getDownloadProgress(appBean,task));

                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView == null) {
                    return;
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }

            @Override
            public void onDownloadRetry(DownloadTask task) {
            }

            @Override
            public void onApkInstall(String packegeName) {
                if (webView == null) {
                    return;
                }
                // With isRefresh set, the current page is reloaded first with rebuilt headers, so
                // its list of installed games is current.
                if (isRefresh){
                    webView.loadUrl(webView.getUrl(),setHeader(HallApi2.getInstance().getDefaultHeaders()));
                }
                // Joins the abbreviations of all installed games with commas, so games a, b and c
                // give "a,b,c". No comma is added while the builder is still empty, so leading
                // empty abbreviations leave no stray comma.
                List<AppBean> apps = GameUtils.getInstalledGames(CtGlobalDataCenter.applicationContext);
                StringBuilder packageNames = new StringBuilder();
                for (AppBean app : apps) {
                    if(!TextUtils.isEmpty(packageNames.toString())){
                        packageNames.append(",");
                        packageNames.append(app.gameAbbreviation);
                    }else {
                        packageNames.append(app.gameAbbreviation);
                    }
                }
                webView.loadUrl("javascript:gameInstalledSuccess('" + packageNames + "')");
                AppBean appBean = GameCacheManager.getInstance().getAppCache(packegeName);//拿到任务所属的AppBean
                JSONObject mJSONObject = new JSONObject();
                try {
                    // The install is reported with a fixed status 64 and no progress. The AppBean
                    // is found by package name, not by task id.
                    mJSONObject.put("status", 64);
                    mJSONObject.put("gameCode", appBean.gameAbbreviation);
                    mJSONObject.put("appType", appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                webView.callHandler("tcy_setGameDownloadState", mJSONObject);
            }



            @Override
            public void onApkUnInstall(String packageName) {

            }

            @Override
            public void onIngoreUpdate(AppBean appBean) {

            }

        });
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver);


        // Call this method at most once: onDestroy releases only the receiver held in
        // cityReceiver.
        cityReceiver = new HallBroadcastManager.SetCityToH5Receiver(new HallBroadcastManager.CityChangeListener() {
            @Override
            public void onCityChanged(String area) {
                if(webView == null) {
                    return;
                }
                // Pushes the area string to the page both through setArea and through tcy_setArea.
                webView.loadUrl("javascript:setArea('" + area + "')");
                try {
                    webView.callHandler("tcy_setArea", new JSONObject().put("area", area));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HallBroadcastManager.getInstance().register(cityReceiver);
    }

    /**
     * Changes the given map in place and returns it. gameAbbreviations gets the comma-joined
     * installed games, and an existing Cookie gets ";Domain=" plus webUrl's host appended, so
     * "a=1" with webUrl on host h becomes "a=1;Domain=h". The host always comes from webUrl, not
     * from the URL being loaded.
     */
    public Map<String, String> setHeader(Map<String, String> s) {
        List<AppBean> apps = GameUtils.getInstalledGames(CtGlobalDataCenter.applicationContext);
        StringBuilder packageNames = new StringBuilder();
        for (AppBean app : apps) {
            if(!TextUtils.isEmpty(packageNames.toString())){
                packageNames.append(",");
                packageNames.append(app.gameAbbreviation);
            }else {
                packageNames.append(app.gameAbbreviation);
            }
        }
        s.put("gameAbbreviations",packageNames.toString());
        if(s.containsKey("Cookie")){
            String url = webUrl;
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if(!TextUtils.isEmpty(host)) {
                s.put("Cookie", s.get("Cookie") + ";Domain=" + host);
            }
        }
        return s;
    }

    /**
     * Uses external storage when it is mounted and the app's data directory otherwise, and creates
     * the avatar folder if needed. It returns a fresh name, "IMG_" plus the current milliseconds,
     * so each crop writes a new file. The mkdirs result is not checked.
     */
    private String getAvatarSavePath(Context context) {
        String avatarSavePath;
        //判断是否存在存储卡,存在则存放在存储卡,否则存放在内存中
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            avatarSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "avatar";
        } else {
            avatarSavePath = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "avatar";
        }

        File file = new File(avatarSavePath);
        file.mkdirs();

        return avatarSavePath + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }



    /**
     * 剪切头像
     * @param outputX 输出大小，等于0 时按图片尺寸计算
     */
    private void startCrop(Uri uri, int outputX,boolean isNoFaceDetection) {
        // Has two modes. A positive outputX asks for a square of that size at aspect 1:1. With 0,
        // the file at realImagePath (not the uri argument) is measured without decoding pixels,
        // and its size becomes the output. If both sides exceed 100, the aspect is the sizes
        // divided by 10, so 4000 by 3000 gives 400:300; otherwise it stays 1:1.
        Intent intent = null;

        int aspectX = 1;
        int aspectY = 1;
        int outputY = outputX;

        if (outputX == 0) {
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(realImagePath, ops);

            outputY = ops.outHeight;
            outputX = ops.outWidth;

            if (outputX > 100 && outputY > 100) {
                int mInit = 10;
                aspectX = outputX / mInit;
                aspectY = outputY / mInit;
            }

            // When degree is 90 or 270, the aspect and output pairs are swapped, so a 4000 by 3000
            // file is cropped as 3000 by 4000.
            int degree = com.soundcloud.android.crop.b.a(realImagePath);
            //图片旋转90或270度时交换宽高
            if (degree == 90 || degree == 270) {
                int temp = aspectX;
                aspectX = aspectY;
                aspectY = temp;

                temp = outputX;
                outputX = outputY;
                outputY = temp;
            }
        }


        intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // return-data false keeps the cropped bitmap out of the result intent. The cropper writes
        // it to finalImagePath instead, and the PHOTO_CROP branch uploads it from there.
        intent.putExtra("return-data", false);

        finalImagePath = getAvatarSavePath(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(finalImagePath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);   // no face detection

        intent.putExtra("scale", true);//黑边
        intent.putExtra("scaleUpIfNeeded", true);//黑边


        // isNoFaceDetection controls only these grant flags; the noFaceDetection extra above is
        // always true. The flags let the cropper read the FileProvider URI passed on Android 7.0
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isNoFaceDetection) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, PHOTO_CROP);
    }



    /**
     * A null bean returns at once. An installed, current game opens directly; otherwise the
     * operate state of its download task selects the action. Any state other than the four listed
     * does nothing.
     */
    private void handleGameClick(AppBean bean){
        if (bean == null)return;
        //检测游戏是否已安装或需要更新
        boolean isGameInstalled = GameUtils.isGameInstalled(bean);
        boolean isGameNeedUpdate = GameUtils.isGameNeedUpdate(bean);
        //拿游戏的操作状态
        int appOperateType = GameUtils.getOperateState(GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName)
            , bean, true);
        if (isGameInstalled && !isGameNeedUpdate){
            //游戏已安装并且不需要更新，直接打开游戏
            GameUtils.openGame(mContext,bean);
        }else {
            //检测游戏已被操作的状况（下载/更新/暂停/恢复）并调用相应的方法
            if (appOperateType == 4){
                //下载
                GameUtils.downloadGame(mContext, bean,new DownloadClickListener(bean));
            }
            else if (appOperateType == 8){
                //更新
                GameUtils.updateGame(mContext, bean,new DownloadClickListener(bean));
            }
            else if (appOperateType == 16){
                //第三方游戏弹窗下载
                GameDetailLauncher.openSocialGameDownload(mContext, bean,null,null,null);

            }
            else if (appOperateType == 32){
                //恢复
                GameUtils.resumeGame(mContext, bean,new DownloadClickListener(bean));
            }
        }
    }

    /**
     * Passed to the download, update and resume calls. A download click opens the same social
     * download screen as operate state 16, and cancel does nothing.
     */
    class DownloadClickListener implements GameUtils.DownloadBtnListenr{
        private AppBean bean;

        public DownloadClickListener(AppBean bean) {
            this.bean = bean;
        }

        @Override
        public void onDownloadClick() {
            GameDetailLauncher.openSocialGameDownload(mContext, bean,null,null,null);

        }

        @Override
        public void onDownloadCancel() {
            //取消Toast提示不需要做处理
        }
    }

    /**
     * Must be called before startLoadUrl, because the bridge and handler keep the listener they
     * were built with.
     */
    public void setUpdateUIListener(UpdateWebViewUI listener){
        updateListener = listener;
    }

    private void openAccountSafe() {
        EventUtil.onEvent("account_safe_onclick");
        ApiManager.getAccountApi().showNewAccountSafeActivity(mContext);
    }


    private void openUpgradeAccount() {
        // Only the upgrade entry ignores fast repeated taps; the account-safety entry opens on
        // every tap.
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        EventUtil.onEvent("account_upgrade_account_onclick");
        ApiManager.getAccountApi().openUpgradeAccountStep1(mContext);
    }


    /**
     * Fills province, city and district in order of priority: the last chosen city, then the last
     * located city, then the default city. Outside the chosen-city case, the account city replaces
     * the result whenever the default city is missing or has an empty province and the account
     * city has a province. This happens even when a located city was found.
     */
    private void loadCityInfo() {
        City myCity = ApiManager.getProfileApi().getDefaultCity();
        City userCity = ApiManager.getProfileApi().getDituiCity();

        //设置最近切换到城市
        if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastChoiceCity())) {
            province = ApiManager.getProfileApi().getLastChoiceProvince();
            city = ApiManager.getProfileApi().getLastChoiceCity();
            district = ApiManager.getProfileApi().getLastChoiceDistrict();
        }else {
            //设置上次定位的城市
            if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastLocateCity())){
                province = ApiManager.getProfileApi().getLastLocateProvince();
                city = ApiManager.getProfileApi().getLastLocateCity();
                district = ApiManager.getProfileApi().getLastLocateDistrict();
            }else{
                //都没有就使用默认城市
                if (myCity == null){
                    myCity = new City();
                }
                province = myCity.getProvinceName();
                city = myCity.getCityName();
                district = myCity.getDistrictName();
            }
            //如果我的城市为空，就采用用户账户资料定位的城市
            if ((myCity == null || TextUtils.isEmpty(myCity.getProvinceName()))
                && (userCity != null && !TextUtils.isEmpty(userCity.getProvinceName()))) {
                province = userCity.getProvinceName();
                city = userCity.getCityName();
                district = userCity.getDistrictName();
            }
        }
    }

    /**
     * 截取webView的所有内容转化为bitmap
     */
    private Bitmap captureWebView(WebView webView){
        // The bitmap covers the whole page picture, not only the visible part. At 4 bytes per
        // pixel, a 1080 by 5000 page takes about 21.6 MB.
        Picture snapShot = webView.capturePicture();
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }


    /**
     * 是否需要打开新的H5页
     */
    public void checkNeedOpenNewH5() {
        // When opened from the flagged entry, the shared URL loads in this WebView with
        // requestHeaders. Otherwise a new EventWebActivity opens it with is_from_xiaoyaoyou set to
        // true.
        LogUtil.d("thmUrlTestcheckNeedOpenNewH5 isFromXiaoyaoyou = " + fromXiaoyaoyou);
        if(fromXiaoyaoyou) {
            if(webView != null) {
                webView.loadUrl(ShareJumpActivity.url,requestHeaders);
            }
        }else {
            Intent intent = new Intent(mContext, EventWebActivity.class);
            intent.putExtra(TYPE_URL, ShareJumpActivity.url);
            intent.putExtra(TYPE_TOOLBARNAME, ShareJumpActivity.title);
            intent.putExtra("is_from_xiaoyaoyou",true);

            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }

    public class IsShareToWxBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 means the result extra was missing; it is logged but still sent to
            // tcy_setShareState. Only 1, 2 and 3 also call isShareToWx.
            int flag = intent.getIntExtra("result",-1);
            if(flag==-1){
                LogUtil.e("sharetowx is null");
            }
            if (webView == null) {
                return;
            }
            if (flag==1){
                webView.loadUrl("javascript:isShareToWx('" + flag + "')");
            }
            if (flag==2){
                webView.loadUrl("javascript:isShareToWx('" + flag + "')");
            }
            if (flag==3){
                webView.loadUrl("javascript:isShareToWx('" + flag + "')");
            }

            try {
                webView.callHandler("tcy_setShareState", new JSONObject().put("result",flag));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing unless the headers carry a Cookie. Each ";"-separated pair is written for the
     * URL's host with a Domain of that host. Splitting with limit 2 keeps later "=" signs in the
     * value, so "b=x=y" stays "b=x=y", and a segment with no "=" is skipped. A URL without a host
     * stops before any cookie is written.
     */
    private void syncCookies(Map<String,String> requestHeaders,String url){
        if (requestHeaders != null && requestHeaders.containsKey("Cookie")){

            CookieSyncManager.createInstance(WebBaseActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();

            String cookies = requestHeaders.get("Cookie");
            cookieManager.setAcceptCookie(true);

            String strCookies = cookies;
            String[] arrCookie = strCookies.split(";");
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)){
                return;
            }
            for (String cookie : arrCookie) {
                String[] ck = cookie.split("=", 2);
                if (ck.length < 2) {
                    continue;
                }
                cookieManager.setCookie(host,ck[0]+"="+ck[1] + ";Domain=" + host);
            }

            CookieSyncManager.getInstance().sync();
        }
    }

    protected void onWebViewReady(){

    }
    /**
     * 关闭标题栏
     */
    public void hideTitileBar(){
        // Catches the failure when the layout has no toolbar_rl view.
        try {
            findViewById(R.id.toolbar_rl).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 再返回一次
     */
    public void webGoBack(){
        // Unlike onKeyDown, this does nothing when there is no history, and the activity stays
        // open.
        if (webView != null && webView.canGoBack()){
            webView.goBack();
        }
    }
}
