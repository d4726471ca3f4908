/*
 * Shows the first-run guide pager along with buttons for account login, registration, one-tap
 * automatic registration, and WeChat or QQ login. onCreate reads the register config to pick one
 * or three guide pages, builds the views and click handlers, registers broadcast receivers and the
 * plugin, and may start automatic registration straight away. Automatic registration goes from
 * startAutoRegister through registerListener, then into loginWithAccount on success or
 * handleRegisterFailure on failure; that method rebuilds the shared register field and tries
 * again. A WeChat or QQ login can also start from a launch intent extra or from a later broadcast
 * handled by LoginRouteReceiver.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.UserInfoHelper;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.nineoldandroids.view.ViewHelper;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.AccountStateManager;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.api.hall.bean.RegisterConfig;
import com.uc108.mobile.gamecenter.config.ConfigManager;
import com.uc108.mobile.gamecenter.cache.CacheManager;
import com.uc108.mobile.gamecenter.download.DownloadManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.HallDownloadService;
import hall.game.app.core.ui.guide.GuideFragment;
import com.uc108.mobile.gamecenter.util.AppInfoUtils;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.SignUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.tcy.userlibrary.UserApi;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 *
 * 首次登陆界面，即新手指引界面，包含登陆注册按钮以及分享QQ，微信
 */
public class FirstLoginActivity extends PlayAbstractActivity implements View.OnClickListener {
    public static final String ACTION_TOKEN_QZSL = "qzsl";
    public static final String ACTION_TOKEN_HAGD = "hagd";
    public static final String ACTION_TOKEN_ZGDA = "zgda";
    public static final String ACTION_TOKEN_MGDD = "mgdd";

    /**
     * Compared with equals against the login failure message, so a localized password-error toast
     * is shown instead of the raw message.
     */
    private static final String PASSWORD_ERROR_MESSAGE = "密码错误";
    /**
     * 自动注册失败时需要重试的错误码
     */
    public static final int REGISTER_RETRY_CODE_FIRST = 20230;
    /**
     * Either of these failure codes makes handleRegisterFailure try registration again instead of
     * reporting the error.
     */
    public static final int REGISTER_RETRY_CODE_SECOND = 20229;

    /**
     * Window for the double back press in onBackPressed: a second press within 3000 ms exits the
     * app, and a later press starts a new window.
     */
    private static final int EXIT_CONFIRM_INTERVAL_MS = 3000;

    /**
     * Created and registered in registerReceivers, then unregistered and set to null in onDestroy.
     */
    private LoginRouteReceiver loginRouteReceiver;

    /**
     * Login type values passed both to ThirdLoginHelper.isThirdLoginWaySupported and to
     * UserLoginHelper.login, one for WeChat and one for QQ.
     */
    private static final int WECHAT_LOGIN_TYPE = 11;
    private static final int QQ_LOGIN_TYPE = 1;
    private UserInfoHelper userInfoHelper = new UserInfoHelper();

    // 自动注册重试次数
    private int registerRetryCount;
    /**
     * Limit checked in handleRegisterFailure. Once this many retries with the saved account have
     * run, a new account is registered instead.
     */
    private int MAX_REGISTER_RETRY_COUNT = 2;
    // 显示进度条
    private HallBroadcastManager.ShowProgressReceiver progressReceiver;

    private static final int LOGIN_TYPE_PLACEHOLDER_ONE = 1;
    private static final int LOGIN_TYPE_PLACEHOLDER_ZERO = 0;

    /**
     * Cache entry keyed by "deliverShareBean". shareBeanStoreClear removes it whenever a WeChat or
     * QQ login is cancelled, fails or is not supported.
     */
    private MemoryCache<DeliverShareBean> shareBeanStore = new MemoryCache<>();

