/*
 * Runs the account login screen: password login by username or phone number, two third-party login
 * paths, a dropdown of locally stored accounts, and an image verify code that appears once the
 * login helper asks for one. onCreate reads intent flags, builds views, prefills the last user,
 * finishes other tracked activities and registers broadcast receivers. The shared UserLoginHelper
 * then carries each password login, and whichever method last called setLoginCompleted decides how
 * the result is handled. Successful logins all go through ActivityNavigator.startAfterLogin
 * followed by finishAllLoginActivity. Failures lead to toasts, verify-image refreshes, a register
 * prompt for unknown phone numbers or, after repeated wrong passwords, an offer to log in by SMS.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.common.UnicodeHelper;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.UserTask;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnModifyNicknameListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.ProgressHolder;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.download.DownloadManager;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.HallDownloadService;
import com.uc108.mobile.gamecenter.login.AppSession;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.tcy.userlibrary.UserApi;
import com.uc108.mobile.tcy.userlibrary.UserInfo;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Also acts as the item click listener of the account dropdown list, so onItemClick below receives
 * taps on stored accounts.
 */
public class LoginActivity extends PlayAbstractActivity implements AdapterView.OnItemClickListener{

	public static final String EXTRA_IS_LOGIN = "isLogin";
	public static final String EXTRA_HAVE_BACK = "haveBack";
	public static final String EXTRA_ERROR_MSG = "errorMsg";
	public static final String EXTRA_FROM_SETTING = "fromSetting";
	/**
	 * Compared against the "StatusCode" entry of the login callback's extendInfo, not against
	 * errCode, to detect a phone number with no account.
	 */
	public static final int ERROR_CODE_NO_ACCOUNT = 20109;
	/**
	 * When a nickname update fails with this code, a new nickname is generated before the next
	 * retry.
	 */
	private static final int ERROR_CODE_NICKNAME_REQUIRED = 31706;//昵称错误码
	/**
	 * Stored passwords starting with this prefix are never put into the password field or used for
	 * an automatic login from the dropdown.
	 */
	private static final String LOGIN_PASSWORD_PREFIX = "login@";
	private EditText usernameEt;
	private EditText passwordEt;
	private EditText verifyCodeEt;
	private ImageView verifyImageIv;
	/**
	 * Set from the "CodeID" entry each time a verify image loads and sent with every later
	 * password login, so it must belong to the image currently shown.
	 */
	private String verifyCodeId;//图片验证码标志ID
	private ImageView usernameClearIv,passwordClearIv;
	private LinearLayout weixinLoginLayout;
	private LinearLayout qqLoginLayout;
	
	/**
	 * Defaults to true when the intent lacks the extra; only when true is the last user prefilled,
	 * and it is reported in every login statistics event.
	 */
	private boolean isLoginMode = false;					//是否是登录模式
	
	/**
	 * Guards refreshVerifyImage so a second tap while a fetch is pending starts no second request;
	 * the callback clears it on success and failure alike.
	 */
	private boolean verifyImageLoading = false;				// 验证码正在加载中
	
	private String mobileExtra;					//传入的手机号
	
	/**
	 * One instance serves both password login paths; each call to setLoginCompleted replaces the
	 * previous listener, so the most recent path handles the result.
	 */
	private UserLoginHelper loginHelper;	//登录帮助类
	
	private String nickName;
	
	private boolean haveBack = true;
	
	/**
	 * Shared between showUserDropdown, which reloads it, the adapter, which renders and deletes
	 * from it, and onItemClick, which reads from it by position.
	 */
	private List<UserInfo> userInfoList;				//账号列表
	
	private UserListAdapter userAdapter;
	
	private ListView userListView;
	
	private PopupWindow userPopup;
	
	/**
	 * Counts wrong-password replies per username for this activity's lifetime; the count for a
	 * name is only ever raised, and 4 or 5 triggers the phone login offer.
	 */
	private HashMap<String, Integer> passwordErrorCounts = new HashMap<String, Integer>();	//记录账号的密码错误次数		
	
	private UsernameReceiver usernameReceiver;
	private ShareLoginReceiver shareLoginReceiver;
	private static final String PHONE_LOGIN_UNSUPPORTED_MSG = "该账号未开通手机号登录功能。";
	private static final String PASSWORD_ERROR_MSG = "密码错误";
	private static final int MODE_NONE = 0;
	private static final int MODE_ALTERNATE = 1;
	private ProgressHolder.Stopper progressStopper;
	private HallBroadcastManager.ShowProgressReceiver progressReceiver;

	
	private UserInfoHelper userInfoHelper = new UserInfoHelper();
	
	/**
	 * Counts nickname update retries; with maxRetryCount at 2, a third failure stops retrying and
	 * the login proceeds as successful.
	 */
	private int retryCount;		// 重试次数
	
	private int maxRetryCount = 2;		//重试次数上限
	
	
	private TextView loginTv;

	
	private TextView firstLoginFeedbackTv;   //登录反馈入口
	
	private MemoryCache<DeliverShareBean> deliverShareBeanCache = new MemoryCache<DeliverShareBean>();


    /**
     * True from the start of a third-party login until its callback; progressDialogReceiver only
     * reshows the progress dialog while this is set.
     */
    private boolean loggingIn = false;
    
