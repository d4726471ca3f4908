/*
 * Hosts a web page in a WebView with a title bar and loading/error view, and exposes a Java bridge
 * named by javascriptInterfaceName that lets page script query login, user and location data,
 * start or resume game downloads, launch games, share, send SMS and pick, crop and upload images.
 * Control flows outward through bridge calls and back into the page by loading javascript: URLs
 * that call page functions. Two broadcast receivers forward share results and download events to
 * the page the same way. onCreate must run initViews before setupWebView, because the web client
 * and error handling use emptyView, and onDestroy unregisters both receivers registered during
 * creation.
 */
package com.uc108.mobile.gamecenter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.download.task.DownloadTask;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ct108.ctfile.CTCloudFds;
import com.ct108.ctfile.CTCloudFdsFactory;
import com.ct108.ctfile.CTUploadProcess;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.avatarUploader.util.Utils;
import com.ct108.sdk.usercenter.UserData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.AppBeanCache;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.gamecenter.application.HallApplication;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.ListItem;
import com.uc108.mobile.gamecenter.data.GameDataManager;
import com.uc108.mobile.gamecenter.download.DownloadTaskManager;
import com.uc108.mobile.gamecenter.download.DownloadUtil;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.manager.HeaderManager;
import com.uc108.mobile.gamecenter.manager.LocationInfoManager;
import com.uc108.mobile.gamecenter.util.HallUpdateUtil;
import com.uc108.mobile.gamecenter.util.GameUtil;
import com.uc108.mobile.gamecenter.util.LogUtil2;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.widget.HallDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HfiveActivity extends AbstractActivity {

	protected WebView webView;
	protected ImageButton backButton;
	protected TextView toolbarTitle;
	protected EmptyView emptyView;
	/**
	 * Headers sent with the first load, with same-host link navigations and with reloads from the
	 * error view; they carry the gameAbbreviations entry built by appendGameAbbreviations.
	 */
	Map<String, String> extraHeaders;

	/**
	 * Start page address, read once from the intent; its host decides which links stay in the
	 * WebView and which go to an external app.
	 */
	protected String url = "";
	protected String pageTitle;
	/**
	 * Registered in initViews and unregistered in onDestroy.
	 */
	private isShareToWxBroadcastReceiver receiver;
	/**
	 * Created on the UI thread, so the upload callbacks post to it before they touch the toast or
	 * the WebView.
	 */
	private Handler handler = new Handler();
	/**
	 * Forwards the "result" extra of share broadcasts to the page's isShareToWx function; a
	 * missing extra reads as -1 and is only logged.
	 */
	public class isShareToWxBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		
			int result = intent.getIntExtra("result", -1);
			if(result==-1)
			{
				Log.e("cdh_sharetowx", "null");
			}
			// Results 1, 2 and 3 are all passed to the page; only 1 and 2 also show a toast, and
			// any other value is ignored.
			if(result==1)
			{
				webView.loadUrl("javascript:isShareToWx('"
						+ result + "')");
				Toast.makeText(HfiveActivity.this, "分享成功", Toast.LENGTH_LONG)
						.show();
				Log.e("cdh_sharetowx", "success");
			}
			if(result==2)
			{
				webView.loadUrl("javascript:isShareToWx('"
						+ result + "')");
				Toast.makeText(HfiveActivity.this, "分享失败", Toast.LENGTH_LONG)
						.show();
				Log.e("cdh_sharetowx", "fail");
			}
			if(result==3)
			{
				webView.loadUrl("javascript:isShareToWx('"
						+ result + "')");
				Log.e("cdh_sharetowx", "cancle");
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hfive);
		
		// The url must be set before setupWebView runs, since that method loads it and the link
		// handler compares hosts against it.
		Intent intent = getIntent();
		url = intent.getStringExtra("3");
		Log.e("cdh", url);
		pageTitle = intent.getStringExtra("foundname");

		// Order matters: initViews assigns backButton and emptyView, which the next two calls use.
		initViews();
		setupBackButton();
		setupWebView();
		registerDownloadReceiver();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers were registered in onCreate, so each is unregistered exactly once here.
		unregisterReceiver(receiver);
		HallBroadcastManager.getInstance().unregisterReceiver(hallDownloadBroadcastReceiver);
	}

	protected void initViews() {
		// The share receiver is registered here rather than in onCreate, so initViews must run
		// only once per activity or a second receiver would replace the reference without being
		// unregistered.
		receiver = new isShareToWxBroadcastReceiver();
		IntentFilter if_ = new IntentFilter();
		if_.addAction(HallBroadcastManager.ACTION_SHARE_TO_WX);
		registerReceiver(receiver, if_);
		
		emptyView = (EmptyView) findViewById(R.id.empty_view);

		toolbarTitle = (TextView) findViewById(R.id.toolbar_tv);
		toolbarTitle.setText(pageTitle);

		backButton = (ImageButton) findViewById(R.id.ibtn_back);

	}

	protected void setupBackButton() {
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing before overridePendingTransition lets the custom exit animation apply
				// to this close.
				HfiveActivity.this.finish();
				overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			}
		});
	}

	private String cameraImagePath;
	private String selectedImagePath;
	protected void setupWebView() {
		LogUtil2.logWithTag("zht", "url:" + url);

		// Loading state is shown until onPageFinished hides it or onReceivedError switches it to a
		// reload prompt.
		emptyView.setLoading(R.string.loading);

		webView = (WebView) findViewById(R.id.wv_base);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		HeaderManager.getInstance();
		// Rebuilds the download list into the headers now; later loads reuse this map until
		// onPackageAdded builds a fresh one.
		extraHeaders = appendGameAbbreviations(HeaderManager.getHeaders());
		webView.loadUrl(url, extraHeaders);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link to the start page's host, compared case-insensitively, is reloaded here
				// with the extra headers; any other host, or a URL with no host, goes to an
				// external viewer. Example: start page on a.com, link to b.com, ACTION_VIEW opens
				// it elsewhere and true stops the WebView.
				String host = Uri.parse(url).getHost();
				if (host == null || !host.equalsIgnoreCase(Uri.parse(HfiveActivity.this.url).getHost())) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						Log.e("cdh", e.toString());
					}
					return true;
				}
				view.loadUrl(url, extraHeaders);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtil2.logWithTag("zht", "onPageFinished");
				// onReceivedError sets hasLoadError before this callback fires, so a failed load
				// keeps the reload prompt visible; the flag is then cleared so the next successful
				// load hides the view.
				if (!hasLoadError) {
					emptyView.setVisibility(View.GONE);
					super.onPageFinished(view, url);
				}
				hasLoadError = false;
			}

			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, final SslError error) {
				LogUtil2.logWithTag("zht", "onReceivedSslError");
				// Cancelling stops the load on any certificate error; no page is shown over it.
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				LogUtil2.logWithTag("zht", "onReceivedError");
				hasLoadError = true;
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setReload(R.string.load_fail,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								HfiveActivity.this.webView
										.loadUrl(HfiveActivity.this.url, extraHeaders);
								emptyView.setLoading(R.string.loading);
							}
						});
			}

		});

		addJsBridge(hostActivity, webView);
	}

	/**
	 * Set only by onReceivedError and reset on every onPageFinished.
	 */
	private boolean hasLoadError = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first and only closes the activity when there is
		// none left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void addJsBridge(final Activity activity, WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		// Only the methods marked JavascriptInterface are callable from page script, under the
		// name in javascriptInterfaceName.
		webView.addJavascriptInterface(new WebClickCallback() {

			@Override
			@JavascriptInterface
			public void onWebClick(String gameAbbreviation) {
				// Looks the bean up in AppBeanCache, unlike the other bridge methods, which use
				// GameDataManager; an unknown key does nothing.
				AppBean appBean = AppBeanCache.getInstance().getAppBean(
						gameAbbreviation);
				if (appBean != null) {
					UIHelper.startAppDetail(activity, appBean);
				}
			}

			@JavascriptInterface
			public boolean isLogined() {
				return AppProtocol.getInstance().isLogined();
			}

			@JavascriptInterface
			public int getUserId() {
				LogUtil2.logInfo("getUserinfo");
				return UserData.getInstance().getUserId();
			}

			@JavascriptInterface
			public String getUserName() {
				LogUtil2.logInfo("getUserName");
				return UserData.getInstance().getUserName();
			}

			@JavascriptInterface
			public boolean isInstallGame(String gameAbbreviation) {
				// Returns false both for an unknown abbreviation and for a known game that is not
				// installed.
				AppBean appBean = GameDataManager.getInstance().getAppBean(gameAbbreviation);
				if (appBean == null) {
					return false;
				} else {
					return GameUtil.isGameInstalled(HfiveActivity.this, appBean);
				}
			}

			@JavascriptInterface
			public boolean installedGame(String gameAbbreviation) {

				AppBean appBean = GameDataManager.getInstance()
						.getAppBean(gameAbbreviation);
				if (appBean == null) {
					return false;
				} else {
					// With no existing task a fresh download starts. With a task, state 4 retries
					// it, state 32 starts a new download, and state 2 or any other state does
					// nothing. Example: a task in state 4 goes to retryDownload. Once the bean is
					// known the method returns true whatever branch ran.
					DownloadTask downloadTask = DownloadTaskManager.getInstance()
							.getTask(gameAbbreviation);
					if (downloadTask == null) {
						GameUtil.startDownload(hostActivity,
								appBean);

					} else {
						int state = downloadTask.getState();
						LogUtil2.logDebug("" + state + " "
								+ 2 + " "
								+ (state == 2));
						if (state != 2) {
							if (state == 4) {
								DownloadTaskManager.getInstance().retryDownload(
										gameAbbreviation,
										appBean);
							} else if (state == 32) {
								GameUtil.startDownload(hostActivity,
										appBean);
							}
						}

					}
					return true;
				}
			}

			@JavascriptInterface
			public boolean openGame(String gameAbbreviation) {
				AppBean appBean = GameDataManager.getInstance().getAppBean(gameAbbreviation);
				if (appBean == null) {
					return false;
				} else {
					// When the hall needs updating the game is not started; the dialog's confirm
					// button only runs the update check, and cancel dismisses it. True is returned
					// in both cases.
					if (GameUtil.needsHallUpdate(hostActivity,
							appBean)) {
						new HallDialog.Builder(

						hostActivity).setTitle(R.string.make_sure_to_update)
								.setMessage(R.string.make_sure_to_update_detail)
								.setPositiveButton(R.string.sure,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												HallUpdateUtil.checkHallUpdate(hostActivity, false,
														false);
											}
										}).setNegativeButton(R.string.cancel, null).create().show();
					} else {
						GameUtil.startGame(hostActivity,
								appBean);
					}
					return true;
				}
			}

			@JavascriptInterface
			public boolean startAppDetail(String gameAbbreviation) {
				AppBean appBean = GameDataManager.getInstance().getAppBean(gameAbbreviation);
				if (appBean == null) {
					return false;
				} else {
					UIHelper.startAppDetail(hostActivity, appBean);
					return true;
				}

			}

			@JavascriptInterface
			public void startDownloadList() {
				UIHelper.startDownloadList(HfiveActivity.this);
			}

			@JavascriptInterface
			public void sendMessage(String msg) {
				// Opens an SMS composer with the message pre-filled; nothing is sent without the
				// user.
				Intent smsIntent = new Intent("android.intent.action.VIEW");
				smsIntent.putExtra("sms_body", msg);
				smsIntent.setType("vnd.android-dir/mms-sms");
				HfiveActivity.this.startActivity(smsIntent);
			}

			@JavascriptInterface
			public String location() {
				// Each value is put in turn, so if put throws JSONException the keys added before
				// it are still returned.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("province", LocationInfoManager.getInstance()
							.getProvince());
					jsonObject.put("city", LocationInfoManager.getInstance()
							.getCity());
					jsonObject.put("district", LocationInfoManager
							.getInstance().getDistrict());
					jsonObject.put("longitude", LocationInfoManager
							.getInstance().getLongitude());
					jsonObject.put("latitude", LocationInfoManager.getInstance()
							.getLatitude());
				} catch (JSONException e) {
					Log.e("json", e.toString());
				}

				return jsonObject.toString();

			}

			@JavascriptInterface
			public void shareToWX(String url, String text, String iconUrl,
					String desc) {
				UIHelper
						.shareToWx(
								hostActivity, text, desc, "",
								iconUrl, url, true);
			}

			@JavascriptInterface
			public void startCamera() {
				Intent cameraIntent = new Intent(
						  MediaStore.ACTION_IMAGE_CAPTURE);
				// The path is kept in a field because the camera result does not carry it;
				// onActivityResult reads it back to crop the file.
				cameraImagePath = createImageFilePath(HfiveActivity.this);
				  cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				   Uri.fromFile(new File(cameraImagePath)));
				  startActivityForResult(cameraIntent, cameraRequestCode);
			}
			@JavascriptInterface
			public void downloadFile(String content,String fileName)
			{
				DownloadUtil.downloadFile(HfiveActivity.this, content, "/tcyapp", fileName);
				
			}

			@JavascriptInterface
			public void startPhoto() {
				// The picked image's URI comes back in onActivityResult under photoRequestCode.
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, photoRequestCode);
			}

		}, javascriptInterfaceName);

	}

	/**
	 * The four request codes are distinct so onActivityResult can tell camera, gallery and crop
	 * results apart; requestCodeReserved is not used by the code here.
	 */
	private int cameraRequestCode = 0x0000;
	private int photoRequestCode = 0x0001;
	private int requestCodeReserved = 0x0002;
	private int cropRequestCode = 0x0003;
	private String javascriptInterfaceName = "HtmlInterface";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("eeeee", "eeeeeeeeeeeee");
		// Chain: the gallery or camera result is cropped to 500 by 500, and the crop result is
		// uploaded. The three checks are independent ifs, but a request code matches at most one.
		if (requestCode == photoRequestCode) {
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				// selectedImagePath is recorded but the crop works from the URI itself.
				selectedImagePath = getPathFromUri(this, uri);
				startCrop(uri, 500);
			}
		}
		if (requestCode == cameraRequestCode) {
			if (resultCode == RESULT_OK) {
				startCrop(Uri.fromFile(new File(cameraImagePath)), 500);
			}
		}
		if (requestCode == cropRequestCode) {
			// cropOutputPath stays empty until startCrop sets it, so a crop result with no crop
			// having started is ignored.
			if (!cropOutputPath.equals("")) {
				if (resultCode == RESULT_OK) {
					uploadImage(cropOutputPath);
				}
			}
		}
	}

	/**
	 * Returns the file path for a file URI or a URI with no scheme, the media DATA column for a
	 * content URI, and null for a null URI, other schemes, an empty cursor or a missing column.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String path = null;
		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme == null)
				path = uri.getPath();
			else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				path = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				Cursor cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (null != cursor) {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						if (columnIndex > -1) {
							path = cursor.getString(columnIndex);
						}
					}
					// The cursor is closed whether or not a row was read.
					cursor.close();
				}
			}

		}
		return path;
	}

	
	public void uploadImage(final String filePath) {
		// The dialog is not cancelable, so it stays up until one of the upload callbacks dismisses
		// it.
		final Dialog progressDialog = createProgressDialog(this);
		final CTCloudFds cloudFds = CTCloudFdsFactory.getCTCloudFdsInstance();
		// The same id, 10000, is used for the app id and to pick the access token.
		cloudFds.setAppId(String.valueOf(10000));
		cloudFds.setUserId(AppProtocol.getInstance().getUserId());
		cloudFds.setUserToken(AppProtocol.getInstance().getAccessTokenByGameID(
				10000));
		cloudFds.setIsDebug(false);
		cloudFds.asyncUpload(filePath, "Tcyapph5Image/",
				new CTUploadProcess() {
					@Override
					public void onUploading(String arg0, int arg1, int arg2) {
					}

					@Override
					public void onFailed(String arg0, final String arg1) {  

						Log.e("AvatarUploader", "onFailure: arg0:" + arg0
								+ " arg1:" + arg1);
						// Callbacks are posted to the handler so the toast and the WebView calls
						// run on the UI thread.
						handler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(HfiveActivity.this, "上传失败",
										Toast.LENGTH_LONG).show();
								webView.loadUrl("javascript:isUpImage('false')");
							}
						});

						progressDialog.dismiss();
					}

					@Override
					public void onSuccessed(final String remoteFileName) {
						Log.e("AvatarUploader", "onSuccess: arg0:" + remoteFileName);
						handler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(HfiveActivity.this, "上传成功",
										Toast.LENGTH_LONG).show();
								// url and url1 come from the same call, so x is the URL with its
								// last character removed. The page then gets isUpImage('true') and
								// a showImg call with "localPath,remoteUrl".
								String url = cloudFds.getRemoteFileUrl(remoteFileName);
				
								String url1 = cloudFds.getRemoteFileUrl(remoteFileName);
								
								
								//去掉文件名后面的/
								String x = url.substring(0, url1.length()-1);

								webView.loadUrl(" javascript:isUpImage('true')");
								String img = filePath+","+x;
								webView.loadUrl("javascript:showImg('" + img + "')");
							
							}
						});
						Log.e("cdh_Upload", "ok");

						progressDialog.dismiss();
					}
				});

	}

	private static Dialog createProgressDialog(Context context) {
		Dialog dialog = new Dialog(context, Utils.getIdByName(context, "style",
				"CustomDialog"));
		dialog.setContentView(Utils.getIdByName(context, "layout",
				"au_progress_dialog"));
		dialog.setCancelable(false);
		dialog.show();

		return dialog;

	}

	private void registerDownloadReceiver() {
		// Each callback maps the task key to an AppBean through AppBeanCache and calls a page
		// function with its package name; tasks with no cached bean, and the events with empty
		// bodies, leave the page alone.
		hallDownloadBroadcastReceiver = new HallBroadcastManager.HallDownloadBroadcastReceiver(new HallBroadcastManager.DownloadListener() {
			
			@Override
			public void onDownloadCanceled(DownloadTask task) {
				AppBean app = AppBeanCache.getInstance().getAppBean(
						task.getKey());
				if (app != null) {
					HfiveActivity.this.webView.loadUrl("javascript:setGameCanceled('"
							+ app.gamePackageName + "')");
				}
			}
			
			@Override
			public void onDownloadFailed(DownloadTask task) {
				AppBean app = AppBeanCache.getInstance().getAppBean(
						task.getKey());
				if (app != null) {
					HfiveActivity.this.webView.loadUrl("javascript:setGameFailed('"
							+ app.gamePackageName + "')");
				}
			}
			
			@Override
			public void onDownloadPaused(DownloadTask task) {
				AppBean app = AppBeanCache.getInstance().getAppBean(
						task.getKey());
				if (app != null) {
					HfiveActivity.this.webView.loadUrl("javascript:setGamePaused('"
							+ app.gamePackageName + "')");
				}
			}
			
			@Override
			public void onDownloadResumed(DownloadTask task) {
				AppBean app = AppBeanCache.getInstance().getAppBean(
						task.getKey());
				if (app != null) {
					HfiveActivity.this.webView.loadUrl("javascript:setGameResumed('"
							+ app.gamePackageName + "')");
				}
			}
			
			@Override
			public void onDownloadUpdated(DownloadTask task) {
				
			}
			
			@Override
			public void onDownloadStart(DownloadTask task) {
				AppBean app = AppBeanCache.getInstance().getAppBean(
						task.getKey());
				if (app != null) {
					HfiveActivity.this.webView.loadUrl("javascript:setGameStart('"
							+ app.gamePackageName + "')");
				}
			}
			
			@Override
			public void onDownloadSuccess(DownloadTask task) {
				AppBean app = AppBeanCache.getInstance().getAppBean(
						task.getKey());
				if (app != null) {
					HfiveActivity.this.webView.loadUrl("javascript:setGameSuccessed('"
							+ app.gamePackageName + "')");
				}
			}
			
			@Override
			public void onDownloadAdded(DownloadTask task) {
				
			}

			@Override
			public void onPackageRemoved(String gameAbbreviation) {
				
			}

			@Override
			public void onPackageAdded(String name) {
				// reload so the page receives the updated gameAbbreviations header
				HfiveActivity.this.webView.loadUrl(HfiveActivity.this.url, appendGameAbbreviations(HeaderManager.getInstance().getHeaders()));  
				
			}

			@Override
			public void onAppUpdated(AppBean appBean) {
			}
		});
		HallBroadcastManager.getInstance().registerReceiver(hallDownloadBroadcastReceiver);
	}

	private HallBroadcastManager.HallDownloadBroadcastReceiver hallDownloadBroadcastReceiver;

	/**
	 * Builds a comma-joined list of the download list's game abbreviations, skipping items with no
	 * bean, and writes it into the given map, which it also returns. Example: downloads "ddz" and
	 * "mj" give ",ddz,mj"; an empty list gives "". The caller's map is changed in place.
	 */
	public Map<String, String> appendGameAbbreviations(
			Map<String, String> headers) {
		List<ListItem> allDownloads = GameUtil
				.getDownloadList(HallApplication.getInstance());
		String ga = "";
		for (ListItem listItem : allDownloads) {
			if (listItem.appBean != null)
				ga += "," + listItem.appBean.gameAbbreviation;
		}
		headers.put("gameAbbreviations", ga);
		return headers;
	}

	/**
	 * Declares the one bridge method typed on the interface; the others are reached through the
	 * JavascriptInterface annotation on the anonymous class.
	 */
	public interface WebClickCallback {
		public void onWebClick(String gameAbbreviation);
	}
	 private String createImageFilePath(Context context) {  
		   
		    String imageFilePath = null;  
		    // Uses <external storage>/<package>/avatar when external storage is mounted, otherwise
		    // <data dir>/data/<package>/avatar. mkdirs makes sure the folder exists, and the
		    // time-based name gives each call a new file such as IMG_<millis>.jpg.
		    if (android.os.Environment.MEDIA_MOUNTED.equals(Environment  
		   
		      .getExternalStorageState())) {  
		     imageFilePath = Environment.getExternalStorageDirectory()  
		       .getAbsolutePath()  
		       + File.separator  
		       + context.getPackageName()  
		       + File.separator + "avatar";  
		    } else {  
		     imageFilePath = Environment.getDataDirectory()  
		       .getAbsolutePath()  
		       + File.separator  
		       + "data"  
		       + File.separator  
		       + context.getPackageName()  
		       + File.separator + "avatar";  
		    }  
		   
		    new File(imageFilePath).mkdirs();  
		   
		    return imageFilePath + File.separator + "IMG_"  
		      + System.currentTimeMillis() + ".jpg";  
		   }
	 
	 /**
	  * Empty until the first crop starts; onActivityResult uses that to skip stray crop results.
	  */
	 private String cropOutputPath = "";
	 private void startCrop(Uri uri, int outputSize) {
		 Intent intent = new Intent("com.android.camera.action.CROP");
		 intent.setDataAndType(uri, "image/*");
		 
		 intent.putExtra("crop", "true");
		 // Asks the system crop activity for a square crop scaled to outputSize on each side,
		 // written as JPEG to a new file instead of being returned in the result intent.
		 intent.putExtra("aspectX", 1);
		 intent.putExtra("aspectY", 1);

		 intent.putExtra("outputX", outputSize);
		 intent.putExtra("outputY", outputSize);

		 intent.putExtra("return-data", false);
		 
		 // A new path is made on each crop, and onActivityResult uploads whatever file this field
		 // names when the crop returns.
		 cropOutputPath = createImageFilePath(this);
		 intent.putExtra("output", Uri.fromFile(new File(cropOutputPath)));
		 intent.putExtra("outputFormat",
		 Bitmap.CompressFormat.JPEG.toString());
		 intent.putExtra("noFaceDetection", true); // no face detection

		 intent.putExtra("scale", true);
		 intent.putExtra("scaleUpIfNeeded", true);
		 
		 startActivityForResult(intent, cropRequestCode);
		 }

}
