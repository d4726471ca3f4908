/*
 * Runs the first step of upgrading an account by binding a phone: it collects and validates a
 * number, then decides how to reach step 2. If a type-16 SMS countdown is still running for the
 * same number, step 2 opens at once without sending a new code. Otherwise the server is asked
 * about the number. If phone login is already on, a dialog offers phone login instead. If the
 * number can enable phone login, an SMS code is sent and step 2 opens. Extras read in onCreate are
 * forwarded to step 2, and several steps fire analytics points.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnGetUserInfoListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.GetUserInfoByUserName;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.PhoneTextWatcher;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.util.HashMap;

/**
 * 功能描述：升级账号第1步输入手机号界面
 */

public class UpgradeAccountStep1Activity extends BaseActivity {
    private EditText etPhoneNum;
    /**
     * Read from the isfromregister extra. When true, the skip button replaces the back button; the
     * value is also forwarded to step 2.
     */
    private boolean isFromRegister;
    private ImageView backIgv;
    private TextView skipTv;
    /**
     * Read from the UpdateAccountType extra with a default of 0. It is only forwarded to step 2.
     */
    private int updateAccountType;
    /**
     * May be null. It is added to the step 2 intent only when present.
     */
    private String securePwd;
    /**
     * A latch that makes the start-input analytics point fire at most once per activity instance,
     * on the first text change.
     */
    private boolean isInputPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_account_step1);
        // Must be read before initUi, which chooses between the skip and back buttons from it.
        isFromRegister = getIntent().getBooleanExtra("isfromregister", false);
        initUi();
        EventUtil.onEvent("account_upgrade_account_step1");
        updateAccountType = getIntent().getIntExtra("UpdateAccountType", 0);
        securePwd = getIntent().getStringExtra("SecurePwd");
        initAwardTips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every resume, not only on the first display.
        BasicEventUtil.onPoint(EventType.REGISTER_PAGE_BIND_PHONE_SHOW);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initAwardTips() {
        // Falls back to a built-in HTML tip when the configured tip is null or empty. Otherwise
        // the configured string is rendered as HTML.
        if (TextUtils.isEmpty(AccountConfigUtils.getInstance().getBindPhoneTips())) {
            ((TextView)findViewById(R.id.tv_award_tips)).setText(Html.fromHtml("<p>首次完成手机号绑定，可获得<font color='#F54823'>1000两银子</font></p>"));
        } else {
            ((TextView)findViewById(R.id.tv_award_tips)).setText(Html.fromHtml(AccountConfigUtils.getInstance().getBindPhoneTips()));
        }
    }

    private void initUi(){
        backIgv = (ImageView) findViewById(R.id.ibtn_back);
        skipTv = (TextView) findViewById(R.id.tv_skip);

        if (isFromRegister) {
            skipTv.setVisibility(View.VISIBLE);
            backIgv.setVisibility(View.GONE);
        } else {
            skipTv.setVisibility(View.GONE);
            backIgv.setVisibility(View.VISIBLE);
        }

        // Skip goes straight to the hall home screen and finishes this step without binding.
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicEventUtil.onPoint(EventType.REGISTER_PAGE_BIND_PHONE_JUMP_OVER);
                UIHelper.showHallHomeActivity(mContext);
                finish();
            }
        });

        etPhoneNum = (EditText) findViewById(R.id.et_phoneNum);
        // super runs first so the PhoneTextWatcher handling applies, then the one-time analytics
        // latch is checked.
        etPhoneNum.addTextChangedListener(new PhoneTextWatcher(etPhoneNum, null) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!isInputPhone) {
                    isInputPhone = true;
                    BasicEventUtil.onPoint(EventType.REGISTER_PAGE_BIND_PHONE_START_INPUT_PHONE);
                }
            }
        });
        etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Prefills the device's line number when one is available. A null value ends initUi here,
        // since the prefill is its last step.
        String phoneNum = UserUtils.getLine1Number();
        if (phoneNum == null) {
            return;
        } else if (phoneNum.startsWith("+") && phoneNum.length() > 3) {
            phoneNum = phoneNum.substring(3);
        }

        // A number is prefilled only if it passes the same validity check the next button applies.
        if (Utility.isVaildPhonenumber(phoneNum)) {
            etPhoneNum.setText(phoneNum);
        }
    }

    /**
     * Dispatches by view id. The two exit paths differ only in that tv_goback also logs an event.
     */
    public void onViewClick(View view){
        int id = view.getId();
        if (id == R.id.tv_goback) {
            EventUtil.onEvent("account_upgrade_account_not_now");
            finish();
            overridePendingTransition(R.anim.activity_stay ,R.anim.activity_finsh);
        } else if (id == R.id.ibtn_back) {
            finish();
            overridePendingTransition(R.anim.activity_stay ,R.anim.activity_finsh);
        } else if (id == R.id.iv_phoneNum_clear) {
            etPhoneNum.setText("");
        } else if (id == R.id.btn_next) {
            // Removes every space, not only leading and trailing ones, before the empty and
            // validity checks.
            String mobile = etPhoneNum.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
            } else if(!Utility.isVaildPhonenumber(mobile)) {
                Toast.makeText(mContext, getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT).show();
            } else {
                // 16: SMS task type for upgrading the account
                Countdown countdown = Countdown.get(CommonUtilsInHall.paserSmsType(16));
                // A live countdown for this same number means a code was already sent. Step 2 then
                // opens with showldialog set to false and no new SMS. Any other case goes through
                // the server check.
                if (countdown !=null && !countdown.isOverTime()&& !countdown.isChangeOperator(mobile)) {
                    Intent intent = new Intent(mContext,UpgradeAccountStep2Activity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("showldialog", false);
                    intent.putExtra("isfromregister", isFromRegister);
                    intent.putExtra("UpdateAccountType", updateAccountType);
                    if (securePwd != null) {
                        intent.putExtra("SecurePwd", securePwd);
                    }
                    BasicEventUtil.onPoint(EventType.REGISTER_PAGE_BIND_PHONE_GET_MSG_CODE_CLICK);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                    // Finishing after the start means that pressing back in step 2 does not return
                    // here.
                    finish();
                }else{
                    hasOpenMobileLogin(mobile);
                }
            }
        }
    }

    /**
     * 查询当前手机是否开启手机登录
     */
    private void hasOpenMobileLogin(final String mobile) {
        // This progress dialog spans both nested requests. It is dismissed on every branch, except
        // that the getVerifyCode path leaves the dismissal to its own completion callback.
        mContext.showProgressDialog(getString(R.string.loading), false);
        UserMobileHelper userMobileHelper = new UserMobileHelper();
        userMobileHelper.isOpenMobileLoginByMobile(mobile,new MCallBack(){
            @Override
            public void onCompleted(int code, String msg, HashMap<String, Object> values) {
                LogUtil.e("onCompleted:" + code + " s:" + msg + " hashmap:" + values);
                // Code 0 means phone login is already on for this number, so the user is pointed
                // toward logging in rather than binding.
                if (code == 0) {
                    dismissProgressDialog();
                    onPhoneHasBeenBind(mobile);
                } else if (getString(R.string.network_error_task).equals(msg)) {
                    dismissProgressDialog();
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code leads to a second query asking whether this number can enable
                    // phone login.
                    UserMobileHelper helper = new UserMobileHelper(mContext,null);
                    helper.isCanPhoneOpenMobileLogin(mobile, new MCallBack(){
                        @Override
                        public void onCompleted(int code, String msg, HashMap<String, Object> values) {
                            if(code == 0){
                                //用户可以开启手机登录
                                int statusCode = ((Integer)values.get("StatusCode")).intValue();
                                if (statusCode == 0) {
                                    getVerifyCode(mobile);
                                } else {
                                    dismissProgressDialog();
                                    ToastUtils.showToast(msg,Toast.LENGTH_LONG);
                                }
                            }else{
                                //其他错误提示
                                dismissProgressDialog();
                                ToastUtils.showToast(msg,Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 选择绑定手机号后，需要判断是否绑定过手机号
     */
    private void isBindPhone(){
        // Reads the number from the field again, without spaces, at each use. Code 0 means an
        // account already exists for it, a negative code is shown as a network error, and a
        // positive code proceeds to sending the code.
        new GetUserInfoByUserName(etPhoneNum.getText().toString().trim().replace(" ", ""),
                new OnGetUserInfoListener() {
                    @Override
                    public void OnGetUserInfoCompleted(int code, String msg, HashMap<String, Object> values) {
                        if (code == 0) {
                            onPhoneHasBeenBind(etPhoneNum.getText().toString().trim().replace(" ", ""));
                        } else if (code < 0) {
                            Toast.makeText(UpgradeAccountStep1Activity.this, getString(R.string.network_error_task), Toast.LENGTH_SHORT).show();
                        } else {
                            getVerifyCode(etPhoneNum.getText().toString().trim().replace(" ", ""));
                        }
                    }
                });
    }

    private void getVerifyCode(final String mobile){
        SmsCodeSender smsCodeSender = new SmsCodeSender(null);
        smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onRequestStartSendSms() {
                LogUtil.d("onRequestStartSendSms");
            }

            @Override
            public void onBerforSendSms() {
                LogUtil.d("onBerforSendSms");
            }

            @Override
            public void onSendSmsCodeCompleted(boolean isSuccess, String msg, int lastInterval) {
                // Dismisses the progress dialog that hasOpenMobileLogin opened.
                dismissProgressDialog();

                if(isSuccess){
                    // Unlike the countdown shortcut in onViewClick, this intent carries no
                    // showldialog extra and fires no analytics point.
                    Intent intent = new Intent(mContext,UpgradeAccountStep2Activity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("isfromregister", isFromRegister);
                    intent.putExtra("UpdateAccountType", updateAccountType);
                    if (securePwd != null) {
                        intent.putExtra("SecurePwd", securePwd);
                    }
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                    finish();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Uses the same task type 16 that onViewClick maps to its countdown slot, so the next
        // visit can take the shortcut while the countdown runs.
        smsCodeSender.sendSmsCode(true, 16,
                mobile, ProfileManager.getInstance().getUserProfile().getUserId() + "");
    }

    private void onPhoneHasBeenBind(final String mobile){
        // Offers phone login for a number that is already bound. The dialog is queued through
        // DialogUtil, and its dismissal is reported under PHONE_ALREDY_BIND.
        DialogBean bean = new DialogBean(DialogBean.DialogType.PHONE_ALREDY_BIND, 5, mContext) {
            @Override
            public Dialog createDialog() {
                return new HallAlertDialog.Builder(mContext)
                        .setDescription(getString(R.string.dialog_tips_login_becausebebindaccountbound))
                        .setNegativeButton(getString(R.string.dialog_cancel), null)
                        .setPositiveButton(getString(R.string.login_only), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 7: countdown slot of the phone login SMS code
                                Countdown countdown = Countdown.get(7);
                                // A live phone-login countdown for this number skips sending a new
                                // code. In both branches this screen stays open beneath
                                // PhoneLoginStep2Activity.
                                if (countdown !=null && !countdown.isOverTime() && !countdown.isChangeOperator(mobile)) {
                                    Intent intent = new Intent(mContext,PhoneLoginStep2Activity.class);
                                    intent.putExtra("mobile", mobile);
                                    startActivity(intent);
                                    mContext.overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                                } else {
                                    // This progress dialog is dismissed in the completion callback
                                    // of getPhoneLoginVerifyCode.
                                    mContext.showProgressDialog(getString(R.string.loading),false);
                                    getPhoneLoginVerifyCode(mobile);
                                }
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogUtil.dialogDismissDelay(DialogBean.DialogType.PHONE_ALREDY_BIND);
                            }
                        }).create();
            }
        };

        if (DialogUtil.needShowDialog(bean)) {
            bean.showDialog();
        }
    }
    private void getPhoneLoginVerifyCode(final String mobile){
        SmsCodeSender smsCodeSender = new SmsCodeSender(null);
        smsCodeSender.setOnSendSmsLoginCodeListener(new OnSendSmsLoginListener() {
            @Override
            public void onRequestStartSendSms() {}

            @Override
            public void onBerforSendSms() {}

            @Override
            public void onSendSmsCodeCompleted(boolean isSuccess, String msg, HashMap<String, Object> values) {
                dismissProgressDialog();
                if (isSuccess) {
                    // Expects IsOpenMobileLogin as a Boolean on success. When it is false, msg is
                    // shown and no screen opens.
                    boolean isOpenMobileLogin = ((Boolean) values.get("IsOpenMobileLogin"));
                    if (isOpenMobileLogin) {
                        Intent intent = new Intent(mContext,PhoneLoginStep2Activity.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sends the code through the login-code path, which reports to the OnSendSmsLoginListener
        // set above rather than to the plain send listener.
        smsCodeSender.SendMobileSmsCode(mobile);
    }
}
