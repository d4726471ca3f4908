/*
 * Shows a payment dialog where the user picks one of three pay ways and, when enabled, a coupon,
 * then hands the order to PayCenter. show() inflates a layout chosen by screen orientation and
 * payWayArrange, wires the click handlers and shows the dialog. When coupons are on, it starts a
 * coupon fetch whose CouponListener callbacks update requestStatus, the price labels and
 * realPrice. Pressing pay writes real_price and coupon_no into the shared PayInfo data map before
 * starting the pay way. onPayed then closes the dialog on success, or shows the error, cancels an
 * order that used a coupon and, on result code 10010, restores the full price.
 */
package com.ct108.sdk.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.sdk.R;
import com.ct108.sdk.common.Utility;
import com.ct108.sdk.identity.ui.Ct108Toast;
import com.ct108.sdk.payment.PayJsonResponse;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.sdk.payment.common.PayCenter.PayResponse;
import com.ct108.sdk.payment.common.PayHelper;
import com.ct108.sdk.payment.common.PayInfo;
import com.ct108.sdk.payment.common.PayUtility;
import com.ct108.sdk.payment.common.PayWayInfo;
import com.ct108.sdk.payment.config.PayConfigurationManager;
import com.ct108.sdk.payment.coupon.CouponBean;
import com.ct108.sdk.payment.coupon.CouponManager;
import com.ct108.sdk.payment.coupon.CouponManager.CouponListener;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class DialogCommonPay extends DialogBaseLogic implements OnClickListener, PayResponse{
	private static final int PAY_ALI = 1;
	private static final int PAY_UNION = 2;
	private static final int PAY_WECHAT = 3;
	/**
	 * These states drive the coupon row click handler: on failure a click refetches, while loading
	 * it is ignored, and on success it opens the coupon list.
	 */
	private static final int STATUS_REQUEST_FAILED = 1;
	private static final int STATUS_REQUEST_SUCCESSED = 2;
	private static final int STATUS_REQUEST_ING = 3;

	private Activity payActivity;
	private Dialog dialog;

	private TextView mTvCouponsNum;
	private TextView mTvPrice;
	private TextView mTvPriceDiscount;
	private TextView mBtnPay;
	private TextView mTvRetry;
	private View mViewCoupon;

	private TextView couponNoneUsableText;

	private LinearLayout paylayout;
	private ArrayList<PayWayInfo> payWayList;
	/**
	 * Used directly as an index into payWayList, so the list order must match the rows: 0
	 * highlights the ali row, 1 the union row and 2 the wechat row.
	 */
	private int selectPayWay;
	/**
	 * Starts as loading, so clicks on the coupon row before the first fetch callback do nothing.
	 */
	private int requestStatus = STATUS_REQUEST_ING;
	private CouponManager couponManager;
	private boolean useCoupon = false; // 是否启用优惠券
	/**
	 * A value of 1 uses the fold-capable layout, 2 the unfold layout, and any other value the
	 * fold-capable layout always shown unfolded.
	 */
	private int payWayArrange = 0; // 支付方式布局样式
	private String payWayTips = "";

	private View mPaywayFoldLayout;
	private View mPaywayUnldLayout;
	public DialogCommonPay(Activity payActivity) {
		this.payActivity = payActivity;
		// Config is read once per instance, so a dialog keeps the values it had when it was
		// constructed.
		useCoupon = PayConfigurationManager.getInstance().payConfigBean.useGameShopProcess;
		payWayArrange = PayConfigurationManager.getInstance().payConfigBean.payWayArrange;
		payWayTips = PayConfigurationManager.getInstance().payConfigBean.payWayTip;
	}

	private void initLayout() {
		if (payActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			if (payWayArrange == 1) {
				this.paylayout = (LinearLayout) LayoutInflater.from(payActivity).inflate(R.layout.ct108_pay_frame_horizon, null);
			}else if (payWayArrange == 2) {
				this.paylayout = (LinearLayout) LayoutInflater.from(payActivity).inflate(R.layout.ct108_pay_frame_horizon_unfold, null);
			}else {
				this.paylayout = (LinearLayout) LayoutInflater.from(payActivity).inflate(R.layout.ct108_pay_frame_horizon, null);
			}
		} else { // 竖屏
			if (payWayArrange == 1) {
				this.paylayout = (LinearLayout) LayoutInflater.from(payActivity).inflate(R.layout.ct108_pay_frame_vertical, null);
			}else if (payWayArrange == 2) {
				this.paylayout = (LinearLayout) LayoutInflater.from(payActivity).inflate(R.layout.ct108_pay_frame_vertical_unfold, null);
			}else {
				this.paylayout = (LinearLayout) LayoutInflater.from(payActivity).inflate(R.layout.ct108_pay_frame_vertical, null);
			}
		}

		// The unfold layouts (value 2) have no fold toggle, so the fold views are only looked up
		// for the other layouts.
		if (payWayArrange != 2) {
			mPaywayFoldLayout = paylayout.findViewById(R.id.rl_payway_fold);
			mPaywayUnldLayout = paylayout.findViewById(R.id.unFoldLayout);
			// Folds only when arrangement is 1 and the last chosen pay way is index 0. For
			// example, a last choice of 2 shows every row unfolded.
			if(payWayArrange == 1 && PayConfigurationManager.getInstance().getLastChoosePayWay() == 0){
				//设置折叠样式
				mPaywayFoldLayout.setVisibility(View.VISIBLE);
				mPaywayUnldLayout.setVisibility(View.GONE);
				mPaywayFoldLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						BasicEventUtil.onPoint(EventType.PAY_DIALOG_CLICK_SHOW_ALL);
						mPaywayFoldLayout.setVisibility(View.GONE);
						mPaywayUnldLayout.setVisibility(View.VISIBLE);
					}
				});
			}else{
				//设置非折叠样式
				mPaywayFoldLayout.setVisibility(View.GONE);
				mPaywayUnldLayout.setVisibility(View.VISIBLE);
			}
		}

		mViewCoupon = paylayout.findViewById(R.id.rl_choose_coupon);
		this.mBtnPay = (TextView) paylayout .findViewById(R.id.btn_pay);
		this.mBtnPay.setOnClickListener(this);

		// The coupon views are only looked up here, so mTvCouponsNum, mTvPriceDiscount and
		// mTvRetry stay null when coupons are off.
		if (useCoupon) {
			couponManager = new CouponManager();
			mViewCoupon.setVisibility(View.VISIBLE);
			mTvCouponsNum = (TextView) paylayout.findViewById(R.id.num_canuse);
			mViewCoupon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Ignores rapid repeated taps so a single tap cannot start two fetches or open
					// the list twice.
					if (Utility.isFastDouleClick())
						return;
					if (requestStatus == STATUS_REQUEST_FAILED) {
						couponManager.getCouponList();
					} else if (requestStatus == STATUS_REQUEST_ING) {
					} else if (requestStatus == STATUS_REQUEST_SUCCESSED) {
						couponManager.showCouponList(payActivity);
					}
				}
			});
			this.mTvPriceDiscount = (TextView) paylayout.findViewById(R.id.ctpay_money_discount);
			mTvRetry = (TextView) paylayout.findViewById(R.id.tv_coupon_retry);
			// Underlines the retry text so it reads as a link.
			mTvRetry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			mTvRetry.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					couponManager.getCouponList();
				}
			});
			mTvRetry.invalidate();
		}else {
			mViewCoupon.setVisibility(View.GONE);
		}

		this.mTvPrice = (TextView) paylayout.findViewById(R.id.ctpay_money);
		mLlPayways = paylayout.findViewById(R.id.ll_payways);
		this.couponNoneUsableText = (TextView) paylayout.findViewById(R.id.coupon_none_usable);

		// Must run after the views above are found, because init writes to mBtnPay and paylayout.
		init();
	}

	private void init() {
		// The listener is attached before show() calls getCouponList, so the first fetch's
		// callbacks reach this dialog.
		if(useCoupon)
			couponManager.setCouponListener(couponListener);

		PayInfo payInfo = PaymentManager.getInstance().getPayInfo();
		// Without PayInfo this returns before payWayList, the pay-way row handlers and the back
		// handler are set.
		if (payInfo == null) {
			return;
		}
		// realPrice starts at the full price. Choosing a coupon lowers it, and resetStatus
		// restores it.
		realPrice = payInfo.getPrice();
		PayUtility.setPayUIInfo(payActivity, paylayout, "ctpay_money", getShowPrice(payInfo.getPrice()));
		mBtnPay.setText("确认支付 " + getShowPrice(payInfo.getPrice()));

		String productText = payInfo.getProductName();
		PayUtility.setPayUIInfo(payActivity, paylayout, "ctpay_tb", productText);

		// 初始化支付方式列表
		payWayList = PayHelper.getPayWaysInfo(payActivity);

		TextView aliPayTip = ((TextView) paylayout.findViewById(R.id.aliPayTipsText));
		if (TextUtils.isEmpty(payWayTips)) {
			aliPayTip.setVisibility(View.GONE);
		}else {
			aliPayTip.setVisibility(View.VISIBLE);
			aliPayTip.setText(payWayTips);
		}

		// This local shadows the field. setSelectPayWay only copies values 0 to 2 into the field.
		int selectPayWay = PayConfigurationManager.getInstance().getLastChoosePayWay(); //上次选中的支付方式
		setSelectPayWay(selectPayWay);
		paylayout.findViewById(R.id.rl_payway_1).setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {setSelectPayWay(0);}
		});
		paylayout.findViewById(R.id.rl_payway_2).setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {setSelectPayWay(1);}
		});
		paylayout.findViewById(R.id.rl_payway_3).setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {setSelectPayWay(2);}
		});
		paylayout.findViewById(R.id.back).setOnClickListener(this);
	}

	/**
	 * For values outside 0 to 2, the field keeps its previous value and only the ali row is forced
	 * selected.
	 */
	private void setSelectPayWay(int selectPayWay) {
		TextView tv_ali_choose = (TextView) paylayout.findViewById(R.id.ali_choose);
		TextView tv_wechat_choose = (TextView) paylayout.findViewById(R.id.wechat_choose);
		TextView tv_union_choose = (TextView) paylayout.findViewById(R.id.union_choose);

		tv_ali_choose.setSelected(true);
		if (selectPayWay == 0) {
			this.selectPayWay = 0;
			tv_ali_choose.setSelected(true);
			tv_wechat_choose.setSelected(false);
			tv_union_choose.setSelected(false);
		}
		if (selectPayWay == 1) {
			this.selectPayWay = 1;
			tv_ali_choose.setSelected(false);
			tv_wechat_choose.setSelected(false);
			tv_union_choose.setSelected(true);
		}
		if (selectPayWay == 2) {
			this.selectPayWay = 2;
			tv_ali_choose.setSelected(false);
			tv_wechat_choose.setSelected(true);
			tv_union_choose.setSelected(false);
		}
	}

	/**
	 * Set only by a successful onPayed and read by the dismiss listener to pick between the
	 * success toast and the cancel callback.
	 */
	private boolean isPaySucceed = false;

	@Override
	public void show() {
		// Each call inflates a new layout and rebinds every view field to it.
		initLayout();
		dialog = PayUtility.createNormalDialog(payActivity, paylayout);

		// Runs on every dismissal, including the close() that follows a successful payment, so
		// exactly one of the toast or the cancel callback (code 12) fires.
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (isPaySucceed) {
					Ct108Toast.makeText(payActivity, "支付成功",Toast.LENGTH_SHORT).show();
				} else {
					TcyListenerWrapper.getInstance().onCallback(12,"支付取消", null);
				}
			}
		});
        BasicEventUtil.onPoint(EventType.PAY_DIALOG_SHOW);
		dialog.show();

		// The coupon fetch starts only after the dialog is showing, and its callbacks fill in the
		// coupon row.
		if(useCoupon)
			couponManager.getCouponList();
	}

	@Override
	public void onClick(View v) {
		if (R.id.back == v.getId()) {
			close();
		} else if (R.id.btn_pay == v.getId()) {
			// For example, a price of "8.00" with a 10 discount gives realPrice "0.00", which
			// skips the chosen way and pays with the free method, id 6.
			if ( Double.valueOf(realPrice) < 0.001) {
				PayWayInfo payWayInfo = new PayWayInfo();
				payWayInfo.setId(6);
				payWayInfo.setName("0元支付");
				payWayInfo.setPayMethod("com.ct108.sdk.payment.paymethods.FreePayMethod");
				startPay(payWayInfo);
                BasicEventUtil.onPoint(EventType.PAY_DIALOG_CLICK_PAY);
			}else {
                // The choice is saved before paying, so the next dialog preselects it and decides
                // whether to fold.
                PayConfigurationManager.getInstance().setLastChoosePayWay(selectPayWay);
                PayWayInfo payWayInfo = payWayList.get(selectPayWay);
                startPay(payWayInfo);
                BasicEventUtil.onPoint(EventType.PAY_DIALOG_CLICK_PAY);
            }
		}
	}

	/**
	 * Mutates the data map shared through PaymentManager's PayInfo. coupon_no is removed when no
	 * coupon is chosen, so a coupon from an earlier attempt is not sent.
	 */
	public void startPay(PayWayInfo payWayInfo) {
		// 支付开始前单独加入优惠券no和支付后的真实金额
		Map<String, Object> payData = PaymentManager.getInstance().getPayInfo().getData();
		payData.put("real_price", realPrice);
		if (null == couponManager  || couponManager.curChoosedCoupon == null){
			payData.remove("coupon_no");
		}else{
			payData.put("coupon_no", couponManager.curChoosedCoupon.couponNo);
		}
		showLoading(payActivity);
		PayCenter.getInstance().startPayWay(payActivity, payWayInfo, this, this);
	}

	@Override
	public void close() {
		// The null check and reset make repeated close() calls harmless.
		if (null != dialog) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * 支付回调
	 */
	@Override
	public void onPayed(int code, String message, HashMap<String, Object> data) {
		// Hides the loading indicator shown by startPay.
		hideLoading();
		if (code == 0) {
			isPaySucceed = true;
			close();
		} else {
			Ct108Toast.makeText(payActivity, message, Toast.LENGTH_LONG).show();
			// The order is only cancelled when the failure returned an order_no and a coupon was
			// applied.
			if (data != null && data.containsKey("order_no")) { // 取消订单
				if(null != couponManager
					&& couponManager.curChoosedCoupon != null ){
					// Code -4 maps to cancel type 1, and every other failure code maps to 2.
					int cancelType = code == -4 ? 1 : 2 ;
					showLoading(payActivity);
					PaymentManager.getInstance().cancelOrder(cancelType, new PayJsonResponse() {
						@Override
						public void onSucceed(JSONObject json) {
							hideLoading();
						}
						@Override
						public void onFailure(int code, String message) {
							hideLoading();
						}
					});
				}
			}
			// result_code is parsed from its string form. A value of 10010 drops the coupon,
			// restores the full price and fetches the coupon list again.
			if (data != null && data.containsKey("result_code")
					&& 10010 == Integer.parseInt(data.get("result_code").toString())) { // 还原金额并重新拉取优惠券列表
				resetStatus(true);
			}
		}
	}

	/**
	 * Undoes the coupon view state. onCouponChoosed(null) passes false, and onPayed passes true to
	 * also refetch.
	 */
	private void resetStatus(boolean fetchCoupons){
		if(null != couponManager)
			couponManager.curChoosedCoupon = null;
		// If getPayInfo fails, the exception is printed and realPrice keeps its discounted value.
		try{
			realPrice = PaymentManager.getInstance().getPayInfo().getPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mLlPayways.setVisibility(View.VISIBLE);
		// Clearing every paint flag removes the strike-through set in onCouponChoosed.
		mTvPrice.getPaint().setFlags(0);
		mTvPrice.setTextColor(this.payActivity.getResources().getColor(R.color.ct108_pdialog_coupon_tv_discount));
		mTvPrice.getPaint().setAntiAlias(true);
		mTvPriceDiscount.setVisibility(View.INVISIBLE);
		mTvPriceDiscount.setText("");
		mBtnPay.setText("确认支付 " + getShowPrice(realPrice));

		if(fetchCoupons){
			couponManager.getCouponList();
		}
	}

	/**
	 * All callbacks record requestStatus, but they only touch views when the coupon views exist.
	 */
	CouponListener couponListener = new CouponListener() {

		@Override
		public void onCouponChoosed(CouponBean couponBean) {
			if (mTvPriceDiscount == null)
				return;
			if (couponBean != null) {
				try {
					//  原价 - 优惠 = 最终支付额
					double price = Double.valueOf(PaymentManager.getInstance().getPayInfo().getPrice()) - couponBean.discountPrice;
					//处理支付额小于0按0计算
					price = price < 0 ? 0 : price;
					// Locale.US keeps a dot as the decimal separator, which getShowPrice and
					// Double.valueOf rely on.
					realPrice = String.format(Locale.US,"%.2f", price);
				}catch (Exception e){
					e.printStackTrace();
				}

				//已选择优惠券
				mTvCouponsNum.setText(payActivity.getString(R.string.ct108_coupon_discount_num,Integer.toString((int)couponBean.discountPrice)));
				mTvCouponsNum.setTextColor(payActivity.getResources().getColor(R.color.ct108_pdialog_title));
				mTvCouponsNum.setBackgroundColor(payActivity.getResources().getColor(R.color.ct108_color_item_background));

				mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				mTvPrice.invalidate();
				mTvPrice.setTextColor(payActivity.getResources().getColor(R.color.ct108_pdialog_coupon_tv_normal));
				mTvPriceDiscount.setVisibility(View.VISIBLE);
				mTvPriceDiscount.setText(getShowPrice(realPrice));

				mBtnPay.setText("确认支付 " + getShowPrice(realPrice));
			} else {
				// 未使用优惠券
				mTvCouponsNum.setText(payActivity.getString(R.string.ct108_coupon_usable_num, Integer.toString(couponManager.getUsableNum())));
				mTvCouponsNum.setTextColor(payActivity.getResources().getColor(R.color.ct108_pdialog_line_color));
				mTvCouponsNum.setBackgroundResource(R.drawable.ct108_shape_coupon_text_red);
				resetStatus(false);
			}
		}

		@Override
		public void onRequestStart() {
			requestStatus = STATUS_REQUEST_ING;
			if(mTvCouponsNum == null) {
				return;
			}
			showLoading(payActivity);
			mTvRetry.setVisibility(View.GONE);
			mTvCouponsNum.setText(R.string.ct108_coupon_loading);
			mTvCouponsNum.setTextColor(payActivity.getResources().getColor(R.color.ct108_pdialog_coupon_tv_normal));
		}

		@Override
		public void onRequestSuccess(int usableNum, int couponNum,double couponPrice) {
			requestStatus = STATUS_REQUEST_SUCCESSED;
			if(mTvCouponsNum == null) {
				return;
			}
			hideLoading();
			mTvRetry.setVisibility(View.GONE);
			// The entry to the coupon list is hidden only when the user has no coupons at all.
			if ( couponNum == 0 ){
				paylayout.findViewById(R.id.ct108_go_coupon_list).setVisibility(View.INVISIBLE);
			}else {
				paylayout.findViewById(R.id.ct108_go_coupon_list).setVisibility(View.VISIBLE);
			}
			// There are three cases: no coupons shows the none-usable text, coupons but none
			// usable shows couponPrice, and usable coupons shows their count on the red badge.
			if ( usableNum == 0){
				if ( couponNum == 0){
					//没有优惠券
					couponNoneUsableText.setVisibility(View.VISIBLE);
					mTvCouponsNum.setText("");
				}else {
					couponNoneUsableText.setVisibility(View.GONE);
					mTvCouponsNum.setText(payActivity.getString(R.string.ct108_coupon_can_usable_num, Double.toString(couponPrice)));
					mTvCouponsNum.setTextColor(payActivity.getResources().getColor(R.color.ct108_pdialog_coupon_tv_discount));
				}
			}else {
				couponNoneUsableText.setVisibility(View.GONE);
				mTvCouponsNum.setText(payActivity.getString(R.string.ct108_coupon_usable_num,Integer.toString(usableNum)));
				mTvCouponsNum.setTextColor(payActivity.getResources().getColor(R.color.ct108_white));
				mTvCouponsNum.setBackgroundResource(R.drawable.ct108_shape_coupon_text_red);
			}
		}

		@Override
		public void onRequestFail() {
			requestStatus = STATUS_REQUEST_FAILED;
			if(mTvCouponsNum == null) {
				return;
			}
			hideLoading();
			mTvCouponsNum.setText(R.string.ct108_get_coupon_fail);
			mTvCouponsNum.setTextColor(payActivity.getResources().getColor(R.color.ct108_pdialog_coupon_tv_normal));
			mTvRetry.setVisibility(View.VISIBLE);
		}
	};

	private View mLlPayways;
	private String realPrice = "";

	/**
	 * Trailing zeros and then a bare dot are stripped only when the string contains a dot after
	 * its first character. For example, "12.50" becomes "12.5" and "12.00" becomes "12". "100" is
	 * left alone, because without the dot check it would become "1".
	 */
	private String getShowPrice(String price) {
		if (price.indexOf(".") > 0) {
			price = price.replaceAll("0+?$", "");
			price = price.replaceAll("[.]$", "");
		}
		return "¥ " + price;
	}
}
