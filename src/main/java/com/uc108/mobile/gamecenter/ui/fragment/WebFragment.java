/*
 * Shows a web page in a CtWebview inside a fragment and links it to the native app. The first load
 * sends the default hall headers plus a comma list of installed games, and copies the Cookie
 * header into the web view's cookie store. Later navigations get those headers only on the start
 * page's host. Native events reach the page through "javascript:" URLs and through
 * CtWebview.callHandler: download and install states, city changes, share results, payment results
 * and image uploads. onViewCreated runs initViews, initWebView and initDownloadReceivers in that
 * order, and each step relies on fields the one before it set. Image selection runs from a gallery
 * or camera result, through a crop activity, to an upload whose result is reported back to the
 * page.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ct108.ctfile.CTCloudFds;
import com.ct108.ctfile.CTCloudFdsFactory;
import com.ct108.ctfile.CTUploadProcess;
import com.ct108.download.DownloadTask;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.ctwebview.view.CtWebview;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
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
import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.listener.UpdateWebViewUI;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.WebJsBridge;
import com.uc108.mobile.gamecenter.util.WebLifecycleHandler;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DownloadListener so that download links in the page go to onDownloadStart instead of
 * being fetched by the web view.
 */
public class WebFragment extends BaseFragment implements DownloadListener {

    /**
     * onActivityResult matches results against these codes. startCrop launches with
     * cropRequestCode, and a camera or gallery result is handled only when it comes back with
     * cameraRequestCode or galleryRequestCode.
     */
    public static final int cameraRequestCode = 0;
    public static final int galleryRequestCode = 1;
    public static final int cropRequestCode = 3;
    /**
     * A result with this code is read for the PAY_FOR_PRODUCT_SUCCESS extra and passed to both
     * bridges and to the page.
     */
    private static final int payRequestCode = 10101;
    /**
     * Both bridges are created in initJsInterfaces, and onActivityResult passes payment results to
     * both of them.
     */
    private WebJsBridge jsInterface;
    private WebLifecycleHandler ctWebviewHandler;
    /**
     * lastMobile is the mobile number the page was last loaded for. checkMobileChanged does
     * nothing until setMobile sets mobileSet.
     */
    private String lastMobile;
    private boolean mobileSet = false;
    /**
     * The outer scrolling parent that callbackClient hands gestures to. It stays null unless
     * setScrollContainer accepts a view, and onDestroyView clears it; while it is null, no touch
     * coordination takes place.
     */
    private ViewGroup scrollContainer;
    /**
     * Stored in onViewCreated before any init method runs, because initViews and initWebView find
     * all their child views through it.
     */
    private View rootView;

