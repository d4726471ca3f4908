/*
 * Shows the receipt of a completed recharge. The caller passes the order as a JSON string in the
 * data extra and the product kind in the type extra. parseOrderJson copies the JSON fields into
 * members, and showOrderInfo then writes them to the labels, so parsing must come first.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值成功界面
 *
 */
public class PaysuccessInfoActivity extends PlayAbstractActivity {

	private String orderNo;
	private String money;
	private String payWay;
	private String payDate;// 充值时间
	private int tongbao;
	private int happyCoin;
	private int type;//1，通宝；2，欢乐币
	/**
	 * Values of the type extra; showOrderInfo shows the happy-coin amount for any value other than
	 * TYPE_TONGBAO.
	 */
	public static final int TYPE_TONGBAO = 1;
	public static final int TYPE_HAPPY_COIN = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paysuccess_info);
		Intent intent = getIntent();
		String data = intent.getStringExtra("data");
		// A missing type extra counts as TYPE_TONGBAO.
		type = intent.getIntExtra("type", TYPE_TONGBAO);
		parseOrderJson(data);
		showOrderInfo();
	}

	/**
	 * 解析服务器返回的订单相关信息
	 */
	private void parseOrderJson(String data) {
		JSONObject jsobj;
		try {
			jsobj = new JSONObject(data);
			// optInt and optString give 0 or an empty string for absent keys, so a missing field
			// shows as 0 or blank instead of aborting the parse.
			tongbao = jsobj.optInt("Tongbao");
			happyCoin = jsobj.optInt("HappyCoin");
			payDate = jsobj.optString("PayDate");
			// A value shaped like yyyy-MM-ddThh:mm:ss+08:00 becomes yyyy-MM-dd  hh:mm:ss: every T
			// turns into two spaces, and the plus is escaped because replaceAll takes a regex.
			payDate = payDate.replaceAll("T", "  ");
			payDate = payDate.replaceAll("\\+08:00", "");
			orderNo = jsobj.optString("OrderNo");
			money = jsobj.optString("Money");
			payWay = getPayWayName(jsobj.optInt("PaywayId"));
			LogUtil.debug("jsobj " + jsobj.toString());
		} catch (JSONException e) {
			// On a JSONException the fields not yet set keep their defaults, null for strings and
			// 0 for counts.
			e.printStackTrace();
		}
	}

	/**
	 * 获得对应的充值方式名称
	 */
	private String getPayWayName(int payWayId) {
		// Any id other than 45, 20 or 17 keeps this unknown-method label.
		String payWay = "未知途径";
		if (payWayId == 45) {
			payWay = "微信支付";
		} else {
			if (payWayId == 20) {
				payWay = "网银支付";
			} else if (payWayId == 17) {
				payWay = "支付宝支付";
			}
		}
		return payWay;
	}

	/**
	 * 显示订单中相关信息
	 */
	private void showOrderInfo() {
		// 充值金额
		((TextView) findViewById(R.id.tv_money)).setText("¥" + money);
		// 充值产品
		if (type == TYPE_TONGBAO) {
			((TextView) findViewById(R.id.tv_product_name)).setText(tongbao + "通宝");
		} else if (type == TYPE_HAPPY_COIN) {
			((TextView) findViewById(R.id.tv_product_name)).setText(happyCoin + "欢乐币");
		} else {
			((TextView) findViewById(R.id.tv_product_name)).setText(happyCoin + "欢乐币");
		}

		// 充值时间
		((TextView) findViewById(R.id.tv_time)).setText(payDate);
		// 充值途径
		((TextView) findViewById(R.id.tv_payway)).setText(payWay);
		// 订单编号
		((TextView) findViewById(R.id.tv_order)).setText(orderNo);

		// Finishing first and then overriding the transition gives the closing animation used by
		// the other screens.
		findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.activity_stay,
						R.anim.activity_finsh);
			}
		});

	}
}
