/*
 * Shows the tongbao top-up chosen by the caller, with its tongbao count and yuan price, and waits
 * for the user to tap one of three pay-way rows. The tap builds a signed order and submits it to
 * the server, then passes the returned order number to the billing SDK. Control runs
 * onPayWayChosen, then onOrderResponded, then onPayResultReceived. Before initViews renders
 * anything, onPayFailed fills money, tongbao, lastRequestTime and payExtra from the Intent. The
 * plugin listener registered in onCreate receives the SDK's result codes and closes the screen on
 * some of them.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.SignUtil;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class TongbaoChoosePayWayActivity extends ChoosePayWayActivity {
	private final String tag = TongbaoChoosePayWayActivity.class.getSimpleName();
	/**
	 * Price in whole yuan and tongbao count, both read from the Intent and 0 when the extra is
	 * missing.
	 */
	private int money;
	private int tongbao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_payway);

		// 支付过程中的回调
		TcySDKListener listenter = new TcySDKListener() {
			@Override
			public void onCallback(int errorCode, String errorDescription,
								   Hashtable<String, String> otherInfo) {
				// Code 8 shows the success toast before the close check below. Codes 8, 12 and 9
				// finish the activity, and any other code leaves it open.
				if (errorCode == 8) {
                    DialogUtil.showToast(TongbaoChoosePayWayActivity.this,
							"支付成功");
				}
				if (errorCode == 8
						|| errorCode == 12
						|| errorCode == 9) {
					TongbaoChoosePayWayActivity.this.finish();
				}
			}

		};
		// 初始化插件
		TcyPluginWrapper.init(this, listenter);

		// 读取传入的充值参数
		onPayFailed();
		
		// Must run after onPayFailed, otherwise the labels would show 0 instead of the Intent
		// values.
		initViews();
	}

	private void initViews(){
		((TextView)findViewById(R.id.textview_tongbao_number)).setText(tongbao+"通宝");
		((TextView)findViewById(R.id.textview_money_number)).setText("￥"+money+".00");
		findViewById(R.id.relativelayout_payway_zfb).setOnClickListener(payClickListener);
		findViewById(R.id.relativelayout_payway_wx).setOnClickListener(payClickListener);
		findViewById(R.id.relativelayout_payway_wy).setOnClickListener(payClickListener);
	}
	 //添加支付方式选择的事件
	@Override
	protected void onPayWayChosen(int payID) {
		// Without a login no order is built, and a toast asks the user to sign in first.
		if (!AppProtocol.getInstance().isLogined()) {
            DialogUtil.showToast(mContext, "请先登录！");
			return;
		}
		// 计费品标识
		int payway = -1;
		// Each row maps to a channel id sent in the order and to a QuickPayWay code kept in
		// defaultAmount for the later SDK call. An unknown id leaves payway at -1 and
		// defaultAmount unchanged.
		if (payID == R.id.relativelayout_payway_zfb) {
			payway = 17;
			defaultAmount = "2";
		} else if (payID == R.id.relativelayout_payway_wx) {
			payway = 45;
			defaultAmount = "4";
		} else if (payID == R.id.relativelayout_payway_wy) {
			payway = 20;
			defaultAmount = "3";
		}
		// One millisecond time value is used both in the signed string and as the Timestamp field,
		// so the two always match.
		String version = String.valueOf(System.currentTimeMillis());
		int userId = AppProtocol.getInstance().getUserId();

		// 下单
		JSONObject orderData = new JSONObject();
		// The yuan amount always carries a fixed ".00", e.g. money 30 gives "30.00".
		String money_str = money+".00";
		String appKey = "YOUR_SIGN_KEY";
		// Fields are joined with '|' in a fixed order, and the empty slot between payway and
		// version matches the empty PaywayVersion. E.g. publish id 5, tag "a", user 42, money 30
		// and payway 17 give 5|a|42|30.00|17||<version>|<appKey>.
		String signKey = lastRequestTime+"|"+payExtra+"|"+userId+"|"+money_str+"|"+payway+"||"+version+"|"+appKey;
		String sign = SignUtil.getSign(signKey);
		try {
			orderData.put("Money",money_str);
			orderData.put("PaywayId", payway);		//选择的通道id
			orderData.put("PaywayVersion","");
			orderData.put("UserId", userId);		//用户Id
			orderData.put("Timestamp", version);
			orderData.put("Sign", sign);
			orderData.put("ChargeSettingsPublishLogId", lastRequestTime);//购买Id
			orderData.put("ChargeSettingsTag", payExtra);	//购买tag
		} catch (JSONException e) {
			// A JSON error is only printed, and the order is still sent with whatever fields were
			// set.
			e.printStackTrace();
		}
		onOrderResponded(orderData);
	}

	 //提交下单请求
	 //@param orderData
	 //    定单信息
	@Override
	protected void onOrderResponded(JSONObject orderData) {
		// Stays false while the request is in flight and is set back to true on either outcome.
		canCreateOrder=false;
		ServerApi.getInstance().createOrder(orderData, new ServerApi.OrderCallback() {
			@Override
			public void onResult(boolean result, String message, String orderNo) {
				// A false result is routed through onError with an empty VolleyError, so both
				// failure paths reset the flag and show the same network toast.
				if(result) {
					//开始支付
					onPayResultReceived(orderNo);
					canCreateOrder=true;
				}else {
					onError(new VolleyError());
				}
			}

			@Override
			public void onError (VolleyError error){
				canCreateOrder=true;
                DialogUtil.showToast(mContext,"网络异常，请重试");
			}
		}, getRequestTag());
	}

	 //读取传入的充值参数
	@Override
	protected void onPayFailed() {
		Intent intent = getIntent();

		money = intent.getIntExtra("money",0);
		tongbao = intent.getIntExtra("tongbao",0);
		// Defaults to -1 when no version extra exists; payExtra is null when no tag extra exists.
		lastRequestTime = intent.getLongExtra("version", -1);
		payExtra = intent.getStringExtra("tag");
	}

	 //调用计费SDK
	@Override
	protected void onPayResultReceived(String orderNo) {
		// Keys are what payForProduct reads. QuickPayWay is the code stored in onPayWayChosen, and
		// the price is the plain integer (30, not "30.00").
		Hashtable<String, String> table = new Hashtable<String, String>();
		// 2，支付宝支付，3，网银，4，微信支付
		LogUtil.debug("THMPAY payway = " + defaultAmount);
		table.put("QuickPayWay", this.defaultAmount);// 支付方式
		table.put("Product_Price", Integer.toString(money));//价格
		table.put("Out_Order_No", orderNo);//唯一订单号
		table.put("Client_Id", "100301");
		table.put("Exchange_Id", "0");
		table.put("Channel_Id", "100003");//渠道号
		table.put("Role_Id",Integer.toString(AppProtocol.getInstance().getUserId()));//用户ID
		table.put("GameId", "10000");
		table.put("OP", "tcy_wap_create_tctbapp");
		LogUtil.debug("table = " + table.toString());
		// The locale is switched just before the SDK entry call.
		setLocaleToChinese();
		//调用计费入口
		AppProtocol.getInstance().payForProduct(table);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only logs the call; handling is left to the superclass.
		LogUtil.debug(tag + "::onActivityResult()");
		super.onActivityResult(requestCode, resultCode, data);
	}
}
