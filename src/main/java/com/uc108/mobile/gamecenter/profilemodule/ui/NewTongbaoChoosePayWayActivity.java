/*
 * Lets a logged-in user pick Alipay, WeChat or union-bank payment for a tongbao purchase whose
 * price and count come from intent extras. A click on a pay-way row goes to createOrderParams,
 * which chooses the pay way and signing key, builds a signed request and calls createOrder. When
 * the server accepts, payForOrder decodes the returned extra JSON and passes its fields to the
 * matching SDK pay method. The outcome arrives through a broadcast receiver, which maps the SDK
 * code to a client status, reports it with completeOrder (retrying until the server accepts) and
 * closes the screen on success or cancel. The fields payway, paywayStr, keyStr, timeStamp, order
 * and extraJson carry one purchase across these steps.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ct108.sdk.pay.alipay.AlipayMethod;
import com.ct108.sdk.pay.union.UnionPayMethod;
import com.ct108.sdk.pay.wechat.WeChatPayMethod;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.sdk.payment.config.PayConfigurationManager;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTongbaoChoosePayWayActivity extends ChoosePayWayActivity {

	/**
	 * Delay in milliseconds between retries of the order-completion report in completeOrder.
	 */
	private static final int REQUEST_DELAY_TIME = 1500;

	private int tongbaoNumber;


	private PayResultBroadcast payResultBroadcast;

	private TextView zfbTipsTv;


	/**
	 * Sent as activity_id in every create-order biz content, together with ACTIVITY_KIND.
	 */
	private static final String ACTIVITY_ID = "";


	private static final String STR_PAY_RESULT_SUCCESS = "购买通宝成功";

	private static final String STR_PAY_RESULT_CALCLE = "购买取消";
	private static final String STR_PAY_RESULT_FAIL = "购买失败";


	/**
	 * Price in whole currency units from the "money" extra; initUI shows 6 as "￥6.00", and it is
	 * sent as price when creating and completing the order.
	 */
	private int money;

	/**
	 * Server order number from a successful createOrder; the SDK requests and the completion
	 * report both use it.
	 */
	private String order = "";

	/**
	 * URL-decoded extra returned by createOrder; the start*Pay methods parse it, and it is sent
	 * back as call_back_data when the order is completed.
	 */
	private String extraJson = "";

	/**
	 * Current time in milliseconds, set on each pay-way click; it serves as both out_order_no and
	 * the signed timestamp.
	 */
	private String timeStamp;

	private static final int ACTIVITY_KIND = 2;

	/**
	 * Runs delayed completion retries on the main thread; onDestroy clears it.
	 */
	Handler handler = new Handler();

	/**
	 * Set in onDestroy so that pending completion callbacks stop scheduling retries.
	 */
	private boolean destroyed;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_payway);

		// Order matters: initUI shows the tongbao count and money read here, and the initData
		// callback writes into zfbTipsTv, which initUI looks up.
		getParams_2();
		initUI();
		initData();
		registerPayResultBroadcast();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setFixStatusBarStyle(false, false);
	}

	private void initData() {
		// Requests the pay config for the same app id and app code that the order requests use; a
		// non-empty payWayTip is shown under the Alipay option and the other rows are resized.
		PayConfigurationManager.getInstance().getPayConfig(3001, "tcyapp", new PayConfigurationManager.PayConfigListener() {
			@Override
			public void OnGetConfigFinished() {
				if (PayConfigurationManager.getInstance().payConfigBean != null) {
					String payWayTip = PayConfigurationManager.getInstance().payConfigBean.payWayTip;
					if (!TextUtils.isEmpty(payWayTip)) {
						zfbTipsTv.setVisibility(View.VISIBLE);
						zfbTipsTv.setText(payWayTip);
						fixBtnHeight();
					}
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag and the cleared handler together stop the completion retry loop once the screen
		// is gone; the receiver registered in onCreate is released here.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		BroadcastManager.getInstance().unRegisterReceiver(this);
	}

	/**
	 * 调用sdk支付支付宝
	 */
	private void startAliPay() {

		JSONObject aliPayInfo = null;
		try {
			// extraJson holds the decoded JSON from payForOrder; if it does not parse, the method
			// shows a toast and returns without starting a payment.
			aliPayInfo = new JSONObject(extraJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (aliPayInfo == null) {
			ToastUtils.showToastNoRepeat("不能重复创建订单");
			return;
		}

		HashMap<String, Object> data = new HashMap<String, Object>();

		// optString yields an empty string for a missing key, so absent fields are passed to the
		// SDK as empty values rather than null.
		data.put("res_client_content", aliPayInfo.optString("content"));
		data.put("res_client_sign_type", aliPayInfo.optString("sign_type"));
		data.put("res_client_sign", aliPayInfo.optString("sign"));
		data.put("order_no", order);

		AlipayMethod alipay = new AlipayMethod(mContext, new PayCenter.PayResponse() {

			@Override
			public void onPayed(int resultcode, String msg, HashMap<String, Object> data) {

		}});

		alipay.startPay(data);

	}

	/**
	 * 调用sdk支付网银
	 */
	private void startUninPay() {

		JSONObject unionPayInfo = null;
		try {
			unionPayInfo = new JSONObject(extraJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (unionPayInfo == null) {
			ToastUtils.showToastNoRepeat("不能重复创建订单");
			return;
		}

		String tn = unionPayInfo.optString("tn");

		// The union-pay flow needs a transaction number, so a missing or empty "tn" stops here
		// with a toast.
		if (TextUtils.isEmpty(tn)) {
			ToastUtils.showToastNoRepeat("不能重复创建订单");
			return;
		}

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("res_client_trade_no", tn);
		data.put("order_no", order);
		setLocalLanguage();
		UnionPayMethod unionPay = new UnionPayMethod(mContext, new PayCenter.PayResponse() {

			@Override
			public void onPayed(int resultcode, String msg,
					HashMap<String, Object> data) {

		}});

		unionPay.startPay(data);

	}

	/**
	 * 调用sdk支付微信
	 */
	private void startWechatPay() {

		JSONObject wechatPayInfo = null;
		try {
			wechatPayInfo = new JSONObject(extraJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (wechatPayInfo == null) {
			ToastUtils.showToastNoRepeat("不能重复创建订单");
			return;
		}

		HashMap data = new HashMap();
		// Copies each WeChat prepay field from the server extra into the keys the SDK method
		// reads, plus the server order number.
		data.put("res_client_app_id", wechatPayInfo.optString("app_id"));
		data.put("order_no", order);
		data.put("res_client_partner_id", wechatPayInfo.optString("partner_id"));
		data.put("res_client_prepay_id", wechatPayInfo.optString("prepay_id"));
		data.put("res_client_package", wechatPayInfo.optString("package"));
		data.put("res_client_nonce_str", wechatPayInfo.optString("nonce_str"));
		data.put("res_client_timestamp", wechatPayInfo.optString("timestamp"));
		data.put("res_client_sign", wechatPayInfo.optString("sign"));

		LogUtil.d("HappyOnPayed data = " + data.toString());

		WeChatPayMethod wechatPay = new WeChatPayMethod(mContext, new PayCenter.PayResponse() {

			@Override
			public void onPayed(int resultcode, String msg,
					HashMap<String, Object> data) {

		}});

		wechatPay.startPay(data);

	}

	private void registerPayResultBroadcast() {
		payResultBroadcast = new PayResultBroadcast();
		IntentFilter payResultIntentFilter = new IntentFilter();
		// The action is the app package name followed by ".PaySDK"; PayResultBroadcast only sees
		// intents with that action.
		payResultIntentFilter.addAction(getBaseContext().getPackageName()
				+ ".PaySDK");
		BroadcastManager.getInstance().registerGlobalReceiver(this,
				payResultBroadcast, payResultIntentFilter);
	}

	class PayResultBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// A missing resultCode defaults to -10, which matches no branch and is reported as
			// status "11".
			int resultcode = intent.getIntExtra("resultCode", -10);
			String msg = intent.getStringExtra("msg");

			LogUtil.d("thmPayResult resultcode = " + resultcode);

			String status = "";
			// Maps SDK result codes to server status strings: 0→"1" (success, pay way saved),
			// -4→"4" (cancel), -2→"8", -3→"3", -1→"2" (failure), anything else→"11"; only success,
			// cancel and failure get a default toast text.
			if (resultcode == 0) {
				if (TextUtils.isEmpty(msg)) {
					msg = STR_PAY_RESULT_SUCCESS;
				}
				savePayWay();
				status = "1";
			} else if (resultcode == -4) {
				if (TextUtils.isEmpty(msg)) {
					msg = STR_PAY_RESULT_CALCLE;
				}

				status = "4";
			} else if (resultcode == -2) {
				status = "8";
			} else if (resultcode == -3) {
				status = "3";
			} else if (resultcode == -1) {
				if (TextUtils.isEmpty(msg)) {
					msg = STR_PAY_RESULT_FAIL;
				}
				status = "2";
			} else {
				status = "11";
			}

			if (!TextUtils.isEmpty(msg)) {
				ToastUtils.showToastNoRepeat(msg);
			}

			completeOrder(status);

		}
	}

	private void savePayWay() {
		// Stores the chosen way as an index for PayConfigurationManager: Alipay "2"→0, union bank
		// "3"→1, WeChat "4"→2.
		if ("2".equals(payway)) {// alipay
			PayConfigurationManager.getInstance().setLastChoosePayWay(0);
		} else if ("4".equals(payway)) {//weixin
			PayConfigurationManager.getInstance().setLastChoosePayWay(2);
		} else if ("3".equals(payway)) {// wangyin
			PayConfigurationManager.getInstance().setLastChoosePayWay(1);
		}
	}

	private void completeOrder(final String status) {
		// The parameters are built once, so every retry resends the same status and order data.
		final JSONObject completeParams = getCompleteParams(status);
		ProfileRequestManager.completeTongbaoOrder(completeParams,
				new ProfileRequestManager.CompleteHappyCoinOrderListener() {

					@Override
					public void onResult(boolean thmSuccessed) {
						// When the server rejects the report or the request errors, the same
						// listener is posted again after REQUEST_DELAY_TIME. This repeats until it
						// succeeds or the activity is destroyed.
						if (!thmSuccessed && !destroyed) {
							final ProfileRequestManager.CompleteHappyCoinOrderListener retryListener = this;
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									ProfileRequestManager.completeTongbaoOrder(completeParams, retryListener);
								}
							}, REQUEST_DELAY_TIME);
						}
						LogUtil.d("thmsuccessed = " + thmSuccessed + " &status = " + status);
					}

					@Override
					public void onError() {
						if (destroyed) {
							return;
						}
						final ProfileRequestManager.CompleteHappyCoinOrderListener retryListener = this;
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								ProfileRequestManager.completeTongbaoOrder(completeParams, retryListener);
							}
						}, REQUEST_DELAY_TIME);
					}
				});

		// Runs straight after the request is sent, without waiting for its result; only success
		// "1" and cancel "4" close the screen.
		changeActivity(status);

	}

	private void changeActivity(String status) {

		LogUtil.d("changeActivity status = " + status);
		if ("1".equals(status)) {
			finish();
		} else if ("4".equals(status)) {
			finish();
		}
	}

	private JSONObject getCompleteParams(String status) {
		// Builds the completion request in the same shape as getCreateOrderParams, but with the
		// completion biz content URL-encoded as biz_content, an empty payway_version and no
		// app_code.
		String bizContent = getCompleteOrderBisContent(status).toString();

		bizContent = StringUtils.UrlEncode(bizContent);

		String reqValueStr = "app_id=3001&app_version="
				+ PackageUtilsInCommon.getVersionName() + "&biz_content="
				+ getCreateOrderBisContent(timeStamp).toString()
				+ "&input_charset=utf-8&payway=" + paywayStr
				+ "&timestamp=" + timeStamp + keyStr;

		String sign = Utils.md5(reqValueStr);
		LogUtil.d("sign = " + sign);

		JSONObject params = new JSONObject();
		try {
			params.put("app_id", 3001);
			params.put("app_version", PackageUtilsInCommon.getVersionName());
			params.put("input_charset", "utf-8");
			params.put("timestamp", timeStamp);
			params.put("payway", paywayStr);
			params.put("biz_content", bizContent);
			params.put("sign", sign);
			params.put("payway_version", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return params;

	}




	@Override
	void createOrderParams(int viewId) {

		// An order cannot be created without a logged-in account, because the biz content reads
		// the user id from the profile.
		if (!ApiManager.getAccountApi().isLogined()) {
			ToastUtils.showToastNoRepeat("请先登录！");

			return;
		}


		if (viewId == R.id.relativelayout_payway_zfb) {// 支付宝
			payway = "2";
			paywayStr = "alipay";
			keyStr = "YOUR_ALIPAY_SIGN_KEY";
		} else if (viewId == R.id.relativelayout_payway_wx) {// 微信
			payway = "4";
			paywayStr = "weixin";
			keyStr = "YOUR_WEIXIN_SIGN_KEY";
		} else if (viewId == R.id.relativelayout_payway_wy) {// 网银
			payway = "3";
			paywayStr = "unionbank";
			keyStr = "YOUR_UNIONBANK_SIGN_KEY";
		} else if(viewId == R.id.more_payway_ll || viewId == R.id.extra_payway_ll) {
			extraPayLl.setVisibility(View.GONE);
			morePayLl.setVisibility(View.GONE);
			payWxRl.setVisibility(View.VISIBLE);
			payWyRl.setVisibility(View.VISIBLE);
			return;
		}

		// A fresh timestamp per click gives each order attempt its own out_order_no.
		timeStamp = String.valueOf(System.currentTimeMillis());

		createOrder(getCreateOrderParams());

	}

	private JSONObject getCreateOrderParams() {

		String bizContent = getCreateOrderBisContent(timeStamp).toString();

		// The encoded form is what gets sent; the signed string below uses the raw JSON text.
		bizContent = StringUtils.UrlEncode(bizContent);

		// The signed string lists the parameters in alphabetical key order as key=value joined by
		// "&", with keyStr appended last, e.g. "...&payway=alipay&timestamp=<ms>" followed by the
		// Alipay key; sign is the MD5 of that string.
		String reqValueStr = "app_id=3001&app_version="
				+ PackageUtilsInCommon.getVersionName() + "&biz_content="
				+ getCreateOrderBisContent(timeStamp).toString()
				+ "&input_charset=utf-8&payway=" + paywayStr
				+ "&timestamp=" + timeStamp + keyStr;

		String sign = Utils.md5(reqValueStr);
		LogUtil.d("sign = " + sign);

		JSONObject params = new JSONObject();
		try {
			params.put("app_id", 3001);
			params.put("app_version", PackageUtilsInCommon.getVersionName());
			params.put("input_charset", "utf-8");
			params.put("timestamp", timeStamp);
			params.put("payway", paywayStr);
			params.put("biz_content", bizContent);
			params.put("sign", sign);
			params.put("payway_version", payway == "2" ? "1.1" : "");
			params.put("app_code", "tcyapp");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return params;

	}

	/**
	 * Describes the purchase: price, buyer, product text such as "60通宝" for tongbaoNumber 60, the
	 * charge settings version and tag from the intent, and fixed activity and game fields.
	 */
	private JSONObject getCreateOrderBisContent(String timeStamp2) {

		JSONObject bisContent = new JSONObject();
		try {
			bisContent.put("out_order_no", timeStamp2);
			bisContent.put("price", money);
			bisContent
					.put("user_id", ProfileManager.getInstance()
					.getUserProfile().getUserId());
			bisContent.put("product_subject", tongbaoNumber + "通宝");
			bisContent.put("product_body", tongbaoNumber + "通宝");
			bisContent.put("charge_settings_publish_log_id", chargeSettingsPublishLogId);
			bisContent.put("charge_settings_tag", tag);
			bisContent.put("activity_kind", ACTIVITY_KIND);
			bisContent.put("activity_id", ACTIVITY_ID);
			bisContent.put("game_id", 0);
			bisContent.put("game_code", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bisContent;
	}

	/**
	 * Reports the client outcome for the server order: status is the string chosen by
	 * PayResultBroadcast, and call_back_data echoes the decoded extra.
	 */
	private JSONObject getCompleteOrderBisContent(String status) {
		JSONObject bisContent = new JSONObject();
		try {
			bisContent.put("order_no", order);
			bisContent.put("price", money);
			bisContent.put("user_id", ProfileManager.getInstance().getUserProfile().getUserId());
			bisContent.put("client_pay_status", status);
			bisContent.put("call_back_data", extraJson);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bisContent;
	}

	@Override
	void getParams_2() {
		Intent intentExtras = getIntent();

		// Defaults apply when an extra is missing: 0 for money and tongbao, -1 for the settings
		// version and null for tag.
		money = intentExtras.getIntExtra("money", 0);
		tongbaoNumber = intentExtras.getIntExtra("tongbao", 0);
		chargeSettingsPublishLogId = intentExtras.getLongExtra("version", -1);
		tag = intentExtras.getStringExtra("tag");

		LogUtil.d("thmHappyCoinChoosePayway money = " + money
				+ " & tongbaoNumber = " + tongbaoNumber
				+ " &chargeSettingsPublishLogId = "
				+ chargeSettingsPublishLogId + " &tag = "
				+ tag);
	}


	protected HallProgressDialog mProgressDialog;
	private View payZfbRl;
	private View payWxRl;
	private View payWyRl;
	private View morePayLl;
	private View extraPayLl;

	private void initUI() {
		// The progress dialog is created here, before createOrder can be reached from a row click.
		mProgressDialog = new HallProgressDialog(mContext);

		((TextView) findViewById(R.id.textview_tongbao_number)).setText(tongbaoNumber + "通宝");
		((TextView) findViewById(R.id.textview_money_number)).setText("￥" + money + ".00");
		payZfbRl = findViewById(R.id.relativelayout_payway_zfb);
		payZfbRl.setOnClickListener(onClickListener);
		payWxRl = findViewById(R.id.relativelayout_payway_wx);
		zfbTipsTv = (TextView) findViewById(R.id.zfb_tips_tv);
		payWxRl.setOnClickListener(onClickListener);
		payWyRl = findViewById(R.id.relativelayout_payway_wy);
		payWyRl.setOnClickListener(onClickListener);

		morePayLl = findViewById(R.id.more_payway_ll);
		morePayLl.setOnClickListener(onClickListener);
		extraPayLl = findViewById(R.id.extra_payway_ll);
		extraPayLl.setOnClickListener(onClickListener);
	}

	private void fixBtnHeight() {

		// Posting defers the measurement until after layout, so payZfbRl has its final height; the
		// WeChat and union-bank rows are then set to that same height.
		payWxRl.post(new Runnable() {
			@Override
			public void run() {
				int height = payZfbRl.getHeight();
				ViewGroup.LayoutParams layoutParams = payWxRl.getLayoutParams();
				layoutParams.height = height;
				payWxRl.setLayoutParams(layoutParams);
				ViewGroup.LayoutParams layoutParams2 = payWyRl.getLayoutParams();
				layoutParams2.height = height;
				payWyRl.setLayoutParams(layoutParams2);
			}
		});

	}

	private void payForOrder(String order, String extra) {
		this.order = order;

		try {
			// The server sends the extra URL-encoded; if decoding throws, extraJson keeps its
			// previous value.
			extraJson = URLDecoder.decode(extra, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtil.d("order = " + order + " & extra = " + extraJson);

		// Dispatches on the payway code set by createOrderParams: "4" WeChat, "3" union bank, "2"
		// Alipay.
		if (payway == "4") {
			startWechatPay();
		} else if (payway == "3") {
			startUninPay();
		} else if (payway == "2") {
			startAliPay();
		}
	}
	@Override
	void payForOrder(String url) {

	}
	@Override
	void createOrder(JSONObject createOrderParams) {

		// Blocks further order creation while this request is pending; a successful result
		// re-enables it after the SDK payment has been started.
		canCreateOrder = false;
		mContext.showProgressDialog(getString(R.string.loading), false);
		ProfileRequestManager.createTongbaoOrder(createOrderParams,
				new ProfileRequestManager.CreateHappyCoinOrderListener() {

					@Override
					public void onResult(boolean thmSuccessed, String distance,
										 String order, String url, String extra) {
						if (thmSuccessed) {
							payForOrder(order, extra);
							canCreateOrder = true;
							NewTongbaoChoosePayWayActivity.this.dismissProgressDialog();
						} else {
							ToastUtils.showToastNoRepeat("网络异常，请重试");
							NewTongbaoChoosePayWayActivity.this.dismissProgressDialog();
							NewTongbaoChoosePayWayActivity.this.finish();

						}
					}

					@Override
					public void onError() {
						canCreateOrder = true;
						NewTongbaoChoosePayWayActivity.this.dismissProgressDialog();
						ToastUtils.showToastNoRepeat("网络异常，请重试");
						NewTongbaoChoosePayWayActivity.this.finish();
					}
				}, getRequestTag());
	}
}