    /**
     * When true, the remembered password is shown even if account switching is enabled in the
     * config.
     */
    private boolean fromSetting = false;	//是否来自设置界面
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Steps run in order: intent flags first because initViews and loadLastUser read haveBack,
		// isLoginMode and fromSetting.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		isLoginMode = getIntent().getBooleanExtra(EXTRA_IS_LOGIN, true);
		
		haveBack = getIntent().getBooleanExtra(EXTRA_HAVE_BACK, true);
		fromSetting = getIntent().getBooleanExtra(EXTRA_FROM_SETTING, false);
		initViews();
		bindListeners();
		loadLastUser();
		initStaleActivities();
		registerReceivers();
		// Created after loadLastUser, but before any user action can reach attemptLogin or the
		// password paths that use it.
		loginHelper = new UserLoginHelper(mContext);
		
		// Runs after loadLastUser, so a passed-in mobile number overwrites the prefilled last
		// username while the password field keeps what loadLastUser put there.
		if (null != getIntent().getStringExtra("mobile")) {
			mobileExtra = getIntent().getStringExtra("mobile");
			usernameEt.setText(mobileExtra);		//使用传入的手机号设置登录名
		}
		//注册微信QQ登录回调接受广播
        registerThirdLoginReceivers();
        
        // The plugin is initialised only when the back key is set to exit the app rather than
        // leave it in the background.
        if(!haveBack){
        	initTcyPlugin();
        }

