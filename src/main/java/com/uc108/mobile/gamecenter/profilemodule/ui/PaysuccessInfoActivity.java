/*
 * Shows the details of a finished purchase, taken from a JSON string in the "data" extra and an
 * int "type" extra that defaults to TYPE_TONGBAO. onCreate parses the JSON into fields, then
 * initUI writes them into the views, with the back button closing the screen.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.profilemodule.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付成功后展示接收到的充值或购买结果信息
 */
public class PaysuccessInfoActivity extends BaseActivity {

	/**
	 * 普通通宝
	 */
	public static final int TYPE_TONGBAO = 1;
	/**
	 * 欢乐币
	 */
	public static final int TYPE_HAPPYCOIN = 2;

	/**
	 * 银子
	 */
	public static final int TYPE_YINZI = 3;

	/**
	 * 展示类型
	 */
	private int type;
	/**
	 * 通宝数
	 */
	private int tongbaoNumber;
	/**
	 * 欢乐币数
	 */
	private int happyCoinNumber;
	/**
	 * 商品名
	 */
	private String goodsText;
	/**
	 * 时间
	 */
	private String payTime;
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 金额
	 */
	private String money;
	/**
	 * 支付方式
	 */
	private String payway;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_paysuccess_info);
		Intent intent = getIntent();

		String inputData = intent.getStringExtra("data");
		// The type only matters when the data has no GoodsText, where it chooses between tongbao
		// and happy coin wording.
		type = intent.getIntExtra("type", 1);
		initParams(inputData);
		initUI();
	}

	/**
	 * 解析结果data的json
	 */
	private void initParams(String inputData) {

		JSONObject dataJson;
		try {
			// If the JSON does not parse, the fields not yet read keep their defaults: 0 for
			// counts, null for strings.
			dataJson = new JSONObject(inputData);
			tongbaoNumber = dataJson.optInt("Tongbao");
			happyCoinNumber = dataJson.optInt("HappyCoin");
			goodsText = dataJson.optString("GoodsText");
			payTime = dataJson.optString("PayDate");
			// Turns an ISO-style PayDate into display text: the "T" between date and time becomes
			// two spaces and a "+08:00" offset is removed, so "<date>T<time>+08:00" shows as
			// "<date>  <time>".
			payTime = payTime.replaceAll("T", "  ");
			payTime = payTime.replaceAll("\\+08:00", "");
			orderNo = dataJson.optString("OrderNo");
			money = dataJson.optString("Money");
			// PaywayId is turned into display text by getPayWay.
			payway = getPayWay(dataJson.optInt("PaywayId"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化UI
	 */
	private void initUI() {

		((TextView) findViewById(R.id.tv_money)).setText("¥" + money);
		// A server-supplied product name takes priority; otherwise the name is built from the
		// counts.
		if (!TextUtils.isEmpty(goodsText)) {
			((TextView) findViewById(R.id.tv_product_name)).setText(goodsText);
		} else {
			// Only TYPE_TONGBAO shows the tongbao count; every other type, TYPE_YINZI included,
			// shows the happy coin count.
			if (type == TYPE_TONGBAO) {
				((TextView) findViewById(R.id.tv_product_name)).setText(tongbaoNumber + "通宝");
			} else if (type == TYPE_HAPPYCOIN) {
				((TextView) findViewById(R.id.tv_product_name)).setText(happyCoinNumber + "欢乐币");
			} else {
				((TextView) findViewById(R.id.tv_product_name)).setText(happyCoinNumber + "欢乐币");
			}
		}

		((TextView) findViewById(R.id.tv_time)).setText(payTime);
		((TextView) findViewById(R.id.tv_payway)).setText(payway);
		((TextView) findViewById(R.id.tv_order)).setText(orderNo);
		findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 支付途径
	 */
	private String getPayWay(int i) {

		// Ids 45, 20 and 17 map to WeChat, union bank and Alipay; any other id, including 0 for a
		// missing PaywayId, keeps this default text.
		String wayStr = "未知途径";

		if (i == 45) {

			wayStr = "微信支付";
		} else if (i == 20) {

			wayStr = "网银支付";
		}  else if (i == 17) {

			wayStr = "支付宝支付";
		}

		return wayStr;

	}
}
