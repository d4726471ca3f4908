/*
 * Drives the account-name or phone-number password login screen, from pre-filling the fields to
 * leaving for the hall home screen or the SMS login screens. onCreate reads the launch flags and
 * pre-fills the fields from the intent, the last logged-in user or a local broadcast. It builds a
 * drop-down of saved accounts from UserContext, leaving out the current profile user and the name
 * already typed. The login button validates input and sends space-stripped phone numbers to
 * loginByPhone and everything else to login. Both go through one shared UserLoginHelper, with a
 * fresh completion listener each time, and a failure can reveal a verify-image row whose code ID
 * is sent with the next attempt. The phone path also offers registration for an unregistered
 * number and, after repeated wrong passwords, SMS login, both of which lead to
 * PhoneLoginStep2Activity.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.identity.common.MemberInfo;
import com.ct108.sdk.identity.common.UserContext;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.logic.VerifyImageHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.AndroidViewUtils;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 登录Activity
 */
public class UserNameLoginActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Intent extra read in onCreate and defaulting to true when absent; it gates the last-user
     * prefill in initData and is reported as "isLogin" in every login event.
     */
    public static final String KEY_ISLOGIN = "isLogin";

    /**
     * Intent extra copied into isHaveback, defaulting to true when absent.
     */
    public static final String KEY_HAVEBACK = "haveBack";

    /**
     * Intent extra, default false; when true, the saved password is refilled even if the logout
     * flag is set.
     */
    public static final String KEY_FROM_SETTING = "fromSetting";

    /**
     * Intent extra, default true; when false, initData skips pre-filling from the last logged-in
     * user.
     */
    public static final String KEY_IS_CLEAR_OTHER_ACTIVITY = "isclearotheractivity";

    /**
     * Cached field values passed in by the launcher; a non-empty cached username takes precedence
     * over every other prefill source, and the cached password is copied as given.
     */
    public static final String KEY_ET_USERNAME = "usernameEt";
    public static final String KEY_ET_PASSWORD = "passwordEt";
    public static final String KEY_ERROR_MESSAGE = "errorMsg";
    /**
     * Saved passwords starting with this prefix are never put into the password field, whether
     * they come from the last user or from the drop-down list.
     */
    private static final String PREFIX_PASSWORD = "login@";

    /**
     * Compared exactly against the server message on login failure and replaced by a local
     * resource string before it is toasted.
     */
    private static final String MSG_ACCOUNT_NOT_WITH_PHONE = "该账号未开通手机号登录功能。";
    /**
     * Exact failure message that loginByPhone counts per phone number to decide when to offer SMS
     * login.
     */
    private static final String MSG_ACCOUNT_PSWERROR = "密码错误";

    /**
     * Result code that loginByPhone treats as an unregistered phone, showing the quick-register
     * dialog instead of a toast.
     */
    public static final int STATUS_CODE = 20109;

    private EditText usernameEt, passwordEt, verifyImageCodeEt;
    private ImageView usernameClearIv, passwordClearIv, verifyImageIv;

    /**
     * Shared by login and loginByPhone; each call installs its own completion listener before
     * starting the request. Its isNeedVerifyCode decides whether an empty image code blocks a
     * login.
     */
    private UserLoginHelper loginHelper;

    /**
     * Null until a verify image has been fetched; after that it is sent with every login request
     * so the server can match the typed image code.
     */
    private String verifyCodeID;

    private String mobile;//手机登录已打开传递

    private ListView  listView;
    private PopupWindow userListWindow;
    private List<MemberInfo> userList;
    private UserAdapter userAdapter;
    /**
     * Popup height cap in pixels, fixed when the activity is constructed. For example, a
     * 1920-pixel-tall screen gives 1344.
     */
    private int screen = (int)(AndroidViewUtils.getPhoneHeight() * 0.7); //ListView最多显示屏幕70%的高度
    private boolean isLogin = false;//是否是灰度进行的登录
    private boolean isClearOtherActivity = true;//登录成功后是否清除其他无用Activity
    private boolean fromSetting = false;//是否是从设置中启动用户名登录界面
    private boolean isHaveback = true;

    /**
     * Set while a verify-image request is in flight so repeated taps or failures do not start a
     * second request; the callback clears it on every outcome.
     */
    private boolean isDoGetVerifyImage = false;

    private ShowLoginUsernameReceiver showLoginUsernameReceiver;
    //失败次数
    private HashMap<String,Integer> phoneErrorNumber=new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_login);
        // The defaults used when an extra is missing differ from the field initialisers; isLogin,
        // for example, becomes true here even though it starts as false.
        isLogin = getIntent().getBooleanExtra(KEY_ISLOGIN,true);
        isHaveback = getIntent().getBooleanExtra(KEY_HAVEBACK,true);
        fromSetting = getIntent().getBooleanExtra(KEY_FROM_SETTING,false);
        isClearOtherActivity = getIntent().getBooleanExtra(KEY_IS_CLEAR_OTHER_ACTIVITY,true);
        // Views must be bound before listeners and prefill use them. initData runs before
        // dealUserListData because the filter drops the name already placed in the username field.
        initUi();
        initListener();
        initData(getIntent());
        registerShowFlowerNumberBroadcatReceiver();
        // Created after initData, but before any click or list selection can reach login,
        // onItemClick or onLoginBtnClick, all of which use it.
        loginHelper = new UserLoginHelper(mContext);

        dealUserListData();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false,false);
    }

    private void initListener() {
        usernameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only when the field has focus and is non-empty; this
                // listener covers focus changes and the text watcher covers edits.
                usernameClearIv.setVisibility(hasFocus && usernameEt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        usernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the edit-side half of the rule; for example, deleting the last character
                // while focused hides the icon.
                usernameClearIv.setVisibility(s.toString().length() > 0 && usernameEt.hasFocus() ? View.VISIBLE : View.INVISIBLE);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passwordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus rule as the username field, applied to the password clear icon.
                passwordClearIv.setVisibility(hasFocus && passwordEt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordClearIv.setVisibility(s.toString().length() > 0 && passwordEt.hasFocus() ? View.VISIBLE : View.INVISIBLE);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.ibtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 注册显示登录用户名的广播接收
     */
    private void registerShowFlowerNumberBroadcatReceiver()
    {
        // Registered through the app's local broadcast manager, so only broadcasts with the action
        // "com.showLoginUsername" sent that way reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction("com.showLoginUsername");
        showLoginUsernameReceiver = new ShowLoginUsernameReceiver();
        BroadcastManager.getInstance().registerLocalReceiver(UserNameLoginActivity.this,
                showLoginUsernameReceiver, intentFilter);

    }

    class ShowLoginUsernameReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context arg0, Intent intent)
        {
            // Fills the username from the broadcast's "mobile" extra and clears the password so an
            // old password is never paired with the new account.
            usernameEt.setText(intent.getStringExtra("mobile"));
            passwordEt.setText("");
        }
    }

    private void dealUserListData(){
        // Rebuilds the list from persisted members on every call, and the adapter reads the
        // userList field, so a reassignment here is seen on the next notify.
        userList = filterUser();
        if(userList!=null) {
            for (Iterator<MemberInfo> iterator = userList.iterator(); iterator.hasNext(); ) {
                MemberInfo memberInfo = iterator.next();
                // Drops saved accounts whose name equals the current username text exactly. For
                // example, typing "alice" hides the saved "alice" entry but keeps "Alice".
                if(memberInfo.getName().equals(usernameEt.getText().toString())){
                    iterator.remove();
                }
            }
        }
        // 如果用户列表为空，则把下拉图标隐藏掉
        if(CollectionUtils.isEmpty(userList)){
            ImageView pullDownIv = (ImageView) findViewById(R.id.pullDownIv);
            pullDownIv.setVisibility(View.GONE);
        }
    }

    private List<MemberInfo> filterUser(){
        // Loads the persisted members and locates the currently logged-in profile, matched by
        // either its username or its mobile number.
        UserContext userContext = new UserContext(mContext);
        List<MemberInfo> memberInfos = userContext.getMembers();
        MemberInfo deleteItem = new MemberInfo();
        // 找出当前登录用户的信息
        for(MemberInfo memberInfo: memberInfos){
            // When several members match, the last one in list order is the one removed.
            if(memberInfo.getName().equals(ProfileManager.getInstance().getUserProfile().getUsername()) || memberInfo.getName().equals(ProfileManager.getInstance().getUserProfile().getMobile())){
                deleteItem = memberInfo;
            }
        }
        // When the logout flag is set, the current user stays in the list so it can be picked
        // again.
        if(!AccountConfigUtils.getInstance().getLoginOutFlag()){
            // 未设置退出登录标志时，把当前登录用户从用户列表删除
            memberInfos.remove(deleteItem);
        }
        return memberInfos;

    }

    private void initData(Intent intent)
    {
        // Pre-fills the form and prepares the drop-down ListView; it must run before showUserList,
        // which wraps listView in the popup.
        UserInfo lastUserInfo = Ct108UserUtils.getLastUserInfo();
        //从Intent中填充原来登录的值
        String usernameCache = intent.getStringExtra(KEY_ET_USERNAME);
        String passwordCache = intent.getStringExtra(KEY_ET_PASSWORD);

        // The precedence is: cached intent values first; otherwise, the last user only when both
        // isLogin and isClearOtherActivity are true; otherwise, whatever initUi put in.
        if (!TextUtils.isEmpty(usernameCache))
        {
            usernameEt.setText(usernameCache);
            passwordEt.setText(passwordCache);
        } else if (lastUserInfo != null && isLogin && isClearOtherActivity) {//用户信息不为空
            //手机号回填
            if(StringUtils.isPhoneNumber(lastUserInfo.getPhoneNum())){
                // A last user whose phone number passes the phone check is shown by number;
                // otherwise, the account name is shown.
                usernameEt.setText(lastUserInfo.getPhoneNum());
            }else {
                // 用户使用用户名进行登录的，用户名回填
                usernameEt.setText(lastUserInfo.getName());
            }

            // The password is refilled only when it lacks the login@ prefix and either the logout
            // flag is clear or the screen came from settings. With the logout flag set and
            // fromSetting false, the field stays empty.
            if (lastUserInfo.getPassword().startsWith(PREFIX_PASSWORD)) {
                // 以login@作为密码前缀时，不回填密码
                passwordEt.setText("");
            } else {
                if(AccountConfigUtils.getInstance().getLoginOutFlag() && !fromSetting){
                    passwordEt.setText("");
                }else {
                    passwordEt.setText(lastUserInfo.getPassword());
                }
            }
        }

        // Places the cursor after whatever text the prefill left in the field.
        usernameEt.setSelection(usernameEt.getText().length());

        // The list and adapter are built once here and reused by every later showUserList call.
        listView = new ListView(mContext);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        userAdapter = new UserAdapter();
        listView.setAdapter(userAdapter);
        listView.setOnItemClickListener(this);
    }

    private void initUi()
    {
        usernameClearIv = (ImageView)findViewById(R.id.usernameClearIv);
        passwordClearIv = (ImageView)findViewById(R.id.passwordClearIv);
        usernameEt = (EditText)findViewById(R.id.usernameEt);
        passwordEt = (EditText)findViewById(R.id.passwordEt);
        verifyImageIv = (ImageView) findViewById(R.id.verifyImageIv);
        verifyImageCodeEt = (EditText)findViewById(R.id.verifyImageCodeEt);


        // The "mobile" extra is written first, so initData can still overwrite it with cached or
        // last-user values.
        if(getIntent().getStringExtra("mobile")!=null){
            mobile = getIntent().getStringExtra("mobile");
            usernameEt.setText(mobile);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads userList directly by position because getItem returns null.
        MemberInfo memberInfo = userList.get(position);
        usernameEt.setText(memberInfo.getName());
        // A saved password with the login@ prefix leaves the field empty, which makes the check
        // below return without logging in.
        if(!memberInfo.getPassword().startsWith(PREFIX_PASSWORD)){
            passwordEt.setText(memberInfo.getPassword());
        }else{
            passwordEt.setText("");
        }
        final String verifyCode = verifyImageCodeEt.getText().toString().trim();
        // When the server has demanded an image code and none is typed, the popup closes without a
        // request.
        if (loginHelper.isNeedVerifyCode() && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastNoRepeat(R.string.verifycode_can_not_be_empty);
            userListWindow.dismiss();
            return;
        }
        // For example, a member whose saved password is "login@…" fills an empty password field,
        // so this check dismisses the popup and no login happens.
        if(TextUtils.isEmpty(memberInfo.getName()) || TextUtils.isEmpty(passwordEt.getText().toString())){
            userListWindow.dismiss();
            return;
        }
        // The member's stored password is sent as is, not the text of the password field; both are
        // equal whenever this line is reached.
        login(memberInfo.getName(), memberInfo.getPassword(), verifyCode);
        userListWindow.dismiss();
    }

    private void login(final String userName, String password, String verifyCode)
    {
        CommonData commonData = new CommonData();
        // Reports the outgoing request URL before sending; the completion listener reports the
        // outcome for the same event type.
        commonData.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "login/authorizeandcurrentuser";
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_ACCOUNTLOGIN,commonData);

        // Dismissed at the start of the completion listener on every result.
        mContext.showProgressDialog(getString(R.string.dilaog_tips_logining), false);
        loginHelper.setLoginCompleted(new OnLoginCompletedListener()
        {
            @Override
            public void onLoginCompleted(int resultCode, String msg,
                    HashMap<String, Object> data)
            {
                // Any result code of 0 is reported as 200, and any other code as 1000, along with
                // the server message.
                BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_ACCOUNTLOGIN,
                        resultCode == 0 ? 200 : 1000,
                        msg,RequestHelper.getInstance().getSdkBaseUrl() + "login/authorizeandcurrentuser");

                dismissProgressDialog();
                // A code of 0 closes the other tracked activities, opens the hall home and then
                // finishes the login screens.
                if (resultCode == 0) {
                    // 登录成功
                    finishOtherActivities();
                    // 打开如意厅，关闭其他登录界面
                    UIHelper.showHallHomeActivity(UserNameLoginActivity.this);
                    UIHelper.finishAllLoginActivity();
                    ToastUtils.showToastNoRepeat(R.string.login_success);
                } else {
                    // 登录失败
                    if (loginHelper.isNeedVerifyCode()) {
                        // 显示验证码
                        findViewById(R.id.rl_verify_image).setVisibility(View.VISIBLE);
                        doGetVerifyImage();
                    }
                    // The mapped message is the one toasted and also the one passed to logEvent
                    // below.
                    if (MSG_ACCOUNT_NOT_WITH_PHONE.equals(msg)) {
                        msg = getString(R.string.toast_tips_account_not_with_phone);
                    }
                    ToastUtils.showToastNoRepeat(msg);
                }

                // Runs for both outcomes after the UI has been updated.
                logEvent(userName, resultCode, msg);
            }
        });
        // The current verifyCodeID is passed along with the typed code; it stays null until an
        // image has been fetched.
        loginHelper.login(10000, userName, password, verifyCode, verifyCodeID, CommonUtilsInHall.getSdkLoginExtInfo(),
                EventType.SENDREQUEST_FOR_ACCOUNTLOGIN);
    }

    private void logEvent(String userName, int resultCode, String msg) {
        // The event name depends on whether the username passes the phone check, so a phone number
        // typed with spaces may fail that check here while loginByPhone receives it stripped.
        // Failures also carry the error message.
        if (resultCode == 0) {
            HashMap<String, String> map = new HashMap<String,String>();
            map.put("isLogin", String.valueOf(isLogin));
            EventUtil.onEventCustom(Utility.isVaildPhonenumber(userName)?"login_success_phone":"login_success_username",map);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("errorMsg", msg);
            map.put("isLogin", String.valueOf(isLogin));
            EventUtil.onEventCustom(Utility.isVaildPhonenumber(userName)?"login_fail_phone":"login_fail_username",map);
        }
    }

    private void doGetVerifyImage() {
        // A call made while a request is pending returns at once, without queueing.
        if (isDoGetVerifyImage) {
            return;
        }
        isDoGetVerifyImage = true;
        VerifyImageHelper helper = new VerifyImageHelper();
        helper.getLoginVerifyImage(new MCallBack() {

            @Override
            public void onCompleted(int statusCode, String s, HashMap<String, Object> hashMap)
            {
                if (statusCode == 0) {
                    try {
                        // A missing or wrongly typed entry throws inside this try, and the user
                        // sees the same failure toast as for a non-zero status.
                        verifyCodeID = (String) hashMap.get("CodeID");
                        Bitmap bitmap = (Bitmap) hashMap.get("VerifyImage");
                        verifyImageIv.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        ToastUtils.showLongToastNoRepeat(R.string.get_verify_code_fail);
                    }
                } else {
                    ToastUtils.showLongToastNoRepeat(R.string.get_verify_code_fail);
                }
                // Cleared after both success and failure, so the image can be tapped to retry.
                isDoGetVerifyImage = false;
            }
        });
    }

    private void finishOtherActivities() {
        // Finishes each activity in mActivities except LoginActivity instances, which are left for
        // UIHelper.finishAllLoginActivity.
        for (Activity activity : mActivities) {
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
    }

    public void onViewClick(View view) {
        // Dispatches taps by view id; an id not listed here does nothing.
        int viewId = view.getId();
        if (viewId == R.id.usernameClearIv) { //用户名
            usernameEt.setText("");
        } else if (viewId == R.id.passwordClearIv) { // 清除密码
            passwordEt.setText("");
        } else if (viewId == R.id.pullDownIv) { //下拉列表按钮
            AndroidInputBoard.dismissInputMethod(mContext);
            // The list is recomputed before each display, so accounts removed elsewhere or the
            // current username text are reflected.
            dealUserListData();
            showUserList();
        } else if (viewId == R.id.loginBtn) { //登录按钮
            onLoginBtnClick();
        } else if (viewId == R.id.forgetPasswordTv) {// 忘记密码
            EventUtil.onEvent("find_pwd_onclick");
            UIHelper.showFindPwdActivity(this, usernameEt.getText().toString());
        } else if (viewId == R.id.verifyImageIv) { // 验证码重新获取
            doGetVerifyImage();
        }
    }

    private void onLoginBtnClick() {

        // The click is tracked before any validation, so empty or invalid submissions are counted
        // too.
        BasicEventUtil.onPoint(EventType.CLICK_ACCOUNT_LOGIN);

        HashMap<String, String> map = new HashMap<String,String>();
        map.put("isLogin", String.valueOf(isLogin));
        EventUtil.onEventCustom("login_button_onclick",map);

        String userName = usernameEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        final String verifyCode = verifyImageCodeEt.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty username, empty password, a
        // password whose bytes are not UTF-8, then a required image code.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToastNoRepeat(R.string.username_can_not_be_empty);
            return;
        }
        else if(TextUtils.isEmpty(password)) {
            ToastUtils.showToastNoRepeat(R.string.pwd_can_not_be_empty);
            return;
        }
        else if (!ByteUtil.isUTF8(password.getBytes())) {
            ToastUtils.showToastNoRepeat(R.string.toast_tips_pwd_not_regulation);
            return;
        }

        if (loginHelper.isNeedVerifyCode() && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastNoRepeat(R.string.verifycode_can_not_be_empty);
            return;
        }
        //用户输入的用户名后去空格
        String userName2 = usernameEt.getText().toString().trim().replace(" ", "");

        // The phone check runs on the name with every space removed. For example, "123 4567 8901"
        // becomes "12345678901"; if that passes, the phone path is taken instead of login with the
        // trimmed name.
        if(Utility.isVaildPhonenumber(userName2))
        {
            onPhoneLogin();
        }
        else {
            // The account path sends the trimmed name with internal spaces kept.
            login(userName, password, verifyCode);
        }
    }

    private void onPhoneLogin() {
        // Unlike login, the phone path shows its progress dialog here. It re-reads all three
        // fields rather than using the values already validated.
        mContext.showProgressDialog(getString(R.string.dilaog_tips_logining), false);
        loginByPhone(usernameEt.getText().toString().trim().replace(" ", ""), passwordEt.getText().toString().trim(),
                verifyImageCodeEt.getText().toString().trim());
    }

    private void loginByPhone(final String userName, String password, String verifyCode) {

        // Same request and reporting as login, but with extra handling for unregistered numbers
        // and repeated wrong passwords.
        CommonData commonData = new CommonData();
        commonData.requestUrl = RequestHelper.getInstance().getSdkBaseUrl() + "login/authorizeandcurrentuser";
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_ACCOUNTLOGIN,commonData);

        loginHelper.setLoginCompleted(new OnLoginCompletedListener(){
            @Override
            public void onLoginCompleted(int resultCode, String msg,
                    HashMap<String, Object> data)
            {
                BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_ACCOUNTLOGIN,
                        resultCode == 0 ? 200 : 1000,
                        msg,RequestHelper.getInstance().getSdkBaseUrl() + "login/authorizeandcurrentuser");
                // On success the progress dialog is dismissed here, not at the top of the listener
                // as in login; the remaining steps match login.
                if (resultCode == 0) {
                    // 登录成功
                    finishOtherActivities();
                    dismissProgressDialog();
                    ToastUtils.showToastNoRepeat(R.string.login_success);
                    // 打开如意厅，关闭其他登录界面
                    UIHelper.showHallHomeActivity(UserNameLoginActivity.this);
                    UIHelper.finishAllLoginActivity();
                } else if (resultCode == STATUS_CODE) {//手机号未注册
                    dismissProgressDialog();
                    showPhoneRegisterDialog();
                } else {
                    // 登录失败
                    if (loginHelper.isNeedVerifyCode()) {
                        // 显示验证码
                        findViewById(R.id.rl_verify_image).setVisibility(View.VISIBLE);
                        doGetVerifyImage();
                    }

                    if (MSG_ACCOUNT_NOT_WITH_PHONE.equals(msg)) {
                        msg = getString(R.string.toast_tips_account_not_with_phone);
                    }

                    //密码错误次数统计
                    if(MSG_ACCOUNT_PSWERROR.equals(msg)){

                        // Counts exact wrong-password messages per phone number for as long as
                        // this activity lives. Other failure messages leave the count unchanged.
                        if(phoneErrorNumber.containsKey(userName)){
                            int number=phoneErrorNumber.get(userName);
                            phoneErrorNumber.put(userName,number+1);
                        }else {
                            phoneErrorNumber.put(userName,1);
                        }
                    }

                    ToastUtils.showToastNoRepeat(msg);

                    // The SMS-login offer appears only on the 4th and 5th wrong passwords for the
                    // same number. The 1st to 3rd and the 6th onward show only the toast.
                    if(phoneErrorNumber.containsKey(userName)
                            && phoneErrorNumber.get(userName) >= 4
                            && phoneErrorNumber.get(userName) <= 5 //允许显示两次
                            && MSG_ACCOUNT_PSWERROR.equals(msg)){
                        //显示手机号登录
                        showPhoneLoginDialog();
                    }

                    // On this failure branch the progress dialog is dismissed last, after the
                    // toast and any offer dialog.
                    dismissProgressDialog();
                }

                logEvent(userName, resultCode, msg);
            }
        });
        loginHelper.login(10000,userName,password,verifyCode,verifyCodeID,
                CommonUtilsInHall.getSdkLoginExtInfo(), EventType.SENDREQUEST_FOR_ACCOUNTLOGIN);

    }

    /**
     *提示用户是否切换到开通手机号登录
     */
    private void showPhoneLoginDialog(){
        // The text is split at fixed offsets, so the trimmed username must have at least 7
        // characters. loginByPhone only reaches this for a name that passed the phone check.
        final String username=usernameEt.getText().toString().trim();
        // 布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
        TextView tipsTv=(TextView) contentView.findViewById(R.id.tv_text);
        // Splits the number as 3, 4 and the rest. For example, "12345678901" is shown as "123 4567
        // 8901" between the two resource strings.
        tipsTv.setText(getString(R.string.login_tips_hopeloginbyphone1)+username.substring(0,3)+" "+
                username.substring(3,7)+" "+username.substring(7)+getString(R.string.login_tips_hopeloginbyphone2));
        //高亮显示
        SpannableStringBuilder style = new SpannableStringBuilder(tipsTv.getText().toString());
        // Colours characters at offsets 18 to 30 of the composed text; the range is fixed, so it
        // depends on the length of the resource text before the number.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.dialog_hopeloginbyphone_textcolor)), 18, 18+13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTv.setText(style);
        // 弹框
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(this);
        builder.setCancelable(true).setContentView(contentView).setPositiveButton(getString(R.string.dialog_button_loginbyphone), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String phone = usernameEt.getText().toString().trim().replace(" ", "");
                // When an earlier code for this same phone is still within its countdown, the user
                // goes straight to code entry and this screen finishes. Otherwise, the server is
                // first asked whether phone login is enabled.
                final Countdown countdown = Countdown.get(7);
                if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(phone)) {
                    //验证码已发送且未过期，跳转到验证码界面
                    Intent intent  = new Intent(mContext, PhoneLoginStep2Activity.class);
                    intent.putExtra("mobile", phone);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    UserNameLoginActivity.this.finish();
                } else {
                    // 先验证手机号是否打开
                    mContext.showProgressDialog(getString(R.string.loading), false);
                    // The progress dialog shown here stays open through the next request when that
                    // request is made, and is dismissed in its callback.
                    hasOpenMobileLogin(phone);
                }
            }
        }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消
            }
        }).show();
    }

    private void hasOpenMobileLogin(final String mobile) {
        // Checks phone login for the number; only status 0 continues to the SMS request.
        UserMobileHelper helper = new UserMobileHelper();
        helper.isOpenMobileLoginByMobile(mobile, new MCallBack() {

            @Override
            public void onCompleted(int i, String s, HashMap<String, Object> observable) {
                LogUtil.e("onCompleted:" + i + " s:" + s + " hashmap:" + observable);
                // Both non-zero branches dismiss the progress dialog and toast the server message.
                if (i == 0) {
                    // 获取验证码
                    getPhoneLoginVerifyCode(mobile);
                } else if (getString(R.string.network_error_task).equals(s)) {
                    dismissProgressDialog();
                    ToastUtils.showToastNoRepeat(s);
                } else {
                    dismissProgressDialog();
                    ToastUtils.showToastNoRepeat(s);
                }
            }
        });
    }

    private void getPhoneLoginVerifyCode(final String mobile) {
        // Sends an SMS login code. The completion callback dismisses the progress dialog and opens
        // code entry only when the server confirms phone login is enabled.
        SmsCodeSender codeSender = new SmsCodeSender(null);
        codeSender.setOnSendSmsLoginCodeListener(new OnSendSmsLoginListener() {

            @Override
            public void onBerforSendSms() {

            }

            @Override
            public void onSendSmsCodeCompleted(boolean b, String s, HashMap<String, Object> hashMap) {
                dismissProgressDialog();
                if (b) {
                    // The success map's "IsOpenMobileLogin" entry is unboxed directly; false keeps
                    // the user here with the server message.
                    boolean isOpenMobileLogin = (Boolean) hashMap.get("IsOpenMobileLogin");
                    if (isOpenMobileLogin) {
                        Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        // This screen stays in the back stack on this path, whereas the countdown
                        // path in showPhoneLoginDialog finishes it.
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);

                    } else {
                        ToastUtils.showToastNoRepeat(s);
                    }
                } else {
                    ToastUtils.showToastNoRepeat(s);
                }
            }

            @Override
            public void onRequestStartSendSms() {

            }
        });
        codeSender.SendMobileSmsCode(mobile);
    }

    /**
     * 手机号未注册时弹框
     */
    private void showPhoneRegisterDialog() {
        // 布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
        TextView tipsTv=(TextView) contentView.findViewById(R.id.tv_text);
        // Builds the prompt from the phone resource, the trimmed username and the no-account text.
        tipsTv.setText(getString(R.string.phone)+usernameEt.getText().toString().trim()+
                getString(R.string.dialog_tips_login_becausenoaccount));
        //高亮显示
        SpannableStringBuilder style = new SpannableStringBuilder(tipsTv.getText().toString());
        // Colours characters at offsets 3 to 13 of the composed text, again a fixed range
        // independent of the actual prefix length.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.dialog_hopeloginbyphone_textcolor)), 3, 3+11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTv.setText(style);
        // 弹框
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(this);
        builder.setCancelable(true).setTitle(getString(R.string.dialog_title_tips)).setContentView(contentView)
                .setPositiveButton(getString(R.string.dialog_button_quickregister), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String phoneString = usernameEt.getText().toString().trim();
                        // Same resume-or-request choice as the SMS-login dialog, using this
                        // countdown; both branches pass type 2 to the code-entry screen.
                        Countdown countdown = Countdown.get(3);
                        // 验证码已发送且未过期，跳转到输入验证码界面
                        if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(phoneString)) {
                            Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                            intent.putExtra("mobile", phoneString);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                            // Finished only on the resume path; after a fresh code request this
                            // screen remains.
                            UserNameLoginActivity.this.finish();
                        } else {
                            // 获取验证码，再跳转到输入验证界面
                            getRegisterVerifyCode(phoneString);
                        }
                    }

                }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消后不跳转
            }
        }).show();
    }

    private void getRegisterVerifyCode(final String mobile) {
        // The progress dialog stays up until the register-code callback; success opens code entry
        // with type 2, and failure toasts the message.
        mContext.showProgressDialog(getString(R.string.loading), false);
        SmsCodeSender codeSender = new SmsCodeSender(null);
        codeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onBerforSendSms() {
            }

            @Override
            public void onRequestStartSendSms() {
            }

            @Override
            public void onSendSmsCodeCompleted(boolean success, String msg, int nextSendDuration) {
                dismissProgressDialog();
                if (success) {
                    Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                } else {
                    ToastUtils.showToastNoRepeat(msg);
                }
            }
        });
        codeSender.SendRegisterSmsCode(mobile);
    }
    private void showUserList() {
        // The popup is created on first use, sized to the width of the user row at that moment and
        // focusable so an outside tap closes it.
        if(userListWindow == null)
        {
            int passwordWidth = findViewById(R.id.rl_user).getWidth();
            userListWindow = new PopupWindow(listView, passwordWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            userListWindow.setOutsideTouchable(true);
            userListWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_input_bg));
        }
        // Refreshed before the emptiness check so the adapter reflects the latest dealUserListData
        // result even when nothing is shown.
        userAdapter.notifyDataSetChanged();
        if(CollectionUtils.isEmpty(userList)){
            return;
        }
        // Anchored below the user row, and shown only when at least one saved account remains.
        userListWindow.showAsDropDown(findViewById(R.id.rl_user));
    }

    class UserAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads the userList field on each call, so the adapter follows any reassignment made
            // by dealUserListData.
            return userList == null? 0:userList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position; callers read userList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused through a tag-held holder, with the text and
            // click handler rebound on each call.
            if(convertView==null){

                convertView = LayoutInflater.from(mContext).inflate(R.layout.login_userinfo_item, parent, false);
                holder = new ViewHolder();
                holder.clearIv = (ImageView) convertView.findViewById(R.id.clearIv);
                holder.userTv = (TextView) convertView.findViewById(R.id.userTv);

                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.userTv.setText(userList.get(position).getName());

            // The position is captured at bind time. notifyDataSetChanged after each removal
            // rebinds the rows, so later taps use current positions.
            holder.clearIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserContext userContext = new UserContext(mContext);
                    // Deletes the account from persisted storage first and then from the in-memory
                    // list, so it stays gone the next time dealUserListData rebuilds the list.
                    userContext.removeMember(userList.get(position).getName());
                    userList.remove(position);
                    if(userList.isEmpty() && userListWindow != null){
                        userListWindow.dismiss();
                    }
                    //改变listview高度属性
                    if(userAdapter.getCount()*PxUtils.dip2px(45) > screen ){
                        // With a 45dp row at 3 pixels per dp, or 135 pixels, and screen at 1344,
                        // the cap applies from 10 rows, since 10 × 135 = 1350. At 9 rows the popup
                        // keeps wrapping its content.
                        userListWindow.setHeight(screen);
                    }
                    // Refreshes the rows after removal so the list and the captured positions
                    // match the shortened list.
                    userAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder{
            ImageView clearIv;
            TextView userTv;
        }
    }
}