    /**
     * 微信和QQ登录回调时显示进度框
     */
    private BroadcastReceiver progressDialogReceiver = new BroadcastReceiver() {
        // Registered for the WeChat and QQ entry broadcasts. Shows the logging-in dialog while the
        // login result is pending, and each login callback dismisses it.
        public void onReceive(Context context, Intent intent) {
            DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.dilaog_tips_logining), true);
        }
    };
    /**
     * UI
     */
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private IconPageIndicator pageIndicator;
    private View rootView;
    private LinearLayout weixinLoginLayout;
    private LinearLayout qqLoginLayout;
    private Button loginButton;
    private Button registerButton;
    private TextView autoRegisterText;
    /**
     * Refreshed from DialogUtil.getSavedAccount in startAutoRegister and again on each failure
     * with a retry code.
     */
    private String savedAccount;

    /**
     * 自动注册回调：成功后用注册得到的账号登录，失败后交给 handleRegisterFailure 处理
     */
    RegisterCompleted registerListener = new RegisterCompleted() {
        @Override
        public void onRegisterSucceed(String account, String password) {
            StatisticsUtil.onEvent("auto_register_success");
            LogUtil.debug("xyz  register successed");
            // autologin is true here, so a successful login saves a login record, opens the hall
            // and finishes this screen.
            loginWithAccount(account, password, true);
        }

        @Override
        public void onRegisterFailed(int code, String msg) {
            handleRegisterFailure(code, msg);
        }

        @Override
        public void onDestroy() {
            // Releases the two progress receivers from registerReceivers when the registration
            // object reports destroy. loginRouteReceiver is released separately in the activity's
            // onDestroy.
            DialogUtil.dismissProgressDialog(mProgressDialog);
            unregisterReceiver(progressDialogReceiver);
            HallBroadcastManager.getInstance().unregisterReceiver((BroadcastReceiver) progressReceiver);
        }
    };

    /**
     * Number of guide fragments GuidePagerAdapter builds. onCreate sets it to 1 when the register
     * config has a game abbreviation, and the value must be final before initViews creates the
     * adapter.
     */
    private int guidePageCount = 3;

    @Override
    public void setContentView(View view) {
        // Keeps the root view so that, on API 19 and above, status-bar tint can be turned off and
        // its padding cleared.
        super.setContentView(view);
        rootView = view;
        if (Build.VERSION.SDK_INT >= 19) {
            tintManager.setStatusBarTintEnabled(false);
            rootView.setPadding(0, 0, 0, 0);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Repeats the API 19+ tint and padding reset from setContentView once creation has
        // finished.
        if (Build.VERSION.SDK_INT >= 19) {
            tintManager.setStatusBarTintEnabled(false);
            rootView.setPadding(0, 0, 0, 0);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstlogin);
        // The config may be null, so each use below checks it first.
        RegisterConfig registerConfig = AccountStateManager.getInstance().getRegisterConfig();
        // A non-empty game abbreviation cuts the guide to one page. This runs before initViews,
        // which reads the count when building the adapter.
        if (registerConfig != null && !TextUtils.isEmpty(registerConfig.getGameAbbreviation()))
            guidePageCount = 1;
        //初始化UI
        initViews();
        //绑定监听
        bindListeners();

        //设置是否是新用户标志
        ConfigManager.getInstance().setNewUser(false);
        //保存当前的签名
        int currentSign = SignUtil.getSignatureCode();
        // Each time this screen is created, the new-user flag is cleared and the current signature
        // code is stored.
        ConfigManager.getInstance().saveSignatureCode(currentSign);
        //注册receiver
        registerReceivers();
        // The plugin callback may report the first-start registration event; see
        // reportFirstStartRegister.
        initPlugin();

        //如果设置自动注册
        if (registerConfig != null && registerConfig.getRegisterType() == 1) {
            // Register type 1 starts automatic registration at once, without waiting for a click
            // on the auto-register text.
            startAutoRegister();
        }
        //处理待分享
        dispatchPendingShare();
    }

    private void dispatchPendingShare() {
        // Launch intent extra "deliverShareBean": 0 starts WeChat login and 1 starts QQ login. If
        // the extra is absent (default -1) or has any other value, nothing happens.
        if (this.getIntent().getIntExtra("deliverShareBean", -1) == 0) {
            loginWithWeixin();
        } else if (this.getIntent().getIntExtra("deliverShareBean", -1) == 1) {
            loginWithQq();
        }
    }

    /**
     * 初始化插件
     */
    protected void initPlugin() {
        // Only callback code 24 is handled. For that code, the first-start register event is
        // reported when AppInfoUtils.isInstalled returns false.
        TcyPluginWrapper.init(this, new TcySDKListener() {
            @Override
            public void onCallback(int what, String msg, Hashtable<String, String> data) {
                LogUtil.debug("uvwuvw code = " + what + " &msg = " + msg);
                switch (what) {
                    case 24:
                        if (!AppInfoUtils.isInstalled(mContext)) {
                            reportFirstStartRegister();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 上报首次使用应用并且注册
     */
    private void reportFirstStartRegister() {
        // The first-start flag is cleared right after the event is sent, so later callbacks skip
        // it.
        if (ConfigManager.getInstance().isFirstStart()) {
            Map<String, String> map = new HashMap<>();
            map.put("step2", "register");
            StatisticsUtil.onEventWithParams("first_start_app&register", map);
            ConfigManager.getInstance().setFirstStart(false);
        }
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        weixinLoginLayout.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);
        //用来引导页圆点切换
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void initViews() {
        weixinLoginLayout = (LinearLayout) findViewById(R.id.ll_login_weixin);
        qqLoginLayout = (LinearLayout) findViewById(R.id.ll_login_qq);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        autoRegisterText = (TextView) findViewById(R.id.tv_firstlogin_autoregister);
        autoRegisterText.setOnClickListener(this);
        // The adapter's page count comes from guidePageCount, which onCreate has already adjusted
        // by this point.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The rotating page transition is installed only on Honeycomb and later.
            viewPager.setPageTransformer(true, new RotatePageTransformer());
        }
        pageIndicator = (IconPageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        boolean hasQqLogin = ConfigManager.getInstance().isQqLoginEnabled();
        boolean hasWechatLogin = ConfigManager.getInstance().isWechatLoginEnabled();
        // Hides the disabled login option and the shared blank spacer. If either option is
        // disabled, the spacer is gone.
        if (!hasQqLogin) {
            findViewById(R.id.ll_login_qq).setVisibility(View.GONE);
            findViewById(R.id.blank_view).setVisibility(View.GONE);
        }
        if (!hasWechatLogin) {
            findViewById(R.id.ll_login_weixin).setVisibility(View.GONE);
            findViewById(R.id.blank_view).setVisibility(View.GONE);
        }
        // A single guide page needs no dots. INVISIBLE hides them but keeps their space in the
        // layout.
        if (guidePageCount == 1) pageIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        //通过id区分点击事件
        switch (view.getId()) {
            case R.id.ll_login_weixin:
                if (!DialogUtil.isFastDoubleClick()) {
                    // The WeChat option stays unclickable until login turns out to be unsupported
                    // or onResume enables it again, which blocks repeat taps while the external
                    // login runs.
                    weixinLoginLayout.setClickable(false);
                    loginWithWeixin();
                }
                break;
            case R.id.ll_login_qq:
                if (!DialogUtil.isFastDoubleClick()) {
                    loginWithQq();
                }
                break;
            case R.id.btn_login:
                // Manual login and registration just open their screens, without the double-click
                // guard.
                ActivityNavigator.openLogin(FirstLoginActivity.this);
                break;
            case R.id.btn_register:
                ActivityNavigator.openRegister(this);
                break;
            // 点击自动注册时，执行自动注册
            case R.id.tv_firstlogin_autoregister:
                // A click restarts the whole flow, which also resets the retry count to 0.
                if (!DialogUtil.isFastDoubleClick()) {
                    startAutoRegister();
                    StatisticsUtil.onEvent("event_click_autoregister");
                }
                break;
        }
    }

    /**
     * Shared by startAutoRegister and handleRegisterFailure. Each attempt replaces it with a new
     * Register wired to registerListener.
     */
    Register register;

    /**
     * 自动注册：有保留账号时使用保留账号注册，否则注册新账号
     */
    private void startAutoRegister() {
        //初始化注册次数
        registerRetryCount = 0;
        //第一步，显示进度条
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.dilaog_tips_logining), false);
        //第二步，获取保留的账号
        savedAccount = DialogUtil.getSavedAccount();
        //判断注册账号是否已经获取
        if (TextUtils.isEmpty(savedAccount)) {
            //第三步：没有保留账号，注册新账号
            register = new Register(mContext, 10000, NetworkUtil.getExtraInfo());
        } else {//第四步：使用保留账号注册
            // Saved-account path. The empty case above registers a new account instead, and either
            // way registerListener receives the outcome.
            register = new Register(mContext, 10000, savedAccount, NetworkUtil.getExtraInfo());
        }
        //第五步：设置注册回调
        register.setRegisterCompleted(registerListener);
        //第六步：开始注册
        register.register();
    }

    /**
     * 登录账号（由自动注册引入）
     */
    //使用账号登陆
    private void loginWithAccount(String account, String password, final boolean autologin) {
        //创建实体
        UserLoginHelper loginHelper = new UserLoginHelper(mContext);
        loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int code, String message, HashMap<String, Object> object) {
                // Only code 0 counts as success. With autologin it stores a login record for the
                // last user, opens the hall as after registration and finishes this screen. Any
                // other code shows a toast, using localized text for the password-error message,
                // and both branches dismiss the dialog.
                if (code == 0) {
                    if (autologin) {//自动注册或者点击了自动注册
                        //保存账号
                        CacheManager.getInstance().saveLoginRecord(UserApi.getLastUserInfo().getUserId() + "", 1, System.currentTimeMillis());
                        ActivityNavigator.openHallAfterRegister(FirstLoginActivity.this, NetworkUtil.getLaunchTarget(), LOGIN_TYPE_PLACEHOLDER_ZERO, true);
                        finish();
                    }
                    //关闭对话框
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                } else {
                    if (PASSWORD_ERROR_MESSAGE.equals(message)) {//密码错误
                        Toast.makeText(mContext, getString(R.string.toast_firstlogin_pswerror), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        LogUtil.debug("xyz login fail info");
                    }
                    //关闭对话框
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                }
            }
        });
        //登陆逻辑
        loginHelper.login(10000, account, password, NetworkUtil.getExtraInfo());
    }

    /**
     * login with weixin
     */
    private void loginWithWeixin() {
        StatisticsUtil.onEvent("event_click_login_weixin");
        UserLoginHelper loginHelper = new UserLoginHelper(this);
        /**
         * prevent users with no weixin to login completely
         */
        if (ThirdLoginHelper.isThirdLoginWaySupported(this, WECHAT_LOGIN_TYPE)) {
            // Result codes: 0 is success, -4 is cancel, -1 is failure, and any other code only
            // dismisses the dialog. On success the current date is saved as an eight-digit
            // yyyyMMdd string against the user ID, the hall opens, all login screens close and a
            // toast confirms.
            loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
                @Override
                public void onLoginCompleted(int code, String message, HashMap<String, Object> object) {
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                    if (code == 0) {
                        Date date = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        ConfigManager.getInstance().saveWechatLoginDate("" + UserDataCenter.getInstance().getUserID(), dateFormat.format(date));
                        StatisticsUtil.onEvent("event_success_login_weixin");
                        // Both branches open the hall the same way. A new user only adds one more
                        // statistics event.
                        if (IdentityManager.getInstance().getUserIdentity().isNewUser()) {
                            ActivityNavigator.openHallAfterLogin(FirstLoginActivity.this);
                            StatisticsUtil.onEvent("event_success_login_weixin_first");
                        } else {
                            ActivityNavigator.openHallAfterLogin(FirstLoginActivity.this);
                        }
                        finishAllLoginActivity();
                        Toast.makeText(FirstLoginActivity.this, getString(R.string.toast_tips_login_success_weixin), Toast.LENGTH_LONG).show();
                    } else if (code == -4) {
                        Toast.makeText(FirstLoginActivity.this, getString(R.string.toast_tips_login_cancel_weixin), Toast.LENGTH_LONG).show();
                        shareBeanStoreClear();
                    } else if (code == -1) {
                        StatisticsUtil.onEvent("event_fail_login_weixin");
                        Toast.makeText(FirstLoginActivity.this, getString(R.string.toast_tips_login_fail_weixin), Toast.LENGTH_LONG).show();
                        shareBeanStoreClear();
                    }
                }
            });
            loginHelper.login(10000, NetworkUtil.getExtraInfo(), WECHAT_LOGIN_TYPE);
        } else {
            // If WeChat login is not supported, no callback will come. The option is made
            // clickable again here and the pending share entry is cleared.
            Toast.makeText(this, getString(R.string.toast_tips_uninstasll_weixin), Toast.LENGTH_LONG).show();
            weixinLoginLayout.setClickable(true);
            shareBeanStoreClear();
        }
    }

    /**
     * login with qq
     */
    private void loginWithQq() {
        StatisticsUtil.onEvent("event_click_login_qq");
        UserLoginHelper loginHelper = new UserLoginHelper(this);
        /**
         * prevent users with no qq to login completely
         */
        if (ThirdLoginHelper.isThirdLoginWaySupported(this, QQ_LOGIN_TYPE)) {
            loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
                @Override
                public void onLoginCompleted(int code, String message, HashMap<String, Object> object) {
                    // Same handling as the WeChat callback, with QQ strings, events and a saved QQ
                    // login date. The QQ option is never made unclickable, so nothing is
                    // re-enabled.
                    DialogUtil.dismissProgressDialog(mProgressDialog);
                    if (code == 0) {
                        Date date = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        ConfigManager.getInstance().saveQqLoginDate("" + UserDataCenter.getInstance().getUserID(), dateFormat.format(date));

                        StatisticsUtil.onEvent("event_success_login_qq");
                        if (IdentityManager.getInstance().getUserIdentity().isNewUser()) {
                            ActivityNavigator.openHallAfterLogin(FirstLoginActivity.this);
                            StatisticsUtil.onEvent("event_success_login_qq_first");
                        } else {
                            ActivityNavigator.openHallAfterLogin(FirstLoginActivity.this);
                        }
                        finishAllLoginActivity();
                        Toast.makeText(FirstLoginActivity.this, getString(R.string.toast_tips_login_success_qq), Toast.LENGTH_LONG).show();
                    } else if (code == -4) {
                        Toast.makeText(FirstLoginActivity.this, getString(R.string.toast_tips_login_cancel_qq), Toast.LENGTH_LONG).show();
                        shareBeanStoreClear();
                    } else if (code == -1) {
                        StatisticsUtil.onEvent("event_fail_login_qq");
                        Toast.makeText(FirstLoginActivity.this, getString(R.string.toast_tips_login_fail_qq), Toast.LENGTH_LONG).show();
                        shareBeanStoreClear();
                    }
                }
            });
            loginHelper.login(10000, NetworkUtil.getExtraInfo(), QQ_LOGIN_TYPE);
        } else {
            // If QQ login is not supported, only a toast is shown and the pending share entry is
            // cleared.
            Toast.makeText(this, getString(R.string.toast_tips_uninstasll_qq), Toast.LENGTH_LONG).show();
            shareBeanStoreClear();
        }
    }

    /**
     * exit app
     * 3秒之内连续点击两次返回键退出应用；
     */
    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at time t shows the toast, a second press at t+2000 ms is within 3000 ms and
        // exits, while one at t+3500 ms only starts a new window.
        if (System.currentTimeMillis() - lastBackPressTime > EXIT_CONFIRM_INTERVAL_MS) {
            lastBackPressTime = System.currentTimeMillis();
            DialogUtil.showToast(this, R.string.click_again_exit);
        } else exitApp();
    }

    public void exitApp() {
        // Stops all downloads and the download service before closing every activity and exiting
        // the application.
        DownloadManager.getInstance().stopAll();
        // 停服
        stopService(new Intent(mContext, HallDownloadService.class));
        exitAllActivity();
        HallApplicationLike.exit();
    }

    /**
     * 注册广播接收器
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        // The same receiver is registered twice, once for each action, so either the WeChat or the
        // QQ entry broadcast shows the dialog.
        filter.addAction(getPackageName() + ".WechatEntry_Login");
        registerReceiver(progressDialogReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(getPackageName() + ".QQEntry");
        registerReceiver(progressDialogReceiver, filter);

        //广播接受
        filter = new IntentFilter();
        // A broadcast on this action is handled by LoginRouteReceiver.
        filter.addAction("TAG_SHARE_TO_FIRSTLOGIN");
        loginRouteReceiver = new LoginRouteReceiver();
        registerReceiver(loginRouteReceiver, filter);

        // When the show-progress broadcast arrives, this listener dismisses the progress dialog.
        progressReceiver = new HallBroadcastManager.ShowProgressReceiver(new HallBroadcastManager.ShowProgressListener() {
            @Override
            public void onShowProgress() {
                DialogUtil.dismissProgressDialog(mProgressDialog);
            }
        });
        HallBroadcastManager.getInstance().registerShowProgressReceiver(progressReceiver);
    }

    // 关闭其他界面，并按广播中的类型发起微信或QQ登录
    class LoginRouteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes every tracked activity except this screen and the splash screen, then
            // starts the login chosen by the same extra codes as dispatchPendingShare.
            for (Activity activity : mActivities) {
                if (!(activity instanceof FirstLoginActivity) && !(activity instanceof SplashActivity)) {
                    activity.finish();
                }
            }
            if (intent.getIntExtra("deliverShareBean", -1) == 0) {
                loginWithWeixin();
            } else if (intent.getIntExtra("deliverShareBean", -1) == 1) {
                loginWithQq();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        //微信按钮可以点击
        weixinLoginLayout.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset keep this receiver from being unregistered twice.
        if (loginRouteReceiver != null) {
            unregisterReceiver(loginRouteReceiver);
            loginRouteReceiver = null;
        }
        super.onDestroy();
    }


    /**
     * 自动注册失败处理：错误码需要重试时，有保留账号且未超过重试次数则用保留账号重试，否则注册新账号
     * @param code  错误码
     * @param msg  错误信息
     */
    private void handleRegisterFailure(int code, String msg) {
        // For a retry code, with a saved account and the count limit 2: the first failure raises
        // the count to 1 and retries, the second raises it to 2 and retries, and the third
        // registers a new account. The saved account is refetched before each decision, and an
        // empty one goes straight to a new account.
        if (code == REGISTER_RETRY_CODE_FIRST || code == REGISTER_RETRY_CODE_SECOND) {
            //获取当前保留的账号信息
            savedAccount = DialogUtil.getSavedAccount();
            if ("".equals(savedAccount)) {//账号为空
                StatisticsUtil.onEvent("event_num_nickname_touristaddnum");
                register = new Register(mContext, 10000, NetworkUtil.getExtraInfo());
                register.setRegisterCompleted(registerListener);
                register.register();
            } else if (registerRetryCount >= MAX_REGISTER_RETRY_COUNT) {//账号不为空，如果重新注册的次数达到规定次数，注册一个新的游客
                StatisticsUtil.onEvent("event_num_nickname_touristaddnum");
                register = new Register(mContext, 10000, NetworkUtil.getExtraInfo());
                register.setRegisterCompleted(registerListener);
                register.register();
            } else {
                //使用保留账号重试
                registerRetryCount++;
                register = new Register(mContext, 10000, savedAccount, NetworkUtil.getExtraInfo());
                register.setRegisterCompleted(registerListener);
                register.register();
            }
        } else {
            // Any other code ends the flow. The message is reported as auto_register_fail, shown
            // in a toast, and the dialog is dismissed.
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("errorMsg", msg);
            StatisticsUtil.onEventWithParams("auto_register_fail", paramMap);
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            LogUtil.debug("xyz  register fail");
            DialogUtil.dismissProgressDialog(mProgressDialog);
        }
    }

    private void shareBeanStoreClear() {
        // Removes only the "deliverShareBean" entry and leaves the rest of the cache untouched.
        shareBeanStore.remove("deliverShareBean");
    }

    /**
     * fragment适配器
     *
     *
     */
    class GuidePagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        /**
         * The constructor builds the fragments once, with 1-based index arguments. For
         * guidePageCount 3 they get index 1, 2 and 3, so pager position p shows index p+1.
         */
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 1; i <= guidePageCount; i++) {
                GuideFragment fragment = new GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                bundle.putString("guide_type", "guide_new");
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same selector drawable for its indicator dot.
            return R.drawable.select_view_pager_indicator;
        }


    }

    /**
     * position is the page's offset from the centre: 0 is fully shown, -1 is one page to the left
     * and 1 is one page to the right.
     */
    public class RotatePageTransformer implements ViewPager.PageTransformer {
        private static final float ROTATION_ANGLE = 20f;
        private float rotation;

        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page to the left have their rotation reset to 0.
            if (position < -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ViewHelper.setRotation(view, 0f);
                }
            } else if (position <= 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // For a page leaving to the left, the pivot moves to bottom centre and alpha
                    // follows position+1. For example, at -0.5 alpha is 0.5 and at -1 the page is
                    // fully transparent.
                    rotation = ROTATION_ANGLE * position;
                    ViewHelper.setPivotX(view, view.getMeasuredWidth() * 0.5f);
                    ViewHelper.setPivotY(view, view.getMeasuredHeight());
                    ViewHelper.setAlpha(view, position + 1);
                }
            } else if (position <= 1) {
                // For a page on the right, it rotates about its bottom centre by 20 degrees times
                // position and fades as it moves away. At 0.5 it is rotated 10 degrees with alpha
                // 0.5, and at 1 it is rotated 20 degrees and fully transparent.
                rotation = ROTATION_ANGLE * position;
                ViewHelper.setPivotX(view, view.getMeasuredWidth() * 0.5f);
                ViewHelper.setPivotY(view, view.getMeasuredHeight());
                ViewHelper.setRotation(view, rotation);
                ViewHelper.setAlpha(view, 1 - position);
            } else {
                // Pages more than one page to the right have their rotation reset to 0.
                ViewHelper.setRotation(view, 0f);
            }
        }

    }

}