    /**
     * Stores both values as arguments so they survive fragment recreation; onCreate reads them
     * back.
     */
    public static WebFragment newInstance(String url, boolean isNeedStatusBar) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        bundle.putBoolean("isNeedStatusBar", isNeedStatusBar);
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Android rebuilds fragments through a public no-argument constructor, so this one must stay.
     */
    public WebFragment() {
    }
    /**
     * Field initializers run before this body, so the empty default for webUrl does not overwrite
     * the passed URL. This URL is not put into the arguments bundle, so it lasts only as long as
     * this instance.
     */
    public WebFragment(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Assigned in initWebView. Broadcast, upload and client callbacks all check it for null before
     * they touch it.
     */
    protected CtWebview webView;
    protected ImageButton backButton;
    /**
     * The start page. Its host decides which URLs headersFor sends session headers to, and
     * appendInstalledGames uses it as the Cookie Domain.
     */
    protected String webUrl = "";
    protected String pageTitle;
    /**
     * Page level view
     */
    protected RelativeLayout toolbarLayout;
    protected TextView toolbarTitle;
    /**
     * An overlay that initWebView puts into its loading state; onReceivedError switches it to a
     * reload prompt.
     */
    protected EmptyView emptyView;

    /**
     * The current webUrl is the default for getString, so a URL given to the constructor survives
     * when the bundle has no "webUrl" key. needStatusBar defaults to true in the same way.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webUrl = getArguments().getString("webUrl", webUrl);
            needStatusBar = getArguments().getBoolean("isNeedStatusBar", true);
        }
    }

    /**
     * Needs rootView. Must run before initWebView, which uses progressBar, emptyView and
     * toolbarTitle.
     */
    protected void initViews() {
        //状态栏高度padding
        if (needStatusBar) {
            View statusBar = rootView.findViewById(R.id.view_status_bar);
            int statuBarHeight = Utils.getStatusBarHeight();
            // On API 19 and above the spacer gets full width (-1 is MATCH_PARENT) and the status
            // bar's height. On older versions it keeps its layout size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusBar.setLayoutParams(new LinearLayout.LayoutParams(-1, statuBarHeight));
            }
        }

        //注册分享回调监听
        shareToWxReceiver = new WebFragment.IsShareToWxBroadcastReceiver();
        // Registered with this fragment as the key; onDestroy calls unRegisterReceiver(this) to
        // release it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("COM_SHARETO_WX");
        BroadcastManager.getInstance().registerLocalReceiver(this, shareToWxReceiver, filter);
        progressBar = (ProgressBar) rootView.findViewById(R.id.myProgressBar);
        emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);
        toolbarTitle = (TextView)  rootView.findViewById(R.id.toolbar_tv);
        backButton = (ImageButton) rootView.findViewById(R.id.ibtn_back);
        toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.toolbar_rl);
    }

    /**
     * The file the camera result is read from in onActivityResult. It must be set before a camera
     * result arrives, because new File(null) throws.
     */
    public String cameraImagePath;

    /**
     * Ignores the user agent, MIME type and length and hands the URL to whatever activity handles
     * ACTION_VIEW for it.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Built once in initWebView from the default headers, the gameAbbreviations list and a Cookie
     * carrying a Domain suffix. headersFor and the request wrapper in shouldInterceptRequest both
     * reuse it.
     */
    Map<String, String> requestHeaders;

    /**
     * If webUrl is null this returns after the basic settings, so no clients, bridges or listeners
     * are attached and nothing loads.
     */
    protected void initWebView() {
        //加载动画
        emptyView.setNoLoading();
        webView = (CtWebview) rootView.findViewById(R.id.wv_base);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A fixed text zoom of 100 keeps the page's text size independent of the system font
        // scale. The call needs API 14.
        if (Build.VERSION.SDK_INT >= 14) {
            webView.getSettings().setTextZoom(100);
        }
        if (webUrl == null) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {


            //重定向回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the URL by itself once this fragment no
                // longer holds its view.
                if (webView == null) {
                    return false;
                }
                try {
                    // Any non-empty URL that does not start with "http" goes to an external
                    // activity. For example "tel:123" leaves the page, while "http" and "https"
                    // URLs both load in place because both start with "http".
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http") ){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                url));
                        // The BROWSABLE category and the cleared component limit the target to
                        // activities that declare they can be opened from links.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } else {
                        // headersFor decides whether the session headers go along, based on the
                        // URL's host.
                        view.loadUrl(url, headersFor(url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.loadUrl(url, headersFor(url));
                }
                // Returns true in every other case, because the URL has already been loaded or
                // dispatched and the web view must not load it a second time.
                return true;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                if (view == null) {
                    return;
                }
                // Cancelling stops the load whenever any certificate error occurs; the page never
                // proceeds past it.
                handler.cancel();
            }

            /**
             * 网络访问错误回调方法
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        final String failingUrl) {
                if (webView == null) {
                    return;
                }
                // The flag makes onProgressChanged keep the error view when progress reaches 100
                // instead of hiding it.
                loadError = true;
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setReload(R.string.load_fail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reloads the URL that failed, with the same host-based headers,
                        // and puts the overlay back into its loading state.
                        webView.loadUrl(failingUrl, headersFor(failingUrl));
                        emptyView.setNoLoading();
                    }
                });
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, final WebResourceRequest request) {
                // Passes a wrapped request to the default handling. Each call to getUrl on the
                // wrapper also copies the Cookie header into the cookie store for that URL's host.
                return super.shouldInterceptRequest(webView, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        Uri url = request.getUrl();
                        // requestHeaders' Cookie already ends in ";Domain=<start host>". The split
                        // on ";" in syncCookies turns that part into its own pair. Example:
                        // "a=1;Domain=h" for a URL on host x sets "a=1;Domain=x" and
                        // "Domain=h;Domain=x".
                        syncCookies(requestHeaders, url.toString());
                        return url;
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return request.isForMainFrame();
                    }

                    @Override
                    public boolean isRedirect() {
                        // Always reports the request as not a redirect.
                        return false;
                    }

                    @Override
                    public boolean hasGesture() {
                        return request.hasGesture();
                    }

                    @Override
                    public String getMethod() {
                        return request.getMethod();
                    }

                    @Override
                    public Map<String, String> getRequestHeaders() {
                        // Replaces the request's own headers with the shared session headers for
                        // every intercepted request.
                        return requestHeaders;
                    }
                });
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("cdh + webview progress : " + newProgress);
                if (webView == null) {
                    return;
                }
                // At 100 the bar hides. The overlay hides only if no error was flagged and the
                // network is up, and then the flag resets for the next load. Example: a failed
                // load sets loadError, so at 100 the overlay stays and the flag clears.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!loadError && NetUtils.hasNetWork()) {
                        emptyView.setVisibility(View.GONE);
                    }
                    loadError = false;
                } else {
                    // 4 is the value of View.INVISIBLE, so the bar is shown again whether it was
                    // invisible or gone.
                    if (4 == progressBar.getVisibility() || View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        // Sends the web view's touch and scroll callbacks through callbackClient so that gestures
        // can be shared with scrollContainer.
        webView.setWebViewCallbackClient(callbackClient);
        initJsInterfaces(webView);

        webView.setDownloadListener(this);
        // appendInstalledGames changes this map and returns it, so headers and requestHeaders are
        // the same object. syncCookies therefore sees the Cookie that already has the Domain
        // suffix.
        Map<String, String> headers = HallApi2.getDefaultHeaders();
        requestHeaders = appendInstalledGames(headers);
        syncCookies(headers, webUrl);
        webView.loadUrl(webUrl, requestHeaders);


        // The extension exists only when the X5 kernel is active. It forwards to callbackClient,
        // so both kernel paths share the same touch logic and overScrolled state.
        if (this.webView.getX5WebViewExtension() != null) {
            this.webView.getX5WebViewExtension()
                    .setWebViewClientExtension(this.clientExtension);
        }

    }

    /**
     * Decides who gets a gesture. ACTION_DOWN claims it for the web view, and a move hands it to
     * the parent only after a horizontal overscroll. Every other callback passes straight to the
     * web view's own implementation.
     */
    private final WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        // Holds the clampedX value from the last onOverScrolled. It is reset on each ACTION_DOWN
        // so that each gesture starts owned by the web view.
        private boolean overScrolled;

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            // getAction keeps the pointer-index bits, so multi-touch pointer events match neither
            // case and fall to default, which releases the parent.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (scrollContainer != null) {
                        overScrolled = false;
                        scrollContainer.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (scrollContainer != null) {
                        // Example: a sideways drag inside a page keeps the parent blocked. Once
                        // the page hits its left or right edge, clampedX becomes true and the
                        // ViewPager or list can take over the swipe.
                        scrollContainer.requestDisallowInterceptTouchEvent(!overScrolled);
                    }
                    break;
                default:
                    if (scrollContainer != null) {
                        scrollContainer.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            // After the parent has been told, the event still goes to the web view's own handler,
            // and its result is returned.
            return webView.super_onTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                    int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                    boolean isTouchEvent, View view) {
            return webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return webView.super_dispatchTouchEvent(event);
        }

        @Override
        public void computeScroll(View view) {
            webView.super_computeScroll();
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY,
                                   View view) {
            // Only the horizontal clamp is recorded, so reaching the top or bottom never releases
            // the parent.
            overScrolled = clampedX;
            webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return webView.super_onInterceptTouchEvent(event);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            webView.super_onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public void invalidate() {
            webView.invalidate();
        }
    };

    /**
     * Forwards each X5 callback to callbackClient, so touch handling does not depend on which
     * kernel is running.
     */
    private IX5WebViewClientExtension clientExtension = new ProxyWebViewClientExtension() {

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return callbackClient.onTouchEvent(event, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return callbackClient.onInterceptTouchEvent(event, view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return callbackClient.dispatchTouchEvent(event, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                    int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                    boolean isTouchEvent, View view) {
            return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            callbackClient.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY,
                                   View view) {
            callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void computeScroll(View view) {
            callbackClient.computeScroll(view);
        }
    };

    /**
     * Stores the number the page was shown for and enables the check in checkMobileChanged.
     */
    public void setMobile(String mobile) {
        this.lastMobile = mobile;
        this.mobileSet = true;
    }

    /**
     * When the profile's mobile number differs from lastMobile, the page is stopped and reloaded,
     * and the new number is stored so the next check does not reload again. Example: "A" then "B"
     * reloads once. Any exception, such as a missing profile or web view, is swallowed.
     */
    private void checkMobileChanged() {
        try {
            if (!mobileSet) {
                return;
            }
            String newMobile = ProfileManager.getInstance().getUserProfile().getMobile();
            if (!TextUtils.equals(newMobile, lastMobile)) {
                webView.stopLoading();
                webView.reload();
                lastMobile = newMobile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A change made while the fragment was in the background shows up when it resumes.
        checkMobileChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Inside a pager, resume may not fire when a tab is swiped into view, so becoming visible
        // runs the same check.
        if (isVisibleToUser) {
            checkMobileChanged();
        }
    }

    /**
     * Accepts only ViewPager, AbsListView, ScrollView or HorizontalScrollView. For any other type,
     * including null, the call does nothing and the previous container stays.
     */
    public void setScrollContainer(ViewGroup scrollContainer) {
        if ((scrollContainer instanceof ViewPager)
                || (scrollContainer instanceof AbsListView)
                || (scrollContainer instanceof ScrollView)
                || (scrollContainer instanceof HorizontalScrollView)) {
            this.scrollContainer = scrollContainer;
        }
    }

    /**
     * The JavaScript global name under which the WebJsBridge object is exposed to the page.
     */
    private String jsInterfaceName = "HtmlInterface";
    /**
     * 网络加载是否出错
     */
    private boolean loadError = false;
    /**
     * Bound to the looper of the thread that constructs the fragment. Upload callbacks post
     * through it so their view work runs on that thread.
     */
    private Handler handler = new Handler();
    private UpdateWebViewUI updateWebViewUI;
    private ProgressBar progressBar;

    /**
     * The crop output path set by startCrop. An empty value means no crop was started, and
     * onActivityResult then uploads nothing.
     */
    public String avatarPath = "";

    /**
     * When true, an install event reloads the current page with freshly built headers, so the
     * installed-games list is current.
     */
    public boolean reloadAfterInstall = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_base_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView must be set first. initWebView needs the views from initViews, and the
        // receivers need webView.
        rootView = view;
        initViews();
        initWebView();
        initDownloadReceivers();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the outer view so that the destroyed view hierarchy is not kept
        // alive.
        this.scrollContainer = null;
        // The city receiver from onViewCreated was registered without a key.
        HallBroadcastManager.getInstance().unregisterReceiverIfNotNull(cityReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share receivers that initViews registered under this fragment.
        BroadcastManager.getInstance().unRegisterReceiver(this);
    }

    /**
     * 网页发起的商品支付是否成功
     */
    private boolean paySuccess = false;

    /**
     * The gallery image's file path from getFilePath. It is null when the URI cannot be resolved
     * to a path.
     */
    private String selectedFilePath;
    private boolean needStatusBar = true;

    /**
     * Must run before loadUrl so that the page can reach both bridges from its first script. Both
     * bridges get the same web view and views.
     */
    private void initJsInterfaces(CtWebview webView) {

        webView.getSettings().setJavaScriptEnabled(true);
        jsInterface = new WebJsBridge(getActivity(), this,
                webView, updateWebViewUI, emptyView, toolbarTitle,  "", "");
        webView.addJavascriptInterface(jsInterface, jsInterfaceName);

        ctWebviewHandler = new WebLifecycleHandler(getActivity(), this,
                webView, updateWebViewUI, emptyView, toolbarTitle, "", "");
        webView.registerCtWebviewHandler(ctWebviewHandler, 1);


    }

    /** The session headers, sent only to the start page's own host; other hosts get none. */
    private Map<String, String> headersFor(String url) {
        // With an empty target or start URL, no headers are sent.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(webUrl)) {
            return Collections.emptyMap();
        }
        String host = Uri.parse(url).getHost();
        // The hosts are compared without regard to case, and only a match gets requestHeaders. A
        // URL with no host, such as "about:blank", gets an empty map.
        return host != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost()) ? requestHeaders : Collections.<String, String>emptyMap();
    }

    /**
     * Copies the Cookie header from headers into the cookie store, scoped to url's host.
     */
    private void syncCookies(Map<String, String> headers, String url) {
        try {
            // Without a Cookie header nothing is written.
            if (!headers.containsKey("Cookie")) {
                return;
            }
            // createInstance must come before getInstance is used at the end, where sync pushes
            // the new cookies to storage.
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            String cookies = headers.get("Cookie");
            cookieManager.setAcceptCookie(true);
            String[] cookiesArr = cookies.split(";");
            Uri uri = Uri.parse(url);
            String domain = uri.getHost();
            // A URL with no host, such as a data or relative URL, sets no cookies.
            if (TextUtils.isEmpty(domain)) {
                return;
            }
            for (String cookie : cookiesArr) {
                // The limit of 2 keeps any '=' inside the value. For example "t=a=b" gives name
                // "t" and value "a=b". A piece with no '=' is skipped.
                String[] pair = cookie.split("=", 2);
                if (pair.length < 2) {
                    continue;
                }
                cookieManager.setCookie(domain,
                        pair[0] + "=" + pair[1] + ";Domain=" + domain);
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the given map and returns that same map. Callers must not expect a copy.
     */
    public Map<String, String> appendInstalledGames(Map<String, String> headers) {
        List<AppBean> appList = GameUtils.getInstalledGames(CtGlobalDataCenter.applicationContext);
        StringBuilder sb = new StringBuilder();
        for (AppBean app : appList) {
            // The first entry gets no comma. Example: installed games "a", "b" and "c" give
            // "a,b,c"; with no installed games the header is an empty string.
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
                sb.append(app.gameAbbreviation);
            } else {
                sb.append(app.gameAbbreviation);
            }
        }
        headers.put("gameAbbreviations", sb.toString());
        // Appends the start page's host as a Domain attribute to the whole Cookie header.
        // syncCookies later splits this off as a separate piece.
        if (headers.containsKey("Cookie")) {
            Uri uri = Uri.parse(webUrl);
            String domain = uri.getHost();
            if (!TextUtils.isEmpty(domain)) {
                headers.put("Cookie", headers.get("Cookie") + ";Domain=" + domain);
            }
        }
        return headers;
    }

    /**
     * 注册用于接收游戏相关操作（下载、安装、卸载）的receiveer
     */
    protected void initDownloadReceivers() {
        // Every download callback that reports a task sends status, progress, gameCode and appType
        // to the page through "tcy_setGameDownloadState". Most also call an older global JS
        // function with the package name.
        gameDownloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {

            @Override
            public void onNewDownload(DownloadTask task) {
                // Looked up by download task id. Without a cached entry, nothing is sent for a new
                // download.
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                // 通过游戏包名调用下载
                if (null != appBean && webView != null) {
                    webView.loadUrl("javascript:setGameStart('" + appBean.gamePackageName + "')");
                }
            }

            @Override
            public void onDownloadStart(DownloadTask task) {
                // status goes in first. If the cache has no entry, the exception from a later
                // field is caught and the page still receives the fields already put.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",task.getStatus());
                    // 通过下载任务获取对应的appbean，再计算下载进度
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                    jsonObject.put("progress",GameCenterUtils.getDownloadProgress(appBean, task) );
                    jsonObject.put("gameCode",appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (webView == null) {
                    return;
                }
                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
                // 通过游戏包名调用恢复接口
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                if (null != appBean && webView != null) {
                    webView.loadUrl("javascript:setGameResumed('" + appBean.gamePackageName + "')");
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",task.getStatus());
                    jsonObject.put("progress",GameCenterUtils.getDownloadProgress(appBean, task));
                    jsonObject.put("gameCode",appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (webView == null) {
                    return;
                }
                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
                // 通过游戏包名调用暂停接口
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                if (null != appBean && webView != null) {
                    webView.loadUrl("javascript:setGamePaused('" + appBean.gamePackageName + "')");
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",task.getStatus());
                    jsonObject.put("progress",GameCenterUtils.getDownloadProgress(appBean, task));
                    jsonObject.put("gameCode",appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (webView == null) {
                    return;
                }
                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                // 通过游戏包名调用下载失败接口
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                if (null != appBean && webView != null) {
                    webView.loadUrl("javascript:setGameFailed('" + appBean.gamePackageName + "')");
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",task.getStatus());
                    jsonObject.put("progress",GameCenterUtils.getDownloadProgress(appBean, task));
                    jsonObject.put("gameCode",appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (webView == null) {
                    return;
                }
                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            @Override
            public void onDownloadCanceled(DownloadTask task) {

                // Cancel sends only the JSON state; no older global JS function is called.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",task.getStatus());
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());

                    jsonObject.put("progress",GameCenterUtils.getDownloadProgress(appBean, task));
                    jsonObject.put("gameCode",appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (webView == null) {
                    return;
                }
                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            @Override
            public void onDownloadSuccessed(DownloadTask task) {
                // Success also calls the older JS function first, then sends the final state.
                AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                if (null != appBean && webView != null) {
                    webView.loadUrl("javascript:setGameSuccessed('" + appBean.gamePackageName + "')");
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",task.getStatus());
                    jsonObject.put("progress",GameCenterUtils.getDownloadProgress(appBean, task));
                    jsonObject.put("gameCode",appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (webView == null) {
                    return;
                }
                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            @Override
            public void onDownloadUpdated(DownloadTask task) {
                // Sent for every progress update, so the page's progress display follows the
                // download.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",task.getStatus());
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
                    jsonObject.put("progress",GameCenterUtils.getDownloadProgress(appBean, task) );
                    jsonObject.put("gameCode",appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (webView == null) {
                    return;
                }
                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            @Override
            public void onApkInstall(String packageName) {
                if (webView == null) {
                    return;
                }
                // Reloads before notifying, with new default headers that include the newly
                // installed game.
                if (reloadAfterInstall) {
                    HallApi2.getInstance();
                    webView.loadUrl(webView.getUrl(), appendInstalledGames(HallApi2.getDefaultHeaders()));
                }

                // Builds the same comma list as appendInstalledGames and passes it to
                // gameInstalledSuccess.
                List<AppBean> appList = GameUtils.getInstalledGames(
                        CtGlobalDataCenter.applicationContext);
                StringBuilder sb = new StringBuilder();
                for (AppBean app : appList) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                        sb.append(app.gameAbbreviation);
                    } else {
                        sb.append(app.gameAbbreviation);
                    }
                }
                webView.loadUrl(
                        "javascript:gameInstalledSuccess('" + sb.toString() + "')");

                // Here the cache is looked up by package name, not by task id.
                AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);

                JSONObject jsonObject = new JSONObject();
                try {
                    // The status is a fixed value for installs and no progress is sent; a missing
                    // cache entry leaves only the status in the object.
                    jsonObject.put("status", 64);
                    jsonObject.put("gameCode", appBean.gameAbbreviation);
                    jsonObject.put("appType",appBean.appType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                webView.callHandler("tcy_setGameDownloadState", jsonObject);
            }

            // Uninstall, retry and ignored-update events are not passed on to the page.
            @Override
            public void onApkUnInstall(String packageName) {
            }

            @Override
            public void onDownloadRetry(DownloadTask task) {

            }

            @Override
            public void onIngoreUpdate(AppBean appBean) {

            }
        });
        // Registered with this fragment as the key.
        GameBroadCastManager.getInstance()
                .registerDownloadBroadcastReceiver(this, gameDownloadReceiver);

        //App广播
        cityReceiver = new HallBroadcastManager.SetCityToH5Receiver(
                new HallBroadcastManager.CityChangeListener() {
                    @Override
                    public void onCityChanged(String city) {

                        if (webView == null) {
                            return;
                        }
                        webView.loadUrl(
                                "javascript:setArea('" + city + "')");

                        try {
                            webView.callHandler("tcy_setArea", new JSONObject().put("area", city));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // onDestroyView unregisters it.
        HallBroadcastManager.getInstance().register(cityReceiver);

    }

    private GameBroadCastManager.GameDownloadBroadcastReceiver gameDownloadReceiver;
    private HallBroadcastManager.SetCityToH5Receiver cityReceiver;
    private IsShareToWxBroadcastReceiver shareToWxReceiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment branch runs for any result code; missing data counts as failure.
        if (requestCode == payRequestCode) {
            if (data != null) {
                paySuccess = data.getBooleanExtra("PAY_FOR_PRODUCT_SUCCESS", false);
            } else {
                paySuccess = false;
            }
            LogUtil.d("onActivityResultisPaySuccessed = " + paySuccess);
            // Both bridges are updated before the page is told, so a page query made in response
            // sees the new value.
            ctWebviewHandler.setPaySuccess(paySuccess);
            jsInterface.setPaySuccessed(paySuccess);

            if (webView != null) {
                webView.loadUrl(
                        "javascript:payForProductResult('" + paySuccess + "')");
            }

            try {
                webView.callHandler("tcy_payForProductResult",
                        new JSONObject().put("payForProductSuccess", paySuccess));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Each request code has its own independent if, so one result can match only its own
        // branch. The gallery image is cropped to 500×500.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK &&
                data != null) {
            final Uri result = data.getData();
            selectedFilePath = getFilePath(getContext(), result);
            startCrop(result, 500);
        }
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // From API 24 a file URI passed to another app throws, so the camera file is shared
            // through FileProvider with the authority "<package>.fileprovider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startCrop(FileProvider.getUriForFile(getContext(),
                        CtGlobalDataCenter.applicationContext.getPackageName() + ".fileprovider",
                        new File(cameraImagePath)), 500);
            } else {
                startCrop(Uri.fromFile(new File(cameraImagePath)), 500);
            }
        }
        // Uploads only if a crop was started and returned OK; the cropped file is the one
        // startCrop named.
        if (requestCode == cropRequestCode && !avatarPath.equals("") &&
                resultCode == Activity.RESULT_OK) {
            uploadImage(avatarPath);
        }
    }

    /**
     * Returns null for a null URI or any unknown scheme. A URI with no scheme or a file URI gives
     * its path, for example "/sdcard/a.jpg". A content URI is looked up in the DATA column, and
     * its cursor is always closed.
     */
    public static String getFilePath(Context context, Uri uri) {
        String filePath = null;
        if (uri == null) {
            return filePath;
        }
        String scheme = uri.getScheme();

        if (scheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[]{MediaColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 发起上传
     */
    public void uploadImage(final String imagePath) {
        ((BaseActivity) getActivity()).showProgressDialog();
        // The instance is set up with the fixed app id, the current user id and the access token,
        // then uploads under the "Tcyapph5Image/" prefix.
        final CTCloudFds cloudFds = CTCloudFdsFactory.getCTCloudFdsInstance();
        cloudFds.setAppId(String.valueOf(10000));
        cloudFds.setUserId(ProfileManager.getInstance().getUserProfile().getUserId());
        cloudFds.setUserToken(ProfileManager.getInstance().getUserIdentity()
                .getAccessTokenByGameID(10000));

        cloudFds.setIsDebug(false);

        cloudFds.asyncUpload(imagePath, "Tcyapph5Image/", new CTUploadProcess() {

            @Override
            public void onFailed(String arg0, String arg1) {
                // Callbacks can arrive on another thread, so the view and dialog work is posted to
                // handler. The dialog is closed only if the fragment is still attached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                        }
                        ToastUtils.showLongToastNoRepeat("上传失败");

                        if (webView == null) {
                            return;
                        }
                        // The page is told of the failure both through isUpImage and through the
                        // "tcy_isUpImage" handler.
                        webView.loadUrl("javascript:isUpImage('false')");

                        try {
                            webView.callHandler("tcy_isUpImage",
                                    new JSONObject().put("success", false));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSuccessed(final String arg0) {
                Log.e("AvatarUploader", "onSuccess: arg0:" + arg0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                        }
                        if (webView == null) {
                            return;
                        }
                        ToastUtils.showLongToastNoRepeat("上传成功");
                        // Drops the last character of the remote URL; for example "abc/" becomes
                        // "abc".
                        String fileUrl = cloudFds.getRemoteFileUrl(arg0)
                                .substring(0, cloudFds.getRemoteFileUrl(arg0).length() - 1);

                        webView.loadUrl(" javascript:isUpImage('true')");
                        try {
                            webView.callHandler("tcy_isUpImage",
                                    new JSONObject().put("success", true));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The page receives the local path and the remote URL joined by a comma,
                        // through showImg and "tcy_setImagePath".
                        String imagePathValue = imagePath + "," + fileUrl;
                        webView.loadUrl(
                                "javascript:showImg('" + imagePathValue + "')");

                        try {
                            webView.callHandler("tcy_setImagePath",
                                    new JSONObject().put("imagePath", (imagePathValue)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Upload progress is not reported.
            @Override
            public void onUploading(String arg0, int arg1, int arg2) {
            }
        });
    }

    /**
     * Asks a crop activity for a square size×size JPEG written to a new file instead of returned
     * in the intent, because return-data is false.
     */
    private void startCrop(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);
        // The path is stored before launch so that onActivityResult knows which file to upload.
        avatarPath = createAvatarPath(getContext());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(avatarPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // From API 24 the crop app needs explicit read and write grants to use FileProvider URIs.
        // setFlags replaces any flags set earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * Uses "<external storage>/<package>/avatar" when external storage is mounted, otherwise
     * "<data dir>/data/<package>/avatar". The file is named from the current time, for example
     * "IMG_12345.jpg".
     */
    private String createAvatarPath(Context context) {
        String dir;
        if (android.os.Environment.MEDIA_MOUNTED
                .equals(android.os.Environment.getExternalStorageState())) {
            dir =
                    Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                            context
                                    .getPackageName() + File.separator + "avatar";
        } else {
            dir = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" +
                    File.separator
                    +
                    context
                            .getPackageName() + File.separator + "avatar";
        }
        File file = new File(dir);
        // The mkdirs result is ignored; when the directory already exists it simply returns false.
        file.mkdirs();

        dir += File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
        return dir;
    }

    /**
     * Returns true only when the web view had history to go back through; otherwise the caller
     * should handle Back itself.
     */
    public boolean handleBackPress(){
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Passes the share result broadcast to the page. An inner class, so it reads the fragment's
     * current webView.
     */
    public class IsShareToWxBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int result = -1;
            // -1 means the extra was missing; it is logged, and the state is still sent through
            // callHandler.
            result = intent.getIntExtra("result", -1);

            if (result == -1) {
                LogUtil.e("sharetowx is null");
            }

            if (webView == null) {
                return;
            }

            // Only 1, 2 and 3 reach the older isShareToWx function.
            if (result == 1) {
                webView.loadUrl("javascript:isShareToWx('" + result + "')");
            }

            if (result == 2) {
                webView.loadUrl("javascript:isShareToWx('" + result + "')");
            }

            if (result == 3) {
                webView.loadUrl("javascript:isShareToWx('" + result + "')");
            }

            // The handler gets every result value, including -1 and values outside 1 to 3.
            try {
                webView.callHandler("tcy_setShareState",
                        new JSONObject().put("result", result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
