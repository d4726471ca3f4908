/*
 * Hosts an H5 game page in a CtWebview inside the hall app and connects it to the platform SDK's
 * login, payment and notification events. onCreate builds the WebView, reads the game url, appid
 * and appcode from the launching intent, then registers a TcySDKListener and starts a login
 * through AppProtocol. The page url is loaded only after the listener receives a success code;
 * failure codes or page errors show an EmptyView with a retry button that logs in again.
 * Lifecycle, back-key, payment and download events are pushed into the page through
 * webView.callHandler, and onDestroy undoes the registrations and announces the game has ended.
 */
package com.ct108.h5game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.cymevo.m.ctwebview.view.CtWebview;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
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
 * JavaScript is turned on in addWebImageShow so the page can talk to the registered H5ForAppImpl
 * handler.
 */
@SuppressLint("SetJavaScriptEnabled")
public class H5GameActivity extends BaseActivity implements PayCenter.PayResponse {

    /**
     * Created in initData and handed to TcyListenerWrapper in registerBroadcastReceiver, so
     * initData must run first or a null listener would be registered.
     */
    private TcySDKListener tcySDKListener;
    /**
     * Value of the "code" extra that GameNoticeReceiver forwards to the page; all other codes are
     * ignored.
     */
    private static final int CODE_DOWNLOADGAME = 2;
    EmptyView mEmptyView;
    protected CtWebview webView;
    protected String url = "";
	/**
	 * Handler object registered on the WebView so page scripts can reach the app.
	 */
	private H5ForAppImpl h5Listenter;
	/**
	 * Stays -1 when the intent has no "appid" extra, and that value is still passed to login.
	 */
	int appid = -1;
	String gamecode = "";
	/**
	 * Set on the first login success; together with the empty view's visibility it decides whether
	 * later SDK callbacks are ignored.
	 */
	private boolean loginSuccessed = false;
    /**
     * Set only through onLoadSuccess; until then the back key is not forwarded to the page.
     */
    private boolean loadSuccessed = false;
    /**
     * Built from the application package name when the class loads, so
     * CtGlobalDataCenter.applicationContext must already be set.
     */
    public static final String TAG_TCYNOTIFICATION = CtGlobalDataCenter.applicationContext.getPackageName() + ".tcyNotification";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Called before super.onCreate, presumably so the base class reads it during its own
	    // setup.
	    setIsTint(false);
		super.onCreate(savedInstanceState);
		// isRecreate comes from BaseActivity; when it is set, none of the views, listeners or
		// login below are created.
		if (isRecreate) {
			return;
		}
		// Any exception during setup is only printed, leaving the activity open with whatever was
		// set up before the failure.
		try {
		    View root = LayoutInflater.from(this).inflate(
					R.layout.h5_layout_h5_game, null);
			setContentView(root);
			initData();
            // Runs after initData, so the url null check in initData sees the empty default here
            // rather than the intent value.
            initUrl();
            registerBroadcastReceiver();
			// Paired with setGameIsRunning(false) in onDestroy.
			ApiManager.getHallApi().setGameIsRunning(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	private void initUrl() {
		Intent intent = getIntent();
		if(intent == null){
			return;
		}
		// Defaults to portrait when the launcher gives no orientation.
		setRequestedOrientation(intent.getIntExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
		this.url = intent.getStringExtra("url");
		appid = intent.getIntExtra("appid", -1);
		gamecode = intent.getStringExtra("appcode");
	}
	
	private void registerBroadcastReceiver() {
		TcyListenerWrapper.getInstance().addListener(this, tcySDKListener);
		CT108SDKManager.getInstance().setTopContext(this);
		// Starts the login whose result reaches tcySDKListener; a success code there triggers the
		// first page load.
		AppProtocol.getInstance().login(appid, getExtraInfo());
        if (Utils.isTcyApp()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TAG_TCYNOTIFICATION);
            receiver = new GameNoticeReceiver();
            // From API 33 a runtime receiver must declare whether it is exported; this one takes
            // no broadcasts from other apps.
            if (Build.VERSION.SDK_INT >= 33) {
                CtGlobalDataCenter.applicationContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                CtGlobalDataCenter.applicationContext.registerReceiver(receiver, intentFilter);
            }
        }
	}

	/**
	 * Extra login data: promoter id, game code and channel id, all sent with every login call.
	 */
	private HashMap<String,Object> getExtraInfo() {
		HashMap<String,Object> hashMap = new HashMap<String,Object>(3);
		hashMap.put("RecommenderID",CtChannelInfoSDK.getInstance().getTcyPromoter());
		hashMap.put("GameCode",gamecode);
		hashMap.put("ChannelID", CtChannelInfoSDK.getInstance().getTcyChannel());
		return hashMap;
	}
	
	private void unRegisterBroadcastReceiver() {
		TcyListenerWrapper.getInstance().removeListener(this);
        if (Utils.isTcyApp()) {
            if (receiver != null) {
                // Only unregisters when registration happened, which also depended on
                // Utils.isTcyApp().
                CtGlobalDataCenter.applicationContext.unregisterReceiver(receiver);
            }
        }

    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the game for a running instance: new extras, WebView settings and listener are
		// reapplied, then a fresh login decides when the new url loads.
		this.url = intent.getStringExtra("url");
		appid = intent.getIntExtra("appid", -1);
		gamecode = intent.getStringExtra("appcode");
		initData();
        // Cleared so the next success callback is not skipped by the loginSuccessed guard.
        loginSuccessed = false;
		AppProtocol.getInstance().login(appid, getExtraInfo());
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.callHandler("tcy_onResumeCallback");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterBroadcastReceiver();
		notifyGameDestoryed();
		ApiManager.getHallApi().setGameIsRunning(false);
		if(webView!=null){
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
	}
	
	/**
	 * Sends an ordered broadcast on this package's ".gameNotification" action with mcruntime_code
	 * 1 so receivers learn the game was closed.
	 */
	private void notifyGameDestoryed() {
		Intent intent = new Intent();
		intent.setAction(this.getPackageName() + ".gameNotification");
		intent.putExtra("mcruntime_code", 1);
		sendOrderedBroadcast(intent, null);
	}

	protected void initData(){
	    mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setExit(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
		// WebView settings below apply to every load, including reloads after a new intent.
		webView = (CtWebview) findViewById(R.id.wv_base);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		//提高render的优先级
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Network images stay blocked until onProgressChanged reports 100, so text and scripts
		// load first.
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		Configurator configurator = CT108SDKManager.getInstance().getConfigurator();
		// Remote WebView debugging is turned on only when the SDK configurator reports a dev
		// build.
		if (configurator!=null && configurator.isDev()) {
            WebView.setWebContentsDebuggingEnabled(true);
		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			webView.getSettings().setTextZoom(100);
		}
        // onNewIntent sets url before calling this, so a missing "url" extra closes the activity
        // there.
        if(url == null){
            finish();
            return;
        }

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (webView == null) {
					return false;
				}
				try {
					// http and https links load in this same WebView; any other scheme is handed
					// to the system as an ACTION_VIEW intent, and if starting it throws, false
					// lets the WebView handle the link itself.
					if (url.startsWith("http:") || url.startsWith("https")) {
						// 在当前的webview中跳转到新的url
						view.loadUrl(url);
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(intent);
					}
				} catch (Exception e) {
					return false;
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i("thm", "onPageFinished");

			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
			    if (view == null) {
                    return;
                }
				Log.i("thm", "onReceivedSslError");
				// Any SSL error cancels the request instead of proceeding.
				handler.cancel();
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    if (webView == null || mEmptyView == null) {
                    return;
                }
				Log.i("thm", "onReceivedError");
				// Shows the load-fail screen; its retry button logs in again, and a success
				// callback then reloads the url because the empty view is visible.
				mEmptyView.setVisibility(View.VISIBLE);
				mEmptyView.setReload(R.string.h5_load_fail, new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				        AppProtocol.getInstance().login(appid, getExtraInfo());
                        mEmptyView.setNoLoading();
				    }
				});
            };
            
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                // Passes a wrapped request to the default handler that logs the url, forwards url,
                // frame, gesture and method, but reports no headers and no redirect.
                return super.shouldInterceptRequest(view, new WebResourceRequest() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Uri getUrl() {
                        Uri uri = webResourceRequest.getUrl();
                        Log.d("Intercepturi", uri.toString());
                        return uri;
                    }

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean isForMainFrame() {
                        return webResourceRequest.isForMainFrame();
                    }

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean hasGesture() {
                        return webResourceRequest.hasGesture();
                    }

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public String getMethod() {
                        return webResourceRequest.getMethod();
                    }

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Map<String, String> getRequestHeaders() {
                        return new HashMap<String, String>(0);
                    }

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean isRedirect() {
                        return false;
                    }
                });
            }
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (webView == null) {
					return;
				}
				if(newProgress == 100){
					webView.getSettings().setBlockNetworkImage(false);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		addWebImageShow(H5GameActivity.this, webView);
        tcySDKListener = new TcySDKListener() {
            @Override
            public void onCallback(int code, String msg,
                    Hashtable<String, String> arg2) {
                // Codes 2 and 3 are treated as login failure and show a retry screen, unless the
                // game is both logged in and loaded with the empty view hidden, in which case the
                // callback is ignored.
                if (code == 2 || code == 3) {
                    if(loginSuccessed && loadSuccessed){
                        if(mEmptyView != null && mEmptyView.getVisibility() != View.VISIBLE){
                            return;
                        }
                    }
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setReload(R.string.h5_login_fail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppProtocol.getInstance().login(appid, getExtraInfo());
                            mEmptyView.setNoLoading();
                        }
                    });
                } else if (code == 1) {
                    // Example: first code 1 with loginSuccessed false hides the view, sets the
                    // flag and loads the url; a second code 1 while the view is hidden returns
                    // early, so the running page is not reloaded.
                    if(loginSuccessed){
                        if(mEmptyView != null && mEmptyView.getVisibility() != View.VISIBLE){
                            return;
                        }
                    }
                    mEmptyView.setVisibility(View.GONE);
                    loginSuccessed = true;
                    webView.loadUrl(url);
                }
            }
        };
    }

	@Override
	protected void onPause() {
		super.onPause();
		webView.callHandler("tcy_onPauseCallback");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Once the page reports it has loaded, back presses go to the page's tcy_onKeyBack handler
		// and never reach onBackPressed.
		if (loadSuccessed && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.callHandler("tcy_onKeyBack");
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void addWebImageShow(Activity activity, CtWebview webView) {

		WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
		h5Listenter = new H5ForAppImpl(this);
		// The page can call into the app only after this registration, which happens before any
		// url loads.
		webView.registerCtWebviewHandler(h5Listenter, 4);
	}
	public void refresh(){
		if(webView != null){
			webView.reload();
		}
	}
	/**
	 * Public so code outside this class can flag that the game page finished loading; it enables
	 * page-handled back presses and the login-failure guard.
	 */
	public void onLoadSuccess(){
        loadSuccessed = true;
	}
	
	@Override
	public void onPayed(int code, String msg, HashMap<String, Object> extras) {
		// Payment result is passed to the page as JSON with code and msg under
		// tcy_onPayedCallback.
		org.json.JSONObject args = new org.json.JSONObject();
		try {
			args.put("code", code);
			args.put("msg", msg);
			webView.callHandler("tcy_onPayedCallback", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
	    // Only when CommonUtilsInHall.isFastDouleClick(2000) returns true does the press reach the
	    // default back handling; otherwise a toast is shown and the press is consumed.
	    if (!CommonUtilsInHall.isFastDouleClick(2000)) {
	        ToastUtils.showToastNoRepeat("再次返回");
            return;
        }
		super.onBackPressed();
	}

	/**
	 * Created and registered only when Utils.isTcyApp() is true; otherwise it stays null.
	 */
	GameNoticeReceiver receiver;

	/**
	 * Registered on the application context for TAG_TCYNOTIFICATION broadcasts and relays download
	 * results to the page.
	 */
	class GameNoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String extra;
            int code = intent.getIntExtra("code", -1);

            switch (code) {
                case CODE_DOWNLOADGAME:
                    extra = intent.getStringExtra("extra");
                    try {
                        // Sends the "extra" string to the page as {"extra": value}; a missing
                        // extra is put as null.
                        webView.callHandler("tcy_onGameDownloadCallback", new JSONObject().put("extra", extra));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

        }

    }
}
