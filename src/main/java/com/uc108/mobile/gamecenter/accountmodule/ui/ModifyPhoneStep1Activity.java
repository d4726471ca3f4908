/*
 * Lets a user confirm, by SMS code, that they still control the mobile number bound to the
 * account, before moving on to change it. onCreate loads the bound number, shows it masked and, if
 * a countdown for this flow is still running, keeps the "get code" button disabled and re-attaches
 * to it. onViewClick sends the code or submits it. A successful check opens
 * ModifyPhoneStep2Activity and closes this screen. Countdown callbacks rewrite the button text
 * each tick and re-enable it at the end.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnMobileLoginListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.identity.tools.Countdown;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;

import java.util.HashMap;

public class ModifyPhoneStep1Activity extends PlayAbstractActivity implements OnCountdownListener {

    private TextView getCodeView;
    private EditText verifyCodeEdit;
    private Countdown countdown;
    private String  phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone1);
        //绑定的手机号码
        phoneNumber = UserData.getInstance().getMobile();
        // The bound number must be read before both init calls, because initViews shows it and
        // initCountdown compares it against the saved countdown.
        initViews();
        initCountdown();
    }

    private void initViews() {
        getCodeView = (TextView) findViewById(R.id.tv_getVerifyCode);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifyCode);

        // With no stored mobile the tip keeps its layout text; otherwise only the masked form from
        // getHidePhone is shown.
        if(phoneNumber != null) {
            TextView tip = (TextView) findViewById(R.id.tv_phone_tip);
            tip.setText("当前绑定手机号：" + UserData.getHidePhone(phoneNumber));
        }
    }

    private void initCountdown() {
        // 恢复仍在进行中的验证码倒计时
        countdown = Countdown.get(NetworkUtil.getCountdownKey(15));
        // All three checks must pass to resume: a saved countdown exists, it has not run out, and
        // isChangeOperator returns false for the current number. Otherwise the button starts
        // enabled and no listener is attached.
        if(countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(phoneNumber)){
            disableGetCodeButton();
            countdown.setOnCountDownListener(this);
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                overridePendingTransition(R.anim.activity_stay,R.anim.activity_finsh);
                break;
            case R.id.tv_getVerifyCode:
                sendVerifyCode();
                break;
            case R.id.btn_next:
                verifyBoundMobile();
                break;
            default:
                break;
        }
    }

    private void verifyBoundMobile() {
        String code = verifyCodeEdit.getText().toString().trim();
        // An empty or all-space entry stops here with a toast and no request; the progress dialog
        // is shown only when a request is actually made.
        if (TextUtils.isEmpty(code)) {// 验证码
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
        } else {
            DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.loading), false);
            UserMobileHelper userMobileHelper = new UserMobileHelper(this, null);
            userMobileHelper.setOnMobileLoginListener(mobileLoginListener);
            // The result arrives in mobileLoginListener, which dismisses the progress dialog on
            // both outcomes.
            userMobileHelper.verifyHadBindMobile(code);
        }

    }

    private void sendVerifyCode() {
        DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.loading), false);
        // The activity itself is passed because it implements OnCountdownListener, so onCount and
        // onCountDownFinished below drive the button while the resend timer runs.
        SmsCodeSender smsCodeSender = new SmsCodeSender(this);
        smsCodeSender.setOnSendSmsCodeListener(sendSmsCodeListener);
        // The code goes to the already bound number read in onCreate, not to anything the user
        // typed.
        smsCodeSender.sendSmsCode(true, 15, phoneNumber, AppProtocol.getInstance().getUserId() + "");
    }

    OnMobileLoginListener mobileLoginListener = new OnMobileLoginListener() {

        @Override
        public void OnMobileCompleted(boolean success, String outTime, HashMap<String, Object> inParam) {
            DialogUtil.dismissProgress(mProgressDialog);
            if (success) {
                Intent intent = new Intent(mContext, ModifyPhoneStep2Activity.class);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                finish();
            } else {
                Toast.makeText(mContext, outTime, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /*发送验证码*/
    OnSendSmsCodeListener sendSmsCodeListener = new OnSendSmsCodeListener() {

        @Override
        public void onSendSmsCodeCompleted(boolean success, String flag, int checkCode) {
            DialogUtil.dismissProgress(mProgressDialog);
            if (success) {
                Toast.makeText(mContext, getString(R.string.toast_message_send_success), Toast.LENGTH_SHORT).show();
                disableGetCodeButton();
            } else {
                Toast.makeText(mContext, flag, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStartSendSms() {
            LogUtil.log("onRequestStartSendSms");
        }

        @Override
        public void onBerforSendSms() {
            LogUtil.log("onBerforSendSms");
        }
    };

    /**
     * Greyed and unclickable until onCountDownFinished restores the theme colour and re-enables
     * it.
     */
    private void disableGetCodeButton() {
        getCodeView.setTextColor(this.getResources().getColor(R.color.text_color_grey));
        getCodeView.setEnabled(false);
        getCodeView.setClickable(false);
    }


    @Override
    public void onCount(int i, String s) {
        // The remaining count is prefixed to the resend label, e.g. i = 42 shows "42" followed by
        // text_second_resend.
        getCodeView.setText(i + getString(R.string.text_second_resend));
    }

    @Override
    public void onCountDownFinished() {
        getCodeView.setText(getString(R.string.get_verify_code));
        getCodeView.setTextColor(this.getResources().getColor(R.color.theme_color));
        getCodeView.setEnabled(true);
        getCodeView.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown object can outlive this screen, since initCountdown fetches it again by
        // key. Detaching here stops later ticks from updating views of a destroyed activity.
        if(countdown != null){
            countdown.setOnCountDownListener(null);
        }
    }
}
