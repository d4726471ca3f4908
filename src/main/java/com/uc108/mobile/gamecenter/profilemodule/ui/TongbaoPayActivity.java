/*
 * Lets the user pick a tongbao top-up amount from a three-column grid of price tiers and hands the
 * chosen amount on to the pay-way page. On create it shows a fixed default tier list at once, then
 * asks the server for the real tiers and for the user's balance. The real tiers replace the
 * defaults, and a 20-second timeout runnable on the shared Handler guards the first request. The
 * adapter reports each selection through listener, which stores money and tongbao for
 * checkCanCreateOrder to read. A real-name dialog check runs on create and again before every pay
 * tap. Coming back from the pay flow resets the selection and fetches the tiers again.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.SpecialDialog;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.TongbaoPaySettingItem;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.PaySettingsAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.TongbaoRecyclerAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TongbaoPayActivity extends BaseActivity{

	private final String mytag = TongbaoPayActivity.class.getSimpleName();

	/**
	 * The last selection reported by listener, with money in whole yuan. Both are zero until a
	 * tier is picked and again after any reset.
	 */
	private int money;
	private int tongbao;
	/**
	 * Cache key under which renderDatas saves the last rendered tier list.
	 */
	private static final String KEY = "paySettings";
	/**
	 * onActivityResult resets the selection and reloads the tiers and balance only for results
	 * carrying this request code.
	 */
	public static final int REQUESTCODE_PAY_FOR_TONGBAO = 1208;
	private RecyclerView mRecycleView;
	private TongbaoRecyclerAdapter mRecycleAdapter;

	private ScrollView mScrollView;
	/**
	 * Version and tag from the last successful settings response, passed to the pay-way page. They
	 * stay 0 and null if no settings request has succeeded yet.
	 */
	private long mSettingVersion = 0;
	private String mSettingTag;
	private CacheHelper<List<TongbaoPaySettingItem>> mPaySettingCacheHelper = new CacheHelper<>();
	private TextView mTextViewTongbao;
	/**
	 * onCreate already requests the settings with a progress dialog, so the first onResume skips
	 * its own quiet refetch.
	 */
	private boolean isFirstIn = true;
	/**
	 * Set by the timeout runnable so that the first late onError after a timeout shows no second
	 * toast.
	 */
	private boolean isFinishRequest = false;
	/**
	 * Set when the page is closed by back or the back button; showIdcardAuthorDialog builds
	 * nothing once it is true.
	 */
	private boolean isFinished = false;

	/**
	 * Cap on the server tiers that are shown. With the extra trailing item the grid holds at most
	 * nine cells, which is three rows of three.
	 */
	private static final int MAX_ITEM_NUM = 8;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plat_pay);
		initUI();
		showDefaultDatas();
		// Passing true shows the progress dialog and arms the 20-second timeout; later refetches
		// pass false and get neither.
		getPaySettings(true);
		getTongbao();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// The result is ignored here; only the pay button acts on it.
		showRealNameDialog();
	}

	/**
	 * Returns at once for users who already passed real-name checks. Otherwise it loads the
	 * real-name config behind a progress dialog, then runs the same gating as showRealNameDialog,
	 * or shows a network toast on error.
	 */
	private void idCardAuthor(){

//		未认证的显示实名认证框,已认证了不做处理
		if (ProfileManager.getInstance().getUserProfile().isRealNameAuthention()) {
			return;
		}

		showProgressDialog(R.string.loading, true);


		ApiManager.getAccountApi().obtainRealNameConfig(2, new AccountApi.RealNameConfigListener() {
			@Override
			public void onresult(boolean needRealName, boolean force) {
				dismissProgressDialog();
				showRealNameDialog();
			}

			@Override
			public void onerror() {
				dismissProgressDialog();
				ToastUtils.showToast(getString(R.string.network_error_simple), Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * The return value only reports that the gating checks passed, not that a dialog appeared. The
	 * pay button still returns early on true when DialogUtil.needShowDialog declines to show it.
	 */
	private boolean showRealNameDialog(){
		if (!ApiManager.getAccountApi().isOpenToRealNameDialog()) {
			return false;
		}
		// Goes on only when the dialog is forced or has not been shown yet. For example, switch
		// open, not forced and already shown gives false.
		if (!(ApiManager.getAccountApi().isForceToShowRealNameDialog()
				|| !ApiManager.getAccountApi().isRealNameDialogShowed())) {
			return false;
		}

		boolean needShowDialog;
		// createDialog builds the account API's own id-card dialog, not the local
		// showIdcardAuthorDialog.
		DialogBean dialogBean = new DialogBean(DialogBean.DialogType.INITIATIVE_CERTIFICATION_WEEK, 5, mContext) {
			@Override
			public Dialog createDialog() {
				return ApiManager.getAccountApi().showIdcardAuthorDialog(TongbaoPayActivity.this, true, false);
			}
		};
		needShowDialog = DialogUtil.needShowDialog(dialogBean);
		if (needShowDialog) {
			BasicEventUtil.onPoint(EventType.REAL_NAME_DIALOG_SHOW);
			dialogBean.showDialog();
		}
		return true;

	}
	/**
	 * Fills the grid right away so the page is not empty while the request runs. These defaults
	 * give 100 tongbao per yuan, so 6 yuan gives 600. The list ends with one item made by the
	 * no-argument constructor, as renderDatas also does. The R.id.view overlay stays visible until
	 * real data arrives.
	 */
	private void showDefaultDatas(){
		List<TongbaoPaySettingItem> settingItems = new ArrayList<>();
		settingItems.add(new TongbaoPaySettingItem(6, 600));
		settingItems.add(new TongbaoPaySettingItem(18, 1800));
		settingItems.add(new TongbaoPaySettingItem(30, 3000));
		settingItems.add(new TongbaoPaySettingItem(60, 6000));
		settingItems.add(new TongbaoPaySettingItem(128, 12800));
		settingItems.add(new TongbaoPaySettingItem(328, 32800));
		settingItems.add(new TongbaoPaySettingItem(648, 64800));
		settingItems.add(new TongbaoPaySettingItem(998, 99800));
		settingItems.add(new TongbaoPaySettingItem());
		mRecycleAdapter.setData(settingItems,false);
		findViewById(R.id.view).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setFixStatusBarStyle(false,false);
	}

	private void initUI(){
		mScrollView = (ScrollView) findViewById(R.id.scrollview);
		mRecycleView = (RecyclerView) findViewById(R.id.recycleview);
		// Three columns, so the nine default cells make three rows.
		final GridLayoutManager moudle = new GridLayoutManager(this, 3);
		mRecycleAdapter = new TongbaoRecyclerAdapter(this);
		mRecycleView.setLayoutManager(moudle);
		moudle.setOrientation(LinearLayoutManager.VERTICAL);
		mRecycleView.setAdapter(mRecycleAdapter);
		mRecycleView.addItemDecoration(new SpaceItemDecoration(CommonUtilsInHall.getSpace(this)));
		mRecycleView.setItemAnimator(new DefaultItemAnimator());
		mRecycleAdapter.setListener(listener);
		// Returning false hides the keyboard without using up the touch, so the scroll view still
		// scrolls.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//隐藏输入框的键盘
				InputMethodManager imm = (InputMethodManager) mContext.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mContext.getWindow().
						getDecorView().getWindowToken(), 0);
				return false;
			}
		});

		findViewById(R.id.button_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// While the real-name gating holds, the tap only shows or skips that dialog and
				// never reaches order creation.
				if (showRealNameDialog()){
					return;
				}
				EventUtil.onEvent("event_click_zhifu");
				BasicEventUtil.onPoint(EventType.PAY_TONGBAO_CHOOSE_NUMBLER);
				checkCanCreateOrder();
			}
		});

		mTextViewTongbao = (TextView) findViewById(R.id.textview_mymoney_number);
		mTextViewTongbao.setText(Integer.toString(ProfileConfigUtils.getInstance().getTongbaoNumber(ProfileManager.getInstance().getUserProfile().getUserId())));
	}

	/**
	 * A money of zero means nothing is selected, because every reset sends notifyChanged(0,0), so
	 * the tap is ignored. Anything over 5000 yuan is refused with a toast. For example, the 998
	 * tier passes.
	 */
	private void checkCanCreateOrder(){
		if(money <= 0){
			return;
		}

		if(money > 5000){
			ToastUtils.showToastNoRepeat(R.string.tongbao_exceed_limit);
			return;
		}
		UIHelper.showTongbaoChoosePaywayActivity(mContext, money, tongbao, mSettingVersion, mSettingTag);
		// clear the current selection shortly after opening the pay-way page
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Zeroing money through listener also greys the button, so tapping again before a
				// new pick does nothing.
				listener.notifyChanged(0,0);
				mRecycleAdapter.reset();
			}
		}, 800);
	}


	/**
	 * removeCallbacksAndMessages(null) clears every pending post on mHandler. That includes an
	 * outstanding 800 ms selection reset from checkCanCreateOrder, not only the timeout.
	 */
	private void stopHandler() {
		mHandler.removeCallbacks(mRunnable);
		mHandler.removeCallbacksAndMessages(null);
	}

	private void getPaySettings(boolean showDialog) {
		if (showDialog) {
			mContext.showProgressDialog(getString(R.string.pay_loading_string), false);
			mHandler.postDelayed(mRunnable, 20000);
		}
		CommonData data = new CommonData();
		data.requestUrl = HallRequestUtils.getPayUrl() + "/api/charge/getSettings";
		BasicEventUtil.onPoint(EventType.PAY_TONGBAO_GETCONFIG, data);
		ProfileRequestManager.getTongbaoPaySettings(new ProfileRequestManager.GetTongbaoPaySettingListener() {
			@Override
			public void onResult(boolean success, String descr, List<TongbaoPaySettingItem> settingItems, long version, String tag) {
				BasicEventUtil.onPoint(EventType.PAY_TONGBAO_GETCONFIG,success?200:2000,descr,HallRequestUtils.getPayUrl() + "/api/charge/getSettings");
				stopHandler();
				isFinishRequest = false;
				dismissProgressDialog();
				// Version and tag change only on a success with a non-null list. On failure the
				// tiers already on screen stay and only a toast is shown.
				if (success && settingItems != null) {
					mSettingVersion = version;
					mSettingTag = tag;
					renderDatas(settingItems);
				} else {
					showErrorToast();
				}
			}

			@Override
			public void onError(String errorMsg) {
				BasicEventUtil.onPoint(EventType.PAY_TONGBAO_GETCONFIG,1000,errorMsg,HallRequestUtils.getPayUrl() + "/api/charge/getSettings");
				stopHandler();
				// The timeout already dismissed the dialog and toasted, so the first late error is
				// swallowed once and the flag cleared. onResult clears this flag without checking
				// it, so a late success still renders.
				if (isFinishRequest) {
					isFinishRequest = false;
					return;
				}
				dismissProgressDialog();
				showErrorToast();
			}
		}, getRequestTag());
	}

	/**
	 * Keeps at most MAX_ITEM_NUM server tiers and appends one no-argument item. For example, 10
	 * server items give 8 plus 1, which is 9 cells, and 3 items give 4. The selection is zeroed
	 * because the old pick may no longer match the new list. The overlay is hidden and the list,
	 * including the trailing item, is saved under KEY.
	 */
	private void renderDatas(List<TongbaoPaySettingItem> settingItemList) {
		List<TongbaoPaySettingItem> settingItems = new ArrayList<>();
		int maxSize = Math.min(MAX_ITEM_NUM, settingItemList.size());
		for (int i = 0; i < maxSize;i++){
			settingItems.add(settingItemList.get(i));
		}
		settingItems.add(new TongbaoPaySettingItem());
		mRecycleAdapter.setData(settingItems,true);
		listener.notifyChanged(0, 0);
		findViewById(R.id.view).setVisibility(View.GONE);
		mPaySettingCacheHelper.saveObject(KEY,settingItems);
	}
	/**
	 * Created along with the activity and bound to the looper of that thread. It is shared by the
	 * settings timeout and the delayed selection reset.
	 */
	private Handler mHandler = new Handler();

	// request timeout: tell the user and let the late error callback be ignored
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs 20 s after getPaySettings(true) unless a callback's stopHandler removed it
			// first.
			ToastUtils.showToastNoRepeat(R.string.pay_network_timeout_string);
			dismissProgressDialog();
			isFinishRequest = true;
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		// On every resume after the first, for example on return from the pay-way page, the tiers
		// are fetched again without a dialog or timeout.
		if(!isFirstIn){
			getPaySettings(false);
		}
		isFirstIn = false;
	}

	@Override
	public void onBackPressed() {
		// super is not called. The page finishes with its own exit animation and marks itself
		// finished for the dialog guard.
		TongbaoPayActivity.this.finish();
		overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		isFinished = true;
	}

	private void showErrorToast() {
		ToastUtils.showToastNoRepeat(getString(R.string.pay_network_error_string));
	}




	/**
	 * The back button closes the page the same way onBackPressed does. Clicks on the R.id.view
	 * overlay are absorbed and do nothing, and any other id only hides the keyboard.
	 */
	public void onViewClick(View view){
		int id = view.getId();
		if(id == R.id.ibtn_back){
			finish();
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			isFinished = true;
		} else if (id == R.id.view){
		} else{
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Receives the selected price and tongbao total. The tongbao double is cut to an int by the
	 * cast, so 12.9 becomes 12. A price of zero greys the pay button and any other price turns it
	 * green.
	 */
	PaySettingsAdapter.CheckMoneyChangedListener listener = new PaySettingsAdapter.CheckMoneyChangedListener() {
		@Override
		public void notifyChanged(int sumPrizes,double sumTongBao) {
			if(sumPrizes == 0){
				findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_gray_fill);
			}else{
				findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_green_fill);
			}
			money = sumPrizes;
			tongbao = (int) sumTongBao;
			((TextView)findViewById(R.id.button_pay)).setText("支付"+sumPrizes+"元");
			((TextView)findViewById(R.id.textview_get_tongbao_number)).setText("获得"+tongbao+"通宝");
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_PAY_FOR_TONGBAO){
			// The adapter and the shown totals are cleared together so that the grid and the
			// button label agree before the new data loads.
			mRecycleAdapter.reset();
			listener.notifyChanged(0,0);
			getPaySettings(false);
			getTongbao();
		}

	}

	/**
	 * initUI first shows the balance cached for this user id. Only a successful reply overwrites
	 * both that cache and the label, and an error is only logged.
	 */
	private void getTongbao(){
		ProfileRequestManager.getTongbao(new ProfileRequestManager.GetTongbaoListener() {
			@Override
			public void onResult(boolean success, int tongbaoNumber) {
				if(success){
					ProfileConfigUtils.getInstance().setTongbaoNumber(ProfileManager.getInstance().getUserProfile().getUserId(), tongbaoNumber);
					mTextViewTongbao.setText(Integer.toString(tongbaoNumber));
				}
			}

			@Override
			public void onError() {
				LogUtil.d("thm getTongbao onError");
			}
		}, getRequestTag());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending timeout so it cannot toast or touch the dialog after the page is gone.
		stopHandler();
		if (mIdcardAuthorDialog != null) {
			mIdcardAuthorDialog.dismiss();
		}
	}

	private Dialog mIdcardAuthorDialog;
	/**
	 * Builds a real-name dialog with name and id-card fields, and returns null once the page is
	 * finished. When isForce is true, back is swallowed and the close icon also finishes the host
	 * activity. The dismiss listener reports the closing to DialogUtil under the strong or weekly
	 * type that matches isForce.
	 */
	private Dialog showIdcardAuthorDialog(final Activity context, final boolean isForce) {
		if (isFinished) {
			return null;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_idcardauthor, null);

		ImageView igvShutDown = (ImageView) view.findViewById(R.id.igv_shutdown);
		final EditText etName = (EditText) view.findViewById(R.id.et_name);
		final EditText etIdcard = (EditText) view.findViewById(R.id.et_idcard);
		final TextView tvErrorTips = (TextView) view.findViewById(R.id.tv_errortips);
		Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
		final ImageView igvNameClear = (ImageView) view.findViewById(R.id.igv_nameclear);
		final ImageView igvIdCardClear = (ImageView) view.findViewById(R.id.igv_idcardclear);

		final SpecialDialog mIdcardAuthorDialog = new SpecialDialog(322, mContext);
		mIdcardAuthorDialog.setMyContent(view);
		mIdcardAuthorDialog.setCanceledOnTouchOutside(false);
		mIdcardAuthorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(isForce) {
					DialogUtil.dialogDismissDelay(DialogBean.DialogType.INITIATIVE_CERTIFICATION_STRONG);
				} else {
					DialogUtil.dialogDismiss(DialogBean.DialogType.INITIATIVE_CERTIFICATION_WEEK);
				}
			}
		});
		CommonUtilsInHall.setEditTextInhibitInputSpace(etName);
		CommonUtilsInHall.setEditTextInhibitInputSpace(etIdcard);

		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if (etName.getText().toString().length() > 0) {
					igvNameClear.setVisibility(View.VISIBLE);
				} else {
					igvNameClear.setVisibility(View.INVISIBLE);
				}

			}
		});
		// Only characters from the idcard_only_can_input string resource can be typed. The
		// password input type hides the entry.
		etIdcard.setKeyListener(new DigitsKeyListener() {     // 输入格式控制
			@Override
			protected char[] getAcceptedChars() {
				String aa = context.getResources().getString(R.string.idcard_only_can_input);
				char[] numberChars = aa.toCharArray();

				return numberChars;
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}
		});
		// Name is capped at 15 characters and id card at 18. Submit accepts only exactly 18 id
		// digits, so a 17-character entry shows the number error tip.
		etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
				15)});
		etIdcard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
				18)});
		etIdcard.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (etIdcard.getText().toString().length() > 0) {
					igvIdCardClear.setVisibility(View.VISIBLE);
				} else {
					igvIdCardClear.setVisibility(View.INVISIBLE);
				}
			}
		});
		igvIdCardClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etIdcard.setText("");

			}
		});
		igvShutDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mIdcardAuthorDialog.dismiss();
				if(isForce){
					context.finish();
				}
			}
		});
		igvNameClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etName.setText("");

			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the user was verified in the meantime, submit just closes the dialog.
				if (ProfileManager.getInstance().getUserProfile().isRealNameAuthention()) {
					mIdcardAuthorDialog.dismiss();
					return;
				}
				// An empty field shows the empty-input tip, and no request is sent.
				if ("".equals(etName.getText().toString()) || "".equals( etIdcard.getText().toString())) {
					tvErrorTips.setVisibility(View.VISIBLE);
					tvErrorTips.setText(context.getString(R.string.text_input_canot_empty));
				}else{
					if (etIdcard.getText().toString().length() != 18) {
						tvErrorTips.setVisibility(View.VISIBLE);
						tvErrorTips.setText(context.getString(R.string.text_idcard_number_error));
						return;
					}
					ApiManager.getAccountApi().cardIDTrueName(etName.getText().toString(), etIdcard.getText().toString(), new AccountApi.CardIDTrueNameListener() {
						@Override
						public void onRealNameCompleted(int resultCode, String resultReason, HashMap<String, Object> realNameInfo) {
							// Result code 0 counts as verified and closes the dialog. Any other
							// code shows the server's reason in the tip and leaves the dialog open
							// for a retry.
							if (resultCode == 0) {

								mIdcardAuthorDialog.dismiss();

								ToastUtils.showToast(getString(R.string.toast_idcard_author_success), Toast.LENGTH_SHORT);
							} else {
								tvErrorTips.setVisibility(View.VISIBLE);
								tvErrorTips
										.setText(resultReason);
							}
						}
					});
				}
			}
		});
		mIdcardAuthorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// When the dialog is not forced, back closes it. When it is forced, back is
				// consumed and nothing happens; other keys pass through.
				if (!isForce && keyCode == KeyEvent.KEYCODE_BACK) {
					mIdcardAuthorDialog.dismiss();
					return true;
				}
				if (isForce && keyCode == KeyEvent.KEYCODE_BACK)
					return true;
				return false;
			}
		});

		return mIdcardAuthorDialog;
	}

}
