/*
 * Second step of changing the bound mobile: the user types a new number, requests an SMS code for
 * it and submits number plus code. Before a code is sent, checkPhoneRegistered looks the number
 * up. A number that already resolves to an account is refused; otherwise sendVerifyCode requests
 * the code, and its countdown callbacks lock and later restore the button. submitModifyPhone sends
 * the change through UserMobileHelper. mobileLoginListener either records success and closes the
 * flow, or records the failure and shows the message. Leaving by Back or the back button always
 * goes through a confirmation dialog.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnGetUserInfoListener;
import com.ct108.sdk.identity.listener.OnMobileLoginListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.GetUserInfoByUserName;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.PhoneTextWatcher;

import java.util.HashMap;

public class ModifyPhoneStep2Activity extends PlayAbstractActivity  {

    private TextView getCodeView;
    private EditText verifyCodeEdit;
    private EditText phoneEdit;
    private ImageView clearPhoneIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone2);
        initViews();
    }


    private void initViews() {
        getCodeView = (TextView) findViewById(R.id.tv_getVerifyCode);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifyCode);
        phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_phoneNum_clear);

        // The clear icon shows only while the number field has focus; INVISIBLE keeps its space so
        // the field does not shift.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPhoneIcon.setVisibility(hasFocus? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Number entry is handled by PhoneTextWatcher. Because of this, every place that reads the
        // field strips spaces first.
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(phoneEdit, null);
        phoneEdit.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted so leaving halfway needs confirmation: "放弃" finishes with the
        // closing animation, while the cancel button just dismisses the dialog.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
        TextView tip = (TextView) dialogView.findViewById(R.id.tv_text);
        tip.setText("您正在绑定手机，是否放弃本次操作? ");

        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(mContext);
        builder.setContentView(dialogView)
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        overridePendingTransition(R.anim.activity_stay,R.anim.activity_finsh);
                    }
                }).setNegativeButton(getString(R.string.dialog_cancel), null).create().show();

    }


    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                // Routed through onBackPressed so the on-screen back button gets the same
                // confirmation dialog.
                onBackPressed();
                break;
            case R.id.tv_getVerifyCode:
                // The code button does not send directly; it first checks whether the number is
                // taken, and only that check's callback calls sendVerifyCode.
                checkPhoneRegistered();
                break;
            case R.id.iv_phoneNum_clear:
                phoneEdit.setText("");
                break;
            case R.id.btn_submit:
                submitModifyPhone();
                break;
            default:
                break;
        }
    }


    private void submitModifyPhone() {
        // Spaces are removed anywhere in the text, e.g. "135 1234 5678" becomes "13512345678".
        // Number and code are checked in that order, and each empty case returns with its own
        // toast.
        String phoneNumber = phoneEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {// 手机
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
            return;
        }
        String verifycode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifycode)) {// 验证码
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.userdata_submiting), false);
        UserMobileHelper userMobileHelper = new UserMobileHelper(this, null);
        userMobileHelper.setOnMobileLoginListener(mobileLoginListener);
        // The outcome is delivered to mobileLoginListener below.
        userMobileHelper.modifyMobileLogin(phoneNumber, verifycode);

    }



    OnMobileLoginListener mobileLoginListener = new OnMobileLoginListener() {
        
        @Override
        public void OnMobileCompleted(boolean isSuccess, String flag, HashMap<String, Object> arg2) {
            if (isSuccess) {
                // Success is logged as a statistics event, then finishAllModifyPhoneActs is
                // called; the progress dialog is not dismissed on this path.
                StatisticsUtil.onEvent("modifyphonesuccess");
                Toast.makeText(mContext, "修改绑定手机成功！", Toast.LENGTH_SHORT).show();
                finishAllModifyPhoneActs();
                overridePendingTransition(R.anim.activity_stay,R.anim.activity_finsh);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("errorMsg",flag);
                // The raw server message is recorded under "errorMsg" before it is rewritten for
                // display.
                StatisticsUtil.onEvent("modifyphonefail", params);
                DialogUtil.dismissProgress(mProgressDialog);
                // Only the exact message "该手机号已开通过登录" is replaced, shown as "该手机号已被绑定"; any other
                // message is shown unchanged.
                flag = "该手机号已开通过登录".equals(flag) ? "该手机号已被绑定" : flag;
                Toast.makeText(mContext, flag, Toast.LENGTH_SHORT).show();
            }
            
        }
    };

    /*发送验证码*/
    OnSendSmsCodeListener sendSmsCodeListener = new OnSendSmsCodeListener() {

        @Override
        public void onSendSmsCodeCompleted(boolean success, String flag, int checkCode) {
            // The progress dialog is dismissed first on both outcomes; the button is locked only
            // after a successful send.
            DialogUtil.dismissProgress(mProgressDialog);
            if (success) {
                Toast.makeText(mContext, getString(R.string.toast_message_send_success),
                        Toast.LENGTH_SHORT).show();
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


    private void sendVerifyCode() {
        String phoneNumber = phoneEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {// 手机
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.loading), false);

        // This anonymous countdown listener does the same work as Step 1's onCount and
        // onCountDownFinished. It is not kept in a field, so nothing detaches it when the activity
        // is destroyed.
        SmsCodeSender smsCodeSender = new SmsCodeSender(new OnCountdownListener() {
            @Override
            public void onCount(int secound, String remaincount) {
                getCodeView.setText(secound + getString(R.string.text_second_resend));
            }

            @Override
            public void onCountDownFinished() {
                getCodeView.setText(getString(R.string.get_verify_code));
                getCodeView.setTextColor(ModifyPhoneStep2Activity.this.getResources().getColor(R.color.theme_color));
                getCodeView.setEnabled(true);
                getCodeView.setClickable(true);
            }
        });
        smsCodeSender.setOnSendSmsCodeListener(sendSmsCodeListener);
        // Unlike step 1, the code goes to the number the user typed, with spaces removed.
        smsCodeSender.sendSmsCode(true, 16, phoneNumber, AppProtocol.getInstance().getUserId() + "");
    }

    /**
     * 获取验证码后禁用获取验证码按钮
     */
    private void disableGetCodeButton() {
        getCodeView.setTextColor(this.getResources().getColor(R.color.text_color_grey));
        getCodeView.setEnabled(false);
        getCodeView.setClickable(false);
    }


    /**
     * 检查手机号是否已被其他账号绑定，未绑定时发送验证码
     */
    public void checkPhoneRegistered() {
        DialogUtil.showProgress(mContext, mProgressDialog, getString(R.string.loading), false);
        // The lookup uses the same space-stripped field text as submit and send.
        GetUserInfoByUserName get = new GetUserInfoByUserName(phoneEdit.getText().toString().trim().replace(" ", ""), new OnGetUserInfoListener() {
            @Override
            public void OnGetUserInfoCompleted(boolean b, String s, HashMap<String, Object> hashMap) {
                LogUtil.log("b: " + b+" s :"+s+"number : "+phoneEdit.getText().toString().trim().replace(" ", ""));
                // b being true means the number resolved to an existing account, so no code is
                // sent.
                if (b) {
                    Toast.makeText(ModifyPhoneStep2Activity.this, "该手机号已被其他账号绑定", Toast.LENGTH_LONG).show();
                } else {
                    // A failed lookup that also returns no map shows the returned message. A
                    // failed lookup with a map counts as "not registered" and goes on to send the
                    // code.
                    if (hashMap == null) {
                        Toast.makeText(ModifyPhoneStep2Activity.this, s, Toast.LENGTH_SHORT).show();
                    } else {
                        sendVerifyCode();
                    }
                }
                // The dismiss runs on every branch, after sendVerifyCode has already been called
                // in the not-registered case.
                DialogUtil.dismissProgress(mProgressDialog);


            }
        });

    }
}
