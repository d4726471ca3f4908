/*
 * Tongbao top-up screen with four parts: a three-column grid of price tiers, a pay button that
 * forwards the chosen tier to the pay-way chooser, the user's tongbao balance, and a real-name
 * verification dialog shown when the server config enables it. onCreate fills the grid with
 * built-in tiers, then replaces them with tiers fetched from the server. That fetch is guarded by
 * a 20-second timeout runnable on the shared handler. onCreate also refreshes the balance and
 * checks real-name status. The tier fetch repeats silently on every later resume and after an
 * activity result with request code 1208. The real-name dialog goes through a shared dialog queue,
 * whose listener can also show or close it.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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

import com.android.volley.VolleyError;
import com.ct108.bean.RealNameConfigInfo;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.callback.ObtainRealNameConfigCallBack;
import com.ct108.sdk.identity.listener.OnRealNameListener;
import com.ct108.sdk.identity.logic.RealNameHelper;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.bean.TongbaoPaySettingItem;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.config.ConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.adapter.AmountAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.PaySettingAdapter;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallProgressDialog;
import com.uc108.mobile.gamecenter.profilemodule.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TongbaoPayActivity extends PlayAbstractActivity {
	protected HallProgressDialog progressDialog;
	private ScrollView scrollView;
	private RecyclerView recyclerView;
	private PaySettingAdapter adapter;
	private TextView myMoneyText;
	private final String TAG = TongbaoPayActivity.class.getSimpleName();
	/**
	 * Key for the displayed tier list in settingsCache.
	 */
	private final static String SETTINGS_CACHE_KEY = "paySettings";
	/**
	 * Server tiers beyond the first 8 are dropped, and one argument-less item is always appended
	 * after them.
	 */
	private static final int MAX_DISPLAY_ITEMS = 8;
	private static final String LOAD_FAILED_MSG = "网络加载失败";
	private static final String NETWORK_ERROR_MSG = "网络异常";
	private static final String LOADING_MSG = "加载中......";

	private MemoryCache<List<TongbaoPaySettingItem>> settingsCache = new MemoryCache<>();

	/**
	 * Lets onResume skip the reload on the first resume, since onCreate already issued the request
	 * with the progress dialog.
	 */
	private boolean firstResume = true;
	/**
	 * Set when the timeout fires first, so a later onError neither toasts again nor dismisses
	 * again.
	 */
	private boolean loadTimedOut = false;
	/**
	 * Copied from the server config. When true, back cannot close the dialog, closing it finishes
	 * the screen, and a KOULING_ROOM or KOULING_VEDIO dismissal also finishes the screen.
	 */
	private boolean realNameForced = false;
	private Dialog realNameDialog;
	/**
	 * Set by onBackPressed so showRealNameDialog stops opening dialogs once the screen is
	 * finishing.
	 */
	private boolean exiting = false;

	/**
	 * Main-thread handler shared by the timeout and by the delayed selection reset in submitPay;
	 * cancelTimeout clears both.
	 */
	private Handler handler = new Handler();
	private long publishLogId;
	private String settingsTag;
	//20秒未回应的定时器
	private Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
            // Runs 20 s after a request made with the progress dialog, unless a server callback
            // cancels it first.
            DialogUtil.showToast(mContext, NETWORK_ERROR_MSG);
            DialogUtil.dismissProgressDialog(progressDialog);
			loadTimedOut = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plat_pay);

		initViews();

		// Built-in tiers keep the grid filled while the server request is pending. The adapter
		// must already exist, which is why initViews runs first.
		fillPaySettingItems();

		requestPaySettings(true);

		loadTongbao();

		// The keyboard starts hidden, and the layout resizes when it appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		checkRealName();
		// When the queue hands this screen the certification slot, the dialog is shown with the
		// stored forced flag. When that slot is dismissed, the dialog closes. When a KOULING_ROOM
		// or KOULING_VEDIO dialog is dismissed under a forced check, the screen finishes.
		mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
			@Override
			public void onDialogShow(DialogBean dialogBean) {
				if (dialogBean != null) {
					if (dialogBean.getDialogType() == DialogBean.DialogType.INITIATIVE_CERTIFICATION) {
						showRealNameDialog(mContext, realNameForced);
					}
				}
			}

			@Override
			public void onDialogDismiss(DialogBean dialogBean) {
				if (dialogBean != null) {
					if (dialogBean.getDialogType() == DialogBean.DialogType.INITIATIVE_CERTIFICATION) {
						if (realNameDialog != null) {
							realNameDialog.dismiss();
						}
					} else if (dialogBean.getDialogType() == DialogBean.DialogType.KOULING_ROOM
							|| dialogBean.getDialogType() == DialogBean.DialogType.KOULING_VEDIO) {
						if (realNameForced) {
							finish();
						}
					}
				}
			}
		};
	}

	private void checkRealName() {
		//已经实名认证就不弹实名认证框了
		if (ProfileManager.getInstance().getUserProfile().isRealNameAuthention()) {
			return;
		}
		DialogUtil.showProgressDialog(this, progressDialog, getString(R.string.loading), true);
		RealNameHelper realNameHelper = new RealNameHelper();
		try {
			// Only an open config creates a certification entry. The dialog appears at once only
			// if enqueue accepts it; otherwise it waits for onDialogShow.
			realNameHelper.obtainRealNameConfig(2, new ObtainRealNameConfigCallBack() {
				@Override
				public void onSuccess(RealNameConfigInfo obj) {
					DialogUtil.dismissProgressDialog(progressDialog);
					if (obj != null && obj.isOpen()) {
						DialogBean mDialogBean = new DialogBean(DialogBean.DialogType.INITIATIVE_CERTIFICATION, 5, mContext);
						realNameForced = obj.isForce() ? true : false;
						if (DialogQueueUtil.enqueue(mDialogBean)) {
							showRealNameDialog(TongbaoPayActivity.this, obj.isForce());
						}
					}
				}

				@Override
				public void onFailed(int code, String desc) {
					DialogUtil.dismissProgressDialog(progressDialog);
					// On failure only a toast is shown and no dialog is queued.
					DialogUtil.toast(getString(R.string.network_error_simple), Toast.LENGTH_SHORT);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//初始化数据
	private void fillPaySettingItems() {
		List<TongbaoPaySettingItem> paySettingItems = new ArrayList<>();
		// Each item pairs a yuan price with a tongbao count, 100 tongbao per yuan in these
		// defaults; the argument-less item at the end fills a ninth cell.
		paySettingItems.add(new TongbaoPaySettingItem(6,600));
		paySettingItems.add(new TongbaoPaySettingItem(18,1800));
		paySettingItems.add(new TongbaoPaySettingItem(30,3000));
		paySettingItems.add(new TongbaoPaySettingItem(60,6000));
		paySettingItems.add(new TongbaoPaySettingItem(128,12800));
		paySettingItems.add(new TongbaoPaySettingItem(328,32800));
		paySettingItems.add(new TongbaoPaySettingItem(648,64800));
		paySettingItems.add(new TongbaoPaySettingItem(998,99800));
		paySettingItems.add(new TongbaoPaySettingItem());
		// Passes false here and true for server data. The R.id.view overlay stays visible until
		// server tiers arrive.
		adapter.setData(paySettingItems, false);
		findViewById(R.id.view).setVisibility(View.VISIBLE);
	}

	//初始化View
	private void initViews() {
		progressDialog = new HallProgressDialog(this);

		scrollView = (ScrollView) findViewById(R.id.scrollview);

		recyclerView = (RecyclerView) findViewById(R.id.recycleview);
		// Three columns, so nine items form three full rows.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		adapter = new PaySettingAdapter(this);
		recyclerView.setLayoutManager(gridLayoutManager);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new SpaceItemDecoration(DialogUtil.getItemSpace(this)));
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		adapter.setOnAmountSelectedListener(amountSelectListener);

		// Touching the scroll area hides the keyboard, and returning false lets scrolling carry
		// on.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
				return false;
			}
		});
		findViewById(R.id.button_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 支付
				StatisticsUtil.onEvent("event_click_zhifu");
				submitPay();
			}
		});

		myMoneyText = ((TextView) findViewById(R.id.textview_mymoney_number));
		// The balance starts from the cached per-user value and is updated by loadTongbao.
		myMoneyText.setText(Integer.toString(ConfigManager.getInstance().getTongbao(AppProtocol.getInstance().getUserId())));
	}

	//校验数据
	private int selectedAmount;
	private int selectedTongbao;
	private void submitPay() {
		// Zero or negative amounts are ignored and amounts over 5000 are refused with a toast,
		// e.g. 998 passes and 6000 is refused.
		if (selectedAmount > 0) {
			if (selectedAmount > 5000) {
                DialogUtil.showToast(this,"单次最多只能充值5000元");
				return;
			}
			ActivityNavigator.startTongbaoChoosePayWay(mContext,selectedAmount,selectedTongbao,publishLogId,settingsTag);
			// The selection is cleared 800 ms after the chooser is started, so the grid and gray
			// button are reset on return.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					amountSelectListener.onAmountSelected(0,0);
					adapter.clearSelection();
				}
			}, 800);
		}
	}

	private void cancelTimeout() {
		handler.removeCallbacks(timeoutRunnable);
		// The null argument also removes the pending selection reset from submitPay, not only the
		// timeout.
		handler.removeCallbacksAndMessages(null);
	}

	private void requestPaySettings(boolean withProgressDialog) {
		// Only a load with the dialog arms the 20 s timeout; silent reloads have none.
		if (withProgressDialog) {
            DialogUtil.showProgressDialog(mContext, progressDialog, LOADING_MSG, false);
			handler.postDelayed(timeoutRunnable, 20000);
		}
		ServerApi.getInstance().getPaySettings(new ServerApi.PaySettingsCallback() {
			@Override
			public void onResult(boolean result, String message, List<TongbaoPaySettingItem> paySettingItems,long mpublishLogId, String mSettingsTag) {
				// Any server answer cancels the timeout and clears the timed-out flag. A false
				// result or a null list toasts the failure and keeps the current tiers.
				cancelTimeout();
				loadTimedOut = false;

                DialogUtil.dismissProgressDialog(progressDialog);
				if (result && paySettingItems != null) {
					// Kept for submitPay, which passes both to the pay-way chooser.
					publishLogId = mpublishLogId;
					settingsTag = mSettingsTag;
					showPaySettings(paySettingItems);
				} else {
					showLoadFailed();
				}

			}

			@Override
			public void onError(VolleyError error) {
				cancelTimeout();
				// If the timeout already toasted and dismissed, this error is absorbed once;
				// otherwise the load failure is toasted.
				if (loadTimedOut) {
					loadTimedOut = false;
				} else {
                    DialogUtil.dismissProgressDialog(progressDialog);
					showLoadFailed();
				}
			}
		}, getRequestTag());
	}

	//加载数据
	private void showPaySettings(List<TongbaoPaySettingItem> paySettingItems) {
		List<TongbaoPaySettingItem> displayItems = new ArrayList<>();
		// E.g. 12 server items give 8 plus the appended item, 3 give 3 plus it, and an empty list
		// leaves only the appended item.
		for (int i = 0, length = Math.min(MAX_DISPLAY_ITEMS, paySettingItems.size()); i < length; i++) {
			displayItems.add(paySettingItems.get(i));
		}
		displayItems.add(new TongbaoPaySettingItem());
		adapter.setData(displayItems, true);
		// New data clears the chosen amount, so the button never shows a price from the old list.
		amountSelectListener.onAmountSelected(0,0);
		findViewById(R.id.view).setVisibility(View.GONE);
		settingsCache.put(SETTINGS_CACHE_KEY, displayItems);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Later resumes reload silently, e.g. after leaving the chooser.
		if (!firstResume) {
			requestPaySettings(false);
		} 
		firstResume = false;
	}
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
		// Set after finish so that any later queue callback skips showing the dialog.
		exiting = true;
	}

	private void showLoadFailed() {
        DialogUtil.showToast(this, LOAD_FAILED_MSG);
	}

	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.ibtn_back:
				onBackPressed();
				break;
			// Clicks on the overlay are swallowed; any id other than back or the overlay just
			// hides the keyboard.
			case R.id.view:
				break;
			default:
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
				break;
		}
	}

	AmountAdapter.OnAmountSelectedListener amountSelectListener = new AmountAdapter.OnAmountSelectedListener() {
		@Override
		public void onAmountSelected(int amount,double tongbao) {
			// 0 turns the button gray, and any other amount turns it green. E.g. amount 30 with
			// tongbao 3000.0 labels "支付30元" and "获得3000通宝"; fractional tongbao is truncated by the
			// cast.
			if (amount == 0) {
				findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_gray_fill);
			} else {
				findViewById(R.id.button_pay).setBackgroundResource(R.drawable.ic_btn_green_fill);
			}
			selectedAmount = amount;
			selectedTongbao = (int)tongbao;
			((TextView) findViewById(R.id.button_pay)).setText("支付" + amount + "元");
			((TextView)findViewById(R.id.textview_get_tongbao_number)).setText("获得"+(int)tongbao+"通宝");
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clears the choice, reloads tiers without a dialog and refreshes the balance.
		if (requestCode == 1208) {
			LogUtil.debug(TAG + "requestCode == StaticStrings.RequestCode.PAY_FOR_TONGBAO_OR_HAPPYCOIN");
			adapter.clearSelection();
			amountSelectListener.onAmountSelected(0,0);
			requestPaySettings(false);
			loadTongbao();
		}

	}

	private void loadTongbao(){
		ServerApi.getInstance().getTongbao(new ServerApi.TongbaoCallback() {
			@Override
			public void onTongbaoResult(boolean result, int tongbao) {
				// Only a successful read updates the per-user cache and the label; errors are only
				// logged.
				if(result){
					LogUtil.debug("HMTian_getTongbao->tongbao = "+tongbao);
					ConfigManager.getInstance().setTongbao(AppProtocol.getInstance().getUserId(),tongbao);
					myMoneyText.setText(Integer.toString(tongbao));
				}
			}

			@Override
			public void onError(VolleyError error) {
				LogUtil.debug("thm getTongbao onError");
			}
		},getRequestTag());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending handler work, so neither the timeout toast nor the delayed reset runs
		// after destroy.
		cancelTimeout();
		if (realNameDialog != null) {
			realNameDialog.dismiss();
		}
	}

	//显示实名认证Dailog
	private void showRealNameDialog(final Activity context, final boolean isForce) {
		// No dialog is built once back has been pressed.
		if (exiting) return;
		View dialog_idcard_author = LayoutInflater.from(context).inflate(R.layout.dialog_idcardauthor, null);
		ImageView igv_shutdown = (ImageView) dialog_idcard_author.findViewById(R.id.igv_shutdown);
		final EditText et_name = (EditText) dialog_idcard_author.findViewById(R.id.et_name);
		final EditText et_idcard = (EditText) dialog_idcard_author.findViewById(R.id.et_idcard);
		final TextView tv_errortips = (TextView) dialog_idcard_author.findViewById(R.id.tv_errortips);
		Button btn_submit = (Button) dialog_idcard_author.findViewById(R.id.btn_submit);
		final ImageView igv_nameclear = (ImageView) dialog_idcard_author.findViewById(R.id.igv_nameclear);
		final ImageView igv_idcardclear = (ImageView) dialog_idcard_author.findViewById(R.id.igv_idcardclear);

		// Every call builds a new dialog and replaces realNameDialog, which the queue listener and
		// onDestroy dismiss.
		realNameDialog = new AlertDialog.Builder(context).create();
		realNameDialog.setCanceledOnTouchOutside(false);

		realNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Every dismissal, by any path, releases the certification slot in the queue.
				DialogQueueUtil.dequeue(DialogBean.DialogType.INITIATIVE_CERTIFICATION);
			}
		});

		NetworkUtil.prepareEditText(et_name);
		NetworkUtil.prepareEditText(et_idcard);

		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The clear icon shows only while the field has text.
				if (et_name.getText().toString().length() > 0) {
					igv_nameclear.setVisibility(View.VISIBLE);
				} else {
					igv_nameclear.setVisibility(View.INVISIBLE);
				}
			}
		});

		// The id field accepts only the characters in a string resource and reports a password
		// input type, so its text is masked.
		et_idcard.setKeyListener(new DigitsKeyListener() {
			@Override
			public int getInputType() {
				return InputType.TYPE_TEXT_VARIATION_PASSWORD;
			}

			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = context.getResources().getString(R.string.idcard_only_can_input).toCharArray();
				return numberChars;
			}
		});

		//最大15个字
		et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

		// At most 18 characters, and the submit check requires exactly 18.
		et_idcard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		et_idcard.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (et_idcard.getText().toString().length() > 0) {
					igv_idcardclear.setVisibility(View.VISIBLE);
				} else {
					igv_idcardclear.setVisibility(View.INVISIBLE);
				}
			}
		});

		igv_idcardclear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				et_idcard.setText("");
			}
		});

		igv_shutdown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				realNameDialog.dismiss();
				// In forced mode, closing the dialog also finishes the host activity.
				if (isForce) {
					context.finish();
				}
			}
		});

		igv_nameclear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_name.setText("");
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: both fields non-empty, then id length exactly 18 (17
				// shows the number error), then the server check. Only status 0 closes the dialog;
				// any other status shows the returned message.
				if (!"".equals(et_name.getText().toString()) && !"".equals(et_idcard.getText().toString())) {
					if (et_idcard.getText().toString().length() != 18) {
						tv_errortips.setVisibility(View.VISIBLE);
						tv_errortips.setText(context.getString(R.string.text_idcard_number_error));
					} else {
						UserInfoHelper helper = new UserInfoHelper();
						helper.cardIDTrueName(et_name.getText().toString(), et_idcard.getText().toString(), new OnRealNameListener() {
							@Override
							public void onRealNameCompleted(int status, String message, HashMap<String, Object> info) {
								if (status == 0) {
									realNameDialog.dismiss();
                                    DialogUtil.toast(getString(R.string.toast_idcard_author_success), Toast.LENGTH_SHORT);
								} else {
									tv_errortips.setVisibility(View.VISIBLE);
									tv_errortips.setText(message);
								}
							}
						});
					}
				} else {
					tv_errortips.setVisibility(View.VISIBLE);
					tv_errortips.setText(context.getString(R.string.text_input_canot_empty));
				}

			}
		});

		realNameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back closes a non-forced dialog. In forced mode back is consumed and the dialog
				// stays open. Other keys pass through.
				if (!isForce && keyCode == KeyEvent.KEYCODE_BACK) {
					realNameDialog.dismiss();
					return true;
				} else if (isForce && keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});

		realNameDialog.show();
		// The content is set after show(). The cleared flags let the EditTexts take focus and the
		// keyboard, which is then requested visible.
		realNameDialog.getWindow().setContentView(dialog_idcard_author);
		realNameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		realNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		WindowManager.LayoutParams mParams = realNameDialog.getWindow().getAttributes();
		// The width is fixed to 322 dp converted to pixels.
		mParams.width = DialogUtil.dpToPx(322.0F);
		realNameDialog.getWindow().setAttributes(mParams);
	}

}