   		// Last step, so a share-triggered third-party login starts only once views, listeners and
   		// receivers exist.
   		handleDeliverShare();
	}
	/**
	 * Finishes every tracked activity that is not a LoginActivity, leaving login screens as the
	 * only tracked activities.
	 */
	private void initStaleActivities() {
		for(Activity activity : AbstractActivity.mActivities){
			if(!(activity instanceof LoginActivity)){
				activity.finish();
			}
		}
	}
	/**
	 * An int extra "deliverShareBean" of 0 starts the Weixin path and 1 the QQ path; a missing
	 * extra reads as -1 and starts nothing.
	 */
	private void handleDeliverShare() {
		if(getIntent().getIntExtra("deliverShareBean", -1) == 0){
			loginWithWeixin();
		}else if(getIntent().getIntExtra("deliverShareBean", -1) == 1){
			loginWithQq();
		}
	}


	private void initViews() {
		TextView title = (TextView) findViewById(R.id.titleTv);
	    title.setText(R.string.login);
		usernameClearIv = (ImageView)findViewById(R.id.usernameClearIv);
		passwordClearIv = (ImageView)findViewById(R.id.passwordClearIv);
		usernameEt = (EditText)findViewById(R.id.usernameEt);
		passwordEt = (EditText)findViewById(R.id.passwordEt);
		verifyImageIv = (ImageView)findViewById(R.id.verifyImageIv);
		verifyCodeEt = (EditText)findViewById(R.id.verifyImageCodeEt);
		qqLoginLayout = (LinearLayout) findViewById(R.id.ll_login_qq);
		weixinLoginLayout = (LinearLayout) findViewById(R.id.ll_login_weixin);
		loginTv = (TextView)findViewById(R.id.tv_login);
		// Without a back action the title is hidden and the separate login label is shown instead.
		if(!haveBack){
			loginTv.setVisibility(View.VISIBLE);
			title.setVisibility(View.GONE);
		}
		firstLoginFeedbackTv = (TextView)findViewById(R.id.tv_firstlogin_feedback);
		
		boolean qqLogin,wcLogin;
		qqLogin = ConfigManager.getInstance().isQqLoginEnabled();
		wcLogin = ConfigManager.getInstance().isWeixinLoginEnabled();
		// Each disabled third-party option hides both its layout and its adjacent blank spacer
		// view.
		if(!qqLogin){
			findViewById(R.id.ll_login_qq).setVisibility(View.GONE);
			findViewById(R.id.blank_view).setVisibility(View.GONE);
		}
		if(!wcLogin){
			findViewById(R.id.ll_login_weixin).setVisibility(View.GONE);
			findViewById(R.id.blank_view2).setVisibility(View.GONE);
		}

	}
	
	private void bindListeners() {
		//用户名改变事件监听
		usernameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				usernameClearIv.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		//密码改变事件监听
		passwordEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon is toggled in both beforeTextChanged and onTextChanged;
				// onTextChanged sees the new text, so its result is what remains.
				passwordClearIv.setVisibility(s.toString().length() > 0? View.VISIBLE : View.INVISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				passwordClearIv.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		//qq登录点击事件
		qqLoginLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeated rapid taps are dropped so only one QQ login request starts.
				if(DialogUtil.isFastDoubleClick()){
					return;
				}
				loginWithQq();
			}
		});
		
		//微信登录点击事件
		weixinLoginLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Weixin option is made unclickable for 2000 ms to block repeat taps; onResume
				// and the not-installed path also make it clickable again.
				weixinLoginLayout.setClickable(false);
				loginWithWeixin();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						weixinLoginLayout.setClickable(true);
					}
				}, 2000);
			}
		});
	}
    private void loginWithWeixin() {
    	StatisticsUtil.onEvent("event_click_login_weixin");
		UserLoginHelper loginHelper = new UserLoginHelper(LoginActivity.this);
		// The way code passed to this check is the same one passed to login below; if the check
		// fails, a toast is shown, the option is re-enabled and any pending share data is dropped.
		if(!ThirdLoginHelper.isThirdLoginWaySupported(this, 11)){
			//微信未安装 提示  取消保存分享数据
			Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_uninstasll_weixin), Toast.LENGTH_LONG).show();
			weixinLoginLayout.setClickable(true);
			clearShareBean();
			return;
		}
		
		loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
		
			@Override
			public void onLoginCompleted(int errCode, String msg,
					HashMap<String, Object> extendInfo) {
				// Every result first broadcasts TAG_SHOW_PROGRESS, dismisses the progress dialog
				// and clears loggingIn, whatever the error code.
				Intent intent = new Intent();
				intent.setAction(BroadcastActions.TAG_SHOW_PROGRESS);
				HallBroadcastManager.getInstance().sendBroadcast(intent);
				DialogUtil.dismissProgress(mProgressDialog);
				loggingIn = false;
                if(errCode == 0){
                	
        			StatisticsUtil.onEvent("event_success_login_weixin");
        			
    				// New and returning users take the same navigation; the branch only adds a
    				// first-login statistics event.
    				if(IdentityManager.getInstance().getUserIdentity().isNewUser()){
        				StatisticsUtil.onEvent("event_success_login_weixin_first");
        				ActivityNavigator.startAfterLogin(LoginActivity.this);
                	}else{
            			ActivityNavigator.startAfterLogin(LoginActivity.this);
                	}
					finishAllLoginActivity();
					Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_success_weixin), Toast.LENGTH_LONG).show();
				}else if(errCode == -4){
					Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_cancel_weixin), Toast.LENGTH_LONG).show();
					//取消保存分享数据
					clearShareBean();
				}else if(errCode == -1){
					StatisticsUtil.onEvent("event_fail_login_weixin");
					Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_fail_weixin), Toast.LENGTH_LONG).show();
					//取消保存分享数据
					clearShareBean();
				}
			}
		});
		int way = 11;
		loginHelper.login(10000, NetworkUtil.getNetworkInfo(), way);
		// Set after login() is called, letting progressDialogReceiver reshow the progress dialog
		// while the third-party flow is in progress.
		loggingIn = true;
		LogUtil.e("cdh weixinlogin");
	}
	/**
	 * Mirrors loginWithWeixin with the QQ way code and messages, except that no click lock is
	 * taken or released here.
	 */
	private void loginWithQq(){
		StatisticsUtil.onEvent("event_click_login_qq");
		UserLoginHelper loginHelper = new UserLoginHelper(LoginActivity.this);
		if(!ThirdLoginHelper.isThirdLoginWaySupported(this, 1)){
			Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_uninstasll_qq), Toast.LENGTH_LONG).show();
			clearShareBean();
			return;
		}
		loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
			
			@Override
			public void onLoginCompleted(int errCode, String msg,
					HashMap<String, Object> extendInfo) {
				Intent intent = new Intent();
				intent.setAction(BroadcastActions.TAG_SHOW_PROGRESS);
				HallBroadcastManager.getInstance().sendBroadcast(intent);
				DialogUtil.dismissProgress(mProgressDialog);
				loggingIn = false;
                if(errCode == 0){
        			StatisticsUtil.onEvent("event_success_login_qq");
        			
    				if(IdentityManager.getInstance().getUserIdentity().isNewUser()){
        				StatisticsUtil.onEvent("event_success_login_qq_first");
        				ActivityNavigator.startAfterLogin(LoginActivity.this);
                	}else{
            			ActivityNavigator.startAfterLogin(LoginActivity.this);
                	}
					finishAllLoginActivity();
					Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_success_qq), Toast.LENGTH_LONG).show();
				}else if(errCode == -4){
					Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_cancel_qq), Toast.LENGTH_LONG).show();
					//取消保存分享数据
					clearShareBean();
				}else if(errCode == -1){
					StatisticsUtil.onEvent("event_fail_login_qq");
					Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_fail_qq), Toast.LENGTH_LONG).show();
					//取消保存分享数据
					clearShareBean();
				}
			}
		});
		int way = 1;
		loginHelper.login(10000, NetworkUtil.getNetworkInfo(), way);
		loggingIn = true;
	}
	
	/**
	 * Fills the form from the most recently used account, then builds the dropdown ListView once;
	 * the popup is created lazily in showUserDropdown.
	 */
	private void loadLastUser() {
		
		//显示最近登录的用户数据
		UserInfo userInfo = UserApi.getLastUserInfo();
		if(userInfo != null && isLoginMode){
			usernameEt.setText(userInfo.getName());

			// The password is shown only if it lacks the prefix and either account switching is
			// disabled or the screen was opened from settings; every other case leaves the field
			// empty.
			if (!userInfo.getPassword().startsWith(LOGIN_PASSWORD_PREFIX)) {
				if (ConfigManager.getInstance().isAccountSwitchEnabled() && !fromSetting) {	//开关打开且不是来自设置界面时不显示密码
					passwordEt.setText("");
				} else {
					passwordEt.setText(userInfo.getPassword());
				}
			} else {
				passwordEt.setText("");
			}
		}
		
		//初始化账号列表
		userListView = new ListView(mContext);	
		userListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		userAdapter = new UserListAdapter();
		userListView.setAdapter(userAdapter);
		userListView.setOnItemClickListener(this);

	}
	/**
	 * Click handler dispatched by view id, presumably wired through layout onClick attributes
	 * since no listener is set for these ids in this class.
	 */
	public void onViewClick(View view){
		switch(view.getId()){
		case R.id.usernameClearIv:					//用户名清除按钮监听
			usernameEt.setText("");
			break;
		case R.id.passwordClearIv:					//密码清除按钮监听
			passwordEt.setText("");
			break;
		case R.id.pullDownIv:						//展开账号
			showUserDropdown();
			break;
		case R.id.loginBtn:
			attemptLogin();
			break;
		case R.id.regPhoneTv:
			StatisticsUtil.onEvent("phone_register_onclick");
			ActivityNavigator.startPhoneRegister(LoginActivity.this);		
			break;
		case R.id.forgetPasswordTv:
			StatisticsUtil.onEvent("find_pwd_onclick");
			ActivityNavigator.startFindPassword(LoginActivity.this);	
			break;
		case R.id.verifyImageIv:
			refreshVerifyImage();
			break;
		case R.id.ll_login_duanxin:
			StatisticsUtil.onEvent("verify_code_login_onclick");
			ActivityNavigator.startSmsLogin(LoginActivity.this);
			break;
		case R.id.tv_firstlogin_feedback:
			if(DialogUtil.isFastDoubleClick()){
				break;
			}
			ActivityNavigator.startLoginFeedback(LoginActivity.this);
			break;
		}
	}
	//展开账号列表
	private void showUserDropdown(){
		// The popup is built on first use, sized to the current width of the username row, and
		// then reused for later openings.
		if(userPopup == null){
			int width = findViewById(R.id.rl_user).getWidth();
			userPopup = new PopupWindow(userListView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			userPopup.setOutsideTouchable(true);
			userPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_input_bg));
		}
		// The list is reloaded on every opening, and the account matching the typed username is
		// removed so the dropdown only offers other accounts.
		userInfoList = getLocalUserList();
		if(userInfoList != null){
			for(Iterator<UserInfo> iterator = userInfoList.iterator();iterator.hasNext();){
				UserInfo user = iterator.next();
				if(user.getName().equals(usernameEt.getText().toString())){
					iterator.remove();
				}
			}
		}
		userAdapter.notifyDataSetChanged();
		// When no other account remains, the popup is not shown.
		if(!ListUtil.isEmpty(userInfoList)){
			userPopup.showAsDropDown(findViewById(R.id.rl_user));
		}
	}
	
	/**
	 * Reads the three fields again instead of taking them from attemptLogin, then hands off to the
	 * path that tracks wrong-password counts.
	 */
	private void loginWithPhoneNumber(){
	    DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.dilaog_tips_logining), false);
		String username = usernameEt.getText().toString().trim();
		String password = passwordEt.getText().toString().trim();
		String verifyCode = verifyCodeEt.getText().toString().trim();
		loginAndTrackFailures(username, password, verifyCode);
	}

	private void showNotRegisteredDialog(){
		new HallAlertDialog.Builder(this)
		.setCancelable(true)
		.setTitle(getString(R.string.dialog_title_tips))
		.setDescription(getString(R.string.phone)
				+ usernameEt.getText().toString().trim()
				+ getString(R.string.dialog_tips_login_becausenoaccount))
		.setPositiveButton(getString(R.string.dialog_button_quickregister),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// If Countdown.get(3) is null, expired, or held for a different number, a fresh
				// register SMS is sent; otherwise a code is still valid, so step 2 opens directly
				// and this screen finishes.
				final String phone = usernameEt.getText().toString().trim();
				Countdown countdown = Countdown.get(3);
				if (countdown == null || countdown.isOverTime() || countdown.isChangeOperator(phone)) {
					sendRegisterSmsCode(phone);
				} else {
					Intent intent = new Intent(mContext, PhoneRegisterStep2Activity.class);
					intent.putExtra("mobile", phone);
					startActivity(intent);
					mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
					finish();
				}
			}
		})
		.setNegativeButton(getString(R.string.dialog_cancel),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		})
		.show();
	}
	
	//登录尝试
	private void attemptLogin(){
		
		// Checks run in order: empty username, empty password, password not valid UTF-8, then a
		// missing verify code when the helper requires one; the first failure shows a toast and
		// stops.
		HashMap<String,String> attributes = new HashMap<String,String>();
		attributes.put("isLogin", String.valueOf(isLoginMode));
		StatisticsUtil.onEventWithAttributes("login_button_onclick", attributes);
		//获取用户名、密码和验证码
		String username = usernameEt.getText().toString().trim();
		String password = passwordEt.getText().toString().trim();
		String verifyCode = verifyCodeEt.getText().toString().trim();
		
		//验证
		if (TextUtils.isEmpty(username)) {
			// A duration of 0 equals Toast.LENGTH_SHORT.
			Toast.makeText(mContext, getString(R.string.username_can_not_be_empty), 0).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(mContext, getString(R.string.pwd_can_not_be_empty), 0).show();
			return;
		}
		if (!UnicodeHelper.isUTF8(password.getBytes())) {
			Toast.makeText(mContext, getString(R.string.toast_tips_pwd_not_regulation), Toast.LENGTH_SHORT).show();
			return;
		}
		if (loginHelper.isNeedVerifyCode() && TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(mContext, getString(R.string.verifycode_can_not_be_empty), 0).show();
			return;
		}

		// Spaces are stripped only for this test, so a phone number typed with spaces still takes
		// the phone path, which tracks wrong passwords and detects unregistered numbers.
		if(Utility.isVaildPhonenumber(usernameEt.getText().toString().trim().replace(" ", ""))){
			loginWithPhoneNumber();
		}else{
			loginWithPassword(username, password, verifyCode);
		}
		
	}
	
	//使用密码登录
	private void loginWithPassword(final String username,final String password,final String verifyCode){
		DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.dilaog_tips_logining), false);
		loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
			
			@Override
			public void onLoginCompleted(int errCode, String msg,
					HashMap<String, Object> extendInfo) {
				// The progress dialog is dismissed before either branch, so a success or failure
				// toast never sits under it.
				DialogUtil.dismissProgress(mProgressDialog);
				if (errCode == 0) {
					ActivityNavigator.startAfterLogin(LoginActivity.this);
					Toast.makeText(mContext, getString(R.string.login_success), 0).show();
                    finishAllLoginActivity();
				} else {
					// The helper's verify-code requirement is checked after each failure; once it
					// is set, the image row is revealed and a first image is fetched.
					if (loginHelper.isNeedVerifyCode()) {
						findViewById(R.id.rl_verify_image).setVisibility(View.VISIBLE);
						refreshVerifyImage();
					}
					// The server's message about phone login not being enabled is swapped for the
					// app's own string before the toast and the statistics event.
					if (PHONE_LOGIN_UNSUPPORTED_MSG.equals(msg)) {
						msg = getString(R.string.toast_tips_account_not_with_phone);
					}
					Toast.makeText(mContext, msg, 0).show();
				}
				reportLoginResult(username, errCode, msg);
			}
		});
		loginHelper.login(10000, username, password, verifyCode, verifyCodeId, NetworkUtil.getNetworkInfo());
	}
	
	/**
	 * Like loginWithPassword, but also handles an unregistered phone number and counts
	 * wrong-password replies for the phone login offer.
	 */
	private void loginAndTrackFailures(final String username,final String password,final String verifyCode){
		loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
			
			@Override
			public void onLoginCompleted(int errCode, String msg,
					HashMap<String, Object> extendInfo) {
				
				// Stays 0 when extendInfo is null or lacks "StatusCode"; otherwise the value is
				// cast to Integer, so only an Integer there is expected.
				int errorCode= 0;
        		if(extendInfo!=null){
        			if(extendInfo.get("StatusCode")==null){
        				errorCode = 0;
        			}else{	
        				errorCode = (Integer) extendInfo.get("StatusCode");
        			}
        		}
				
            		if (errCode == 0) {//登录成功
            			DialogUtil.dismissProgress(mProgressDialog);
						Toast.makeText(mContext, getString(R.string.login_success), 0).show();
    					ActivityNavigator.startAfterLogin(LoginActivity.this);
						finishAllLoginActivity();
            		} else if (errorCode == ERROR_CODE_NO_ACCOUNT) {	//没有账号
            			DialogUtil.dismissProgress(mProgressDialog);
    					showNotRegisteredDialog();
            		} else {
						if (loginHelper.isNeedVerifyCode()) {
							findViewById(R.id.rl_verify_image).setVisibility(View.VISIBLE);
							refreshVerifyImage();
						}
            			if (PHONE_LOGIN_UNSUPPORTED_MSG.equals(msg)) {	//该账号未开通手机号登录功能
            				msg = getString(R.string.toast_tips_account_not_with_phone);
	            		}
	            		// Only a message exactly equal to PASSWORD_ERROR_MSG counts; the first
	            		// failure stores 1 and each later one adds 1.
	            		if(PASSWORD_ERROR_MSG.equals(msg)){		//密码错误
	            			if (passwordErrorCounts.containsKey(username)) {	//若已包含该用户名
	            				passwordErrorCounts.put(username, passwordErrorCounts.get(username)+1);
	            			}else{
	            				passwordErrorCounts.put(username, 1);
	            			}
	            		}
	        			Toast.makeText(mContext, msg, 0).show();
						// The offer appears only on the 4th and 5th wrong-password replies for a
						// username; for example, counts 1 to 3 just show the toast, and from 6
						// onward the dialog no longer appears.
						if (passwordErrorCounts.containsKey(username) && passwordErrorCounts.get(username) >= 4 
								&& passwordErrorCounts.get(username) <= 5 && PASSWORD_ERROR_MSG.equals(msg)) {
							showPhoneLoginDialog();
						}
						DialogUtil.dismissProgress(mProgressDialog);
            		}
        		
				
				// Runs for every outcome, including the no-account case, with the possibly
				// replaced message.
				reportLoginResult(username, errCode, msg);
			}

		});
		loginHelper.login(10000, username, password, verifyCode, verifyCodeId, NetworkUtil.getNetworkInfo());
	}

	private void showPhoneLoginDialog(){
		final String phone = usernameEt.getText().toString().trim();
		View view = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
		TextView textView = (TextView)view.findViewById(R.id.tv_text);
        // Splits the number into its first three characters, the next four and the rest, each
        // group separated by a space; this assumes at least 7 characters, which holds on the
        // phone-number path that reaches here.
        String text = getString(R.string.login_tips_hopeloginbyphone1) 
        		+ phone.substring(0, 3) 
        		+ " " 
        		+ phone.substring(3, 7) 
        		+ " " 
        		+ phone.substring(7) 
        		+ getString(R.string.login_tips_hopeloginbyphone2);
        textView.setText(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.dialog_hopeloginbyphone_textcolor));

      // Colours characters 19 up to, but not including, 32 of the combined text, so the span lines
      // up only when the surrounding strings keep their current lengths.
      builder.setSpan(grayColorSpan,19, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(builder);
        
		new HallAlertDialog.Builder(this)
		.setCancelable(true)
		.setContentView(view)
		.setPositiveButton(getString(R.string.dialog_button_loginbyphone),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String phone = usernameEt.getText().toString().trim();
				// Same countdown rule as the register dialog: without a live code for this number,
				// mobile login support is checked before an SMS is sent; otherwise step 2 opens
				// directly and this screen finishes.
				Countdown countdown = Countdown.get(7);
				if (countdown == null || countdown.isOverTime() || countdown.isChangeOperator(phone)) {
					DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.loading), false);
					checkMobileLogin(phone);
				} else {
					Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
					intent.putExtra("mobile", phone);
					startActivity(intent);
					mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
					finish();
				}
			}
		})
		.setNegativeButton(getString(R.string.dialog_cancel),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		})
		.show();
	}
	
	/**
	 * The event name is chosen by whether the username matches the phone pattern, and failures
	 * also carry the error message; for example, a failed username login sends login_fail_username
	 * with errorMsg and isLogin.
	 */
	private void reportLoginResult(String username,int errCode,String errMsg){
		if(errCode== 0){
			HashMap<String,String> attributes = new HashMap<String,String>();
			attributes.put("isLogin", String.valueOf(isLoginMode));
			StatisticsUtil.onEventWithAttributes(Utility.isVaildPhonenumber(username)? "login_success_phone" : "login_success_username", attributes);
		}else{
			HashMap<String,String> attributes = new HashMap<String,String>();
			attributes.put("errorMsg", errMsg);
			attributes.put("isLogin", String.valueOf(isLoginMode));
			StatisticsUtil.onEventWithAttributes(Utility.isVaildPhonenumber(username)? "login_fail_phone" : "login_fail_username", attributes);
		}
	}
	
	private void refreshVerifyImage(){
		if(!verifyImageLoading){
			verifyImageLoading = true;
			
			//获取验证码图片
			UserTask.getLoginVerifyImage(new MCallBack() {
				@Override
				public void onCompleted(int statusCode, String message,HashMap<String, Object> extendInfo) {
					// Any exception while reading or casting the result, such as a missing or
					// wrongly typed entry, shows the same failure toast as a nonzero status.
					if (statusCode == 0) {
						try {
							verifyCodeId = (String)extendInfo.get("CodeID");
							Bitmap bitmap = (Bitmap)extendInfo.get("VerifyImage");
							verifyImageIv.setImageBitmap(bitmap);
						} catch (Exception e) {
							Toast.makeText(LoginActivity.this, getString(R.string.get_verify_code_fail), Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(LoginActivity.this, getString(R.string.get_verify_code_fail), Toast.LENGTH_LONG).show();
					}
					verifyImageLoading = false;
				}
			});
			
		}
	}
	
	/**
	 * 下拉账号列表点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// getItem returns null, so the account is read straight from userInfoList by position.
		UserInfo userInfo = userInfoList.get(position);
		usernameEt.setText(userInfo.getName());
		// Prefixed passwords leave the field empty, which then skips the automatic login below.
		if (!userInfo.getPassword().startsWith(LOGIN_PASSWORD_PREFIX)) {
			passwordEt.setText(userInfo.getPassword());
			
		}else{
			passwordEt.setText("");
		}
		
		if(!TextUtils.isEmpty(userInfo.getName())
			&& !TextUtils.isEmpty(passwordEt.getText().toString())){
			// The stored password is sent as is with an empty verify code, and the popup is
			// dismissed whether or not a login starts.
			loginWithPassword(userInfo.getName(), userInfo.getPassword(), "");
		}
		userPopup.dismiss();
		
	}
	
	/**
	 * Builds a JSON object with two fixed string fields; an exception while putting is ignored, so
	 * the returned string may lack fields.
	 */
	public String getChannelInfo(){
		JSONObject json = new JSONObject();
		String channelId = "111";
		String recommenderId = "123";
		try {
			json.put("ChannelID", channelId);
			json.put("RecommenderID", recommenderId);
		} catch (Exception e) {}
		return json.toString();
	}
	
	private void sendRegisterSmsCode(final String phone) {
	    // The progress dialog shown here is dismissed in the send callback on both success and
	    // failure.
	    DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.loading), false);
		SmsCodeSender smsCodeSender = new SmsCodeSender(null);
		smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
			@Override
			public void onSendSmsCodeCompleted(boolean isSucceed, String message,int status) {
	            DialogUtil.dismissProgress(mProgressDialog );
				// On success step 2 opens but this screen is not finished, unlike the countdown
				// branch of the dialog that calls this.
				if (isSucceed) {
					Intent intent = new Intent(mContext, PhoneRegisterStep2Activity.class);
					intent.putExtra("mobile", phone);
					startActivity(intent);
					mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
				} else {
					Toast.makeText(mContext, message, 0).show();
				}
			}
			@Override public void onRequestStartSendSms() {}
			@Override public void onBerforSendSms() {}
		});
		smsCodeSender.SendRegisterSmsCode(phone);
	}
	private void sendLoginSmsCode(final String phone) {
		SmsCodeSender smsCodeSender = new SmsCodeSender(null);
		smsCodeSender.setOnSendSmsLoginCodeListener(new OnSendSmsLoginListener() {
			@Override
			public void onSendSmsCodeCompleted(boolean isSucceed, String message,HashMap<String, Object> extendInfo) {
	            DialogUtil.dismissProgress(mProgressDialog);
				// A successful send still opens step 2 only when extendInfo reports mobile login
				// as enabled; otherwise the server message is shown.
				if (isSucceed) {
					if((Boolean)extendInfo.get("IsOpenMobileLogin")){
						Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
						intent.putExtra("mobile", phone);
						startActivity(intent);
						mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
					}else{
						Toast.makeText(mContext, message, 0).show();
					}
				} else {
					Toast.makeText(mContext, message, 0).show();
				}
			}
			@Override public void onRequestStartSendSms() {}
			@Override public void onBerforSendSms() {}
		});
        smsCodeSender.SendMobileSmsCode(phone);
	}
	
	/**
	 * The caller has already shown the progress dialog; on success it stays up until
	 * sendLoginSmsCode's callback dismisses it, and on failure it is dismissed here.
	 */
	private void checkMobileLogin(final String phone) {
		UserTask.IsOpenMobileLoginByMobile(phone, new MCallBack() {
			@Override
			public void onCompleted(int statusCode, String message,HashMap<String, Object> hashmap) {
				LogUtil.e("onCompleted:" + statusCode + " s:" + message + " hashmap:" + hashmap);
				if (statusCode == 0) {
					// 可以短信登录
					sendLoginSmsCode(phone);
				} else {
					// 网络异常或其他错误
					DialogUtil.dismissProgress(mProgressDialog);
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows the hint.
	 */
	long lastBackTime;
	private static final int EXIT_CONFIRM_INTERVAL_MS = 3000;

	@Override
	public void onBackPressed() {
		// With a back action, the screen is sent to the background by launching the home screen;
		// if that launch throws, the default back handling runs.
		if(haveBack){
			try {
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.HOME");
				startActivity(intent);
			} catch (Exception e) {
				super.onBackPressed();
			}
		}else{
			// A second press within 3000 ms of the hint exits; for example, presses at 10000 and
			// 12000 ms exit, while a press at 14000 ms after one at 10000 ms just shows the hint
			// again.
			if (System.currentTimeMillis() - lastBackTime > EXIT_CONFIRM_INTERVAL_MS) {
				lastBackTime = System.currentTimeMillis();
				DialogUtil.showToast(this, R.string.click_again_exit); 
			} else {
				exitApp();
			}
		}
	}
	
	/**
	 * Stops the progress stopper if present, all downloads and the download service before
	 * finishing every activity and exiting the application.
	 */
	public void exitApp(){
    	if(progressStopper!=null){
			progressStopper.stop();
		}
		//关闭下载线程
		DownloadManager.getInstance().stopAll();
		
		//关闭下载service
		stopService(new Intent(mContext, HallDownloadService.class));
		
		//关闭所有activity
		exitAllActs();
		HallApplicationLike.exit();
	}
	
	//广播接收，用于接收用户名
    class UsernameReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			usernameEt.setText(intent.getStringExtra("mobile"));
			passwordEt.setText("");
		}
	}
    
    //发送弹出修改昵称对话框的广播
	private void sendModifyNameBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.showmodifynamedialog");
		sendBroadcast(intent);
	}
	//修改昵称返回的回调
	OnModifyNicknameListener nicknameListener = new OnModifyNicknameListener() {

		@Override
		public void onModifyNicknameCompleted(int errCode, String msg,
				HashMap<String, Object> extendInfo) {
			if(errCode == 0){//成功
				ActivityNavigator.startAfterLogin(AppSession.getInstance().activityTracker.getCurrentActivity());
				finishAllLoginActivity();
				Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_success), Toast.LENGTH_LONG).show();
			}else{
				if(errCode == ERROR_CODE_NICKNAME_REQUIRED){
					//重新获取昵称后重试
					nickName = DialogUtil.generateNickname();
				}
				// Trace with maxRetryCount 2: first failure raises retryCount 0 to 1 and retries,
				// second raises it to 2 and retries, third sees 2 and navigates on.
				if(retryCount >=maxRetryCount){
					ActivityNavigator.startAfterLogin(AppSession.getInstance().activityTracker.getCurrentActivity());
					finishAllLoginActivity();
					Toast.makeText(LoginActivity.this, getString(R.string.toast_tips_login_success), Toast.LENGTH_LONG).show();
				}else{
					retryCount++;
					userInfoHelper.updateNickName(nickName, nicknameListener);
				}
			}
		}
	};
	/**
	 * Handles "TAG_SHARE_TO_LOGIN": finishes every tracked activity except login and splash
	 * screens, then starts the third-party login chosen by the same extra values as
	 * handleDeliverShare.
	 */
	class ShareLoginReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			for(Activity activity : mActivities){
				if(!(activity instanceof LoginActivity) 
						&& !(activity instanceof SplashActivity)){
					activity.finish();
				}
			}
			if(intent.getIntExtra("deliverShareBean", -1) == 0){
				loginWithWeixin();
			}else if(intent.getIntExtra("deliverShareBean", -1) == 1){
				loginWithQq();
			}
		}
	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All three receivers registered in onCreate are released here; a single unregister call
		// drops both filters registered for progressDialogReceiver.
		unregisterReceiver(usernameReceiver);
		unregisterReceiver(shareLoginReceiver);
		unregisterReceiver(progressDialogReceiver);
	}
	private void registerReceivers(){
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("com.showLoginUsername");
    	usernameReceiver = new UsernameReceiver();
    	registerReceiver(usernameReceiver, filter);
    	
    	IntentFilter f = new IntentFilter();
    	f.addAction("TAG_SHARE_TO_LOGIN");
    	shareLoginReceiver = new ShareLoginReceiver();
    	registerReceiver(shareLoginReceiver, f);
    }
	
	 
    /**
     * Reshows the logging-in progress dialog when a third-party entry broadcast arrives during a
     * third-party login, since the third-party flow can interrupt this screen.
     */
    private BroadcastReceiver progressDialogReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if(loggingIn){
				DialogUtil.showProgress(mContext,mProgressDialog,getString(R.string.dilaog_tips_logining),false);
		    }
		}
	};
    private void registerThirdLoginReceivers() {
		IntentFilter filter = new IntentFilter();
        // Action names are built from the package name, so they only match broadcasts sent by this
        // same application package.
        filter.addAction(getPackageName() + ".WechatEntry_Login");
        registerReceiver(progressDialogReceiver, filter);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(getPackageName() + ".QQEntry");
        registerReceiver(progressDialogReceiver, filter2);
		
	}
    
    @Override
    protected void onResume() {
		super.onResume();
		weixinLoginLayout.setClickable(true);
	}
    
    /**
     * Initialises the plugin wrapper with a callback that only logs the code and message; no code
     * takes any further action.
     */
    protected  void initTcyPlugin(){
    	TcyPluginWrapper.init(this, new TcySDKListener() {
			@Override
			public void onCallback(int returnCodeID, String message,Hashtable<String, String> mHashtable) {
				LogUtil.debug("thmthm code = " + returnCodeID + " &msg = "
						+ message);
				switch (returnCodeID) {
				default:
					break;
				}
			}
		});

    }

    /**
     * Loads the stored accounts and, when account switching is disabled, removes the entry whose
     * user id matches the logged-in user; if several match, the last one is removed.
     */
    private List<UserInfo> getLocalUserList(){
    	List<UserInfo> userList = UserUtils.getUserInfoList();
    	UserInfo userInfo = new UserInfo();
    	for(UserInfo user:userList){
    		if(user.getUserId() == UserData.getInstance().getUserId()){
    			userInfo = user;
    		}
    	}
    	// If no entry matched, the removal targets the freshly built UserInfo rather than a list
    	// entry.
    	if(!ConfigManager.getInstance().isAccountSwitchEnabled()){		//从列表中移除当前用户
    		userList.remove(userInfo);
    	}
    	return userList;
    }
    
    /**
     * Broadcasts a request to close the nickname dialog and turns off the nickname prompt for the
     * current user id in the config.
     */
    private void cancelModifyNickname(){
		Intent intent = new Intent();
		intent.setAction("TAG_CANCEL_MODIFYNICKNAME_DIALOG");
		sendBroadcast(intent);
		ConfigManager.getInstance().setModifyNicknameEnabled(false, UserData.getInstance().getUserId()+"");
    }
	 
    private void showKickedOutDialog() {
		new HallAlertDialog.Builder(this)
				.setTitle(getString(R.string.dialog_title_tips))
				.setCancelable(false)
				.setDescription(getString(R.string.tips_kickout))
				.setPositiveButton(R.string.confirm, null).create().show();
	}
    // 清除分享数据
 	private void clearShareBean() {
 		// Drops the pending share data stored under the "deliverShareBean" key so a cancelled or
 		// failed third-party login does not carry it forward.
 		deliverShareBeanCache.remove("deliverShareBean");
 	}
	/**
	 * Renders userInfoList in the dropdown; each row shows a stored username with a button that
	 * deletes that account.
	 */
	class UserListAdapter extends BaseAdapter{
		class ViewHolder{
			ImageView clearIv;
			TextView userTv;
		} 
		@Override
		public int getCount() {
			// An empty or not yet loaded list shows no rows instead of failing.
			return userInfoList == null ? 0 : userInfoList.size();
		}
	
		@Override
		public Object getItem(int position) {
			return null;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.login_userinfo_item,parent,false);
				holder = new ViewHolder();
				holder.clearIv = (ImageView)convertView.findViewById(R.id.clearIv);
				holder.userTv = (TextView)convertView.findViewById(R.id.userTv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.userTv.setText(userInfoList.get(position).getName());
			// The listener is set again on every bind, so a recycled row always deletes the
			// account at its current position.
			holder.clearIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletes the stored account first, then removes it from the shown list; the
					// popup closes when the last entry goes.
					UserUtils.deleteUser(userInfoList.get(position).getName());
					userInfoList.remove(position);
					if(userInfoList.size() == 0 && userPopup != null){
						userPopup.dismiss();
					}
					userAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}
}
