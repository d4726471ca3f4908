/*
 * Collects a phone number for sign-up and decides whether to request a registration SMS code or
 * send an already-registered number to SMS login. When Next is tapped, the number is checked and
 * Countdown slot 3 is consulted; if no countdown is running for that number, hasOpenMobileLogin
 * asks the server about it. A result code of 0 leads through showPhoneLoginDialog and doNext to
 * getVerifyCodeForLogin and PhoneLoginStep2Activity. Other results lead to getVerifyCode and
 * PhoneRegisterStep2Activity. Each network path shows the shared progress dialog before the
 * request, and the callback dismisses it.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.PhoneTextWatcher;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.util.HashMap;

public class PhoneRegisterStep1Activity extends BaseActivity{
    public static final String KEY_ISLOGIN = "isLogin";
    /**
     * Clear button for the number field, shown only while the field has focus and holds text.
     */
    private ImageView ivPhoneNumClear;
    private EditText etPhoneNum;
    private Dialog mPhoneRegisterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register_step1);
        initUi();
        EventUtil.onEvent("phone_register_step1");
        //自动弹出键盘
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AndroidInputBoard.showInputMethod(etPhoneNum);
            }
        },100);
    }

    private void initUi() {
        ivPhoneNumClear = (ImageView) findViewById(R.id.iv_phoneNum_clear);
        etPhoneNum = (EditText) findViewById(R.id.et_phoneNum);
        etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field's layout does
                // not shift when focus changes.
                ivPhoneNumClear.setVisibility(hasFocus && etPhoneNum.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // The watcher is given both the field and the clear icon, so it can act on either as the
        // text changes.
        etPhoneNum.addTextChangedListener(new PhoneTextWatcher(etPhoneNum , ivPhoneNumClear));

        // The device line number may be unavailable, and then the field is simply left empty.
        String phone = UserUtils.getLine1Number();
        if (phone == null)
            return;
        // Strips the +86 prefix, so "+86" followed by 11 digits becomes the 11 digits. The length
        // check leaves a bare "+86" as it is, and it then fails the phone check below.
        if(phone.startsWith("+86") && phone.length() > "+86".length()){
            phone = phone.substring("+86".length());
        }
        // Only a number that passes the phone-number check is prefilled; anything else leaves the
        // field blank.
        if(StringUtils.isPhoneNumber(phone)){
            etPhoneNum.setText(phone);
        }
    }

    /**
     * Click handler for back, clear, service terms and next, told apart by view id.
     */
    public void onViewClick(View v){
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
            // Called right after finish so the exit uses the stay/finish animation pair instead of
            // the default.
            overridePendingTransition(R.anim.activity_stay,R.anim.activity_finsh);
        } else if (id == R.id.iv_phoneNum_clear) {
            etPhoneNum.setText("");
        } else if (id == R.id.tv_service_terms) {
            Uri uri = Uri.parse("http://portal.example/serviceitem.html");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(Intent.createChooser(intent,"请选择浏览器"));
            overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
        } else if(id == R.id.btn_next){
            BasicEventUtil.onPoint(EventType.CLICK_GET_PHONE_REGISTER_CODE);
            // All spaces are removed, so grouped input such as "139 1234 5678" becomes
            // "13912345678" before validation.
            String phone = etPhoneNum.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Utility.isVaildPhonenumber(phone)) {
                Toast.makeText(mContext, getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT).show();
                return;
            }
            // Countdown slot 3 covers registration codes. If a countdown is still running for the
            // same number, a code was already sent, so the screen goes straight to step 2 without
            // requesting a new one.
            Countdown registerCountdown = Countdown.get(3);
            if (registerCountdown == null || registerCountdown.isOverTime()
                    || registerCountdown.isChangeOperator(phone)) {// 不在倒计时间内||用户更改了手机号码（有可能更改了网络运营商）
                hasOpenMobileLogin(phone);
            }else{
                Intent intent = new Intent(mContext , PhoneRegisterStep2Activity.class);
                intent.putExtra("mobile",phone);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                finish();
            }
        }
    }

    /**
     * Requests a registration SMS code for an unregistered number. On success it opens step 2 with
     * the number and finishes this screen; on failure it shows the server message.
     */
    private void getVerifyCode(final String mobile) {
        CommonData data=new CommonData();
        data.requestUrl = RequestHelper.getInstance().getSdkBaseUrl()+"Register/SendSmsCode";
        // Records the request point with its URL, which is paired with the outcome point logged in
        // the callback.
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_GETVERIFYCODE_FOR_REGISTER, data);
        mContext.showProgressDialog(getString(R.string.loading), false);

        SmsCodeSender registerSender = new SmsCodeSender(null);
        registerSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onSendSmsCodeCompleted(boolean success, String msg, int yzmret) {
                // Reports the outcome as 200 on success or 1000 on failure, together with the
                // server message and the same URL.
                BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_GETVERIFYCODE_FOR_REGISTER,success ? 200 : 1000, msg, RequestHelper.getInstance().getSdkBaseUrl() + "Register/SendSmsCode");
                dismissProgressDialog();
                if (success) {
                    Intent intent = new Intent(mContext , PhoneRegisterStep2Activity.class);
                    intent.putExtra("mobile",mobile);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    finish();
                }else{
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                    LogUtil.d("cdh "+msg);
                }
            }

            @Override
            public void onBerforSendSms() {

            }

            @Override
            public void onRequestStartSendSms() {

            }
        });

        registerSender.SendRegisterSmsCode(mobile, EventType.SENDREQUEST_FOR_GETVERIFYCODE_FOR_REGISTER);
            }

    /**
     * Asks the server whether the number already has mobile login enabled. It shows the progress
     * dialog first, and the callback dismisses it before choosing a path.
     */
    private void hasOpenMobileLogin(final String mobile) {
        mContext.showProgressDialog(getString(R.string.loading), false);
        UserMobileHelper userMobileHelper = new UserMobileHelper();
        userMobileHelper.isOpenMobileLoginByMobile(mobile, new MCallBack() {
            @Override
            public void onCompleted(int i, String s, HashMap<String, Object> hashMap) {
                LogUtil.e("onCompleted:" + i + " s:" + s + " hashmap:" + hashMap);
                dismissProgressDialog();
                // Code 0 means the number is already registered, so the user is offered login
                // instead of a second account.
                if (i == 0) {//已注册开通快速登录
                    showPhoneLoginDialog(mobile);
                } else {//注册
                    // A non-zero code whose message equals the network-error string is a failed
                    // lookup, so it is shown and nothing is sent. Any other non-zero result is
                    // treated as an unregistered number.
                    if(getString(R.string.network_error_task).equals(s)){
                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                    }else{
                        getVerifyCode(mobile);
                    }
                }
            }
        });
    }

    private void showPhoneLoginDialog(final String mobile) {
        // createDialog only runs if DialogUtil.needShowDialog accepts this bean, so the view is
        // not built when the dialog is suppressed.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.PHONE_ALREDY_REGISTER,5,mContext) {
            @Override
            public Dialog createDialog() {
                View contentView = LayoutInflater.from(PhoneRegisterStep1Activity.this).inflate(R.layout.layout_phoneregister_showlogin, null);
                TextView tvText = (TextView) contentView.findViewById(R.id.tv_text);
                // Groups the number 3-4-4, so "13912345678" is shown as "139 1234 5678". The
                // substrings need at least 7 characters, and the number has already passed
                // isVaildPhonenumber.
                String tipsText = PhoneRegisterStep1Activity.this.getString(R.string.phone)+" "+mobile.substring(0,3)+" "+mobile.substring(3,7)+" "+mobile.substring(7)+" "+PhoneRegisterStep1Activity.this.getString(R.string.dialog_tips_login_becausehaveaccount);
                tvText.setText(tipsText);
                SpannableStringBuilder ssb = new SpannableStringBuilder(tvText.getText().toString());
                // Offsets 4 to 17 cover 13 characters, which is the length of the grouped number
                // (3+1+4+1+4). The highlight lines up with the number only when R.string.phone
                // plus its trailing space is 4 characters long.
                ssb.setSpan(new ForegroundColorSpan(PhoneRegisterStep1Activity.this.getResources().getColor(R.color.dialog_hopeloginbyphone_textcolor)),
                        4, 17,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvText.setText(ssb);

                // The positive button continues to SMS login through doNext. The negative button
                // has no listener and only closes the dialog.
                return new HallAlertDialog.Builder(PhoneRegisterStep1Activity.this.mContext)
                        .setContentView(contentView)
                        .setPositiveButton(PhoneRegisterStep1Activity.this.getString(R.string.dialog_button_quicklogin), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doNext(mobile);
                            }
                        })
                        .setNegativeButton(PhoneRegisterStep1Activity.this.getString(R.string.dialog_cancel), null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Reports the dismissal to DialogUtil under the same type that
                                // needShowDialog was given.
                                DialogUtil.dialogDismissDelay(DialogBean.DialogType.PHONE_ALREDY_REGISTER);
                            }
                        })
                        .create();
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }

    }

    /**
     * Entered from the login dialog. It repeats the empty and format checks on the number it is
     * given, then applies the same countdown rule as registration using slot 7, the login-code
     * countdown.
     */
    private void doNext(String phone) {
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utility.isVaildPhonenumber(phone)) {
            Toast.makeText(mContext, getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT).show();
            return;
        }
        Countdown quicklCountdown = Countdown.get(7);
        if (quicklCountdown == null || quicklCountdown.isOverTime()
                || quicklCountdown.isChangeOperator(phone)) {// 不在倒计时间内||用户更改了手机号码（有可能更改了网络运营商）
            // The progress dialog is dismissed in getVerifyCodeForLogin's callback, not here.
            mContext.showProgressDialog(getString(R.string.loading), false);
            getVerifyCodeForLogin(phone);
        }else{
            // A login code for this number is still counting down, so no new SMS is sent and the
            // login step opens directly.
            Intent intent = new Intent(mContext , PhoneLoginStep2Activity.class);
            intent.putExtra("mobile", phone);
            startActivity(intent);
            mContext.overridePendingTransition(R.anim.activity_open , R.anim.activity_stay);
            finish();
        }
    }

    /**
     * Sends a login SMS code. On success, the IsOpenMobileLogin flag in the response decides
     * whether to open login step 2 or show the message and stay on this screen.
     */
    private void getVerifyCodeForLogin(final String mobile) {
        SmsCodeSender loginSender = new SmsCodeSender(null);
        loginSender.setOnSendSmsLoginCodeListener(new OnSendSmsLoginListener() {
            @Override
            public void onSendSmsCodeCompleted(boolean success, String msg, HashMap<String, Object> hashMap) {
                dismissProgressDialog();
                if (success) {
                    boolean isOpenMobileLogin = (Boolean) hashMap.get("IsOpenMobileLogin");
                    if (isOpenMobileLogin) {//登录界面
                        Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                        // showdialog is set only on this path, where a fresh code was just sent.
                        // The countdown path in doNext opens the same screen without it.
                        intent.putExtra("showdialog", true);
                        intent.putExtra("mobile" , mobile);
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                        finish();
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBerforSendSms() {

            }

            @Override
            public void onRequestStartSendSms() {

            }
        });

        loginSender.SendMobileSmsCode(mobile);
    }

    /**
     * Sends a local broadcast with action com.showLoginUsername carrying the number under the key
     * "mobile".
     */
    private void sendShowLoginUsename(String mobile){
        Intent intent = new Intent();
        intent.setAction("com.showLoginUsername");
        intent.putExtra("mobile", mobile);
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }
}
