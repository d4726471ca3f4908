/*
 * Builds its form in code as a vertical LinearLayout, which getLinearLayout returns for the caller
 * to place. Sending a code checks the number and hands it to SmsCodeSender, with this tab as its
 * listener; a successful send disables the code button, and the countdown callbacks change its
 * text and enable it again. Registering validates the three fields and calls Register with the SMS
 * code. It then signs in with the returned name and password, closes the host and opens the
 * nickname dialog through DialogHelper.
 */
package com.ct108.sdk.identity.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnHintDialogListener;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.util.HashMap;

/**
 * The "register by phone" tab of the SDK's registration dialog: phone, SMS code and password.
 * A number that already has an account is offered sign-in through the host's hint listener.
 */
public class RegisterByPhoneTabView extends BaseDialog implements OnSendSmsCodeListener, OnCountdownListener {
    /** Answer code of a phone number that already has an account. */
    public static final int CODE_PHONE_REGISTERED = 20102;

    /**
     * The dialog that is closed after a successful sign-in; the loading indicator shown by this
     * tab is its own, not the host's.
     */
    private final BaseDialog host;
    /**
     * Handed unchanged to the registered-number hint, so the host decides what its buttons do.
     */
    private final OnHintDialogListener hintListener;
    private final LinearLayout layout;
    private final EditText phoneEdit;
    private final EditText codeEdit;
    private final EditText passwordEdit;
    private final Button codeButton;
    private final TextView errorText;

    public RegisterByPhoneTabView(Context context, BaseDialog host, OnHintDialogListener hintListener) {
        // No back-dialog name is given, so needBackButton is false for this tab.
        super(context, null);
        this.host = host;
        this.hintListener = hintListener;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // edit adds each field to the layout, so the order of these calls and of the addView calls
        // below is the order on screen: phone, code, password, code button, error text, register
        // button.
        phoneEdit = edit("手机号", InputType.TYPE_CLASS_PHONE);
        codeEdit = edit("验证码", InputType.TYPE_CLASS_NUMBER);
        passwordEdit = edit("密码（6-16位）", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeButton = new Button(context);
        codeButton.setText("获取验证码");
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        layout.addView(codeButton);
        errorText = new TextView(context);
        layout.addView(errorText);
        Button register = new Button(context);
        register.setText("注册");
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        layout.addView(register);
    }

    private EditText edit(String hint, int inputType) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setInputType(inputType);
        layout.addView(edit);
        return edit;
    }

    public View getLinearLayout() {
        return layout;
    }

    public String getRegisteringPhoneNumber() {
        return phoneEdit.getText().toString().trim();
    }

    /**
     * Lets the host fill in a number and send the code in one step; the same validation still
     * applies.
     */
    public void setPhoneNumberAndSendSmsCode(String phone) {
        phoneEdit.setText(phone);
        sendSmsCode();
    }

    private void sendSmsCode() {
        String phone = getRegisteringPhoneNumber();
        // An invalid number never reaches SmsCodeSender; the error shows inline instead.
        if (!StringUtils.isPhoneNumber(phone)) {
            errorText.setText("手机号不符合规范");
            return;
        }
        errorText.setText("");
        // A new sender is made for each send, with this tab passed to its constructor and set as
        // its listener.
        SmsCodeSender sender = new SmsCodeSender(this);
        sender.setOnSendSmsCodeListener(this);
        sender.SendRegisterSmsCode(phone);
    }

    private void register() {
        final String phone = getRegisteringPhoneNumber();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // The checks run in field order and only the first failure is shown; the code only has to
        // be non-empty here.
        if (!StringUtils.isPhoneNumber(phone)) {
            errorText.setText("手机号不符合规范");
        } else if (code.length() == 0) {
            errorText.setText("验证码不符合规范");
        } else if (!StringUtils.isVaildPassword(password)) {
            errorText.setText("密码不符合规范");
        } else {
            showLoading();
            // The phone number serves as the user name.
            Register register = new Register(context, phone, password, null, 0, null);
            register.setRegisterCompleted(new RegisterCompleted() {
                @Override
                public void onRegisterSucceed(String userName, String pwd) {
                    login(userName, pwd);
                }

                @Override
                public void onRegisterFailed(int code, String message) {
                    hideLoading();
                    errorText.setText(message);
                    // A number that already has an account keeps the message and also gets a hint
                    // offering sign-in; any other failure only shows the text.
                    if (code == CODE_PHONE_REGISTERED) {
                        showRegisteredHint();
                    }
                }

                @Override
                public void onDestroy() {
                }
            });
            // Registers through regMobileSmsCode with the typed code, unlike the name registration
            // in RegisterPersenter, which calls register().
            register.regMobileSmsCode(code);
        }
    }

    private void login(String userName, String password) {
        UserLoginHelper helper = new UserLoginHelper(context);
        helper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int code, String message, HashMap<String, Object> data) {
                // The loading shown when registering started ends here for both outcomes of the
                // sign-in.
                hideLoading();
                if (code == 0) {
                    // Only the host is closed before the nickname dialog opens.
                    host.close();
                    DialogHelper.showUserDialog(DialogHelper.DIALOG_USER_SET_NICKNAME);
                } else {
                    errorText.setText(message);
                }
            }
        });
        helper.login(userName, password);
    }

    @Override
    public void onBerforSendSms() {
    }

    @Override
    public void onRequestStartSendSms() {
        // Hidden again in onSendSmsCodeCompleted for either outcome.
        showLoading();
    }

    @Override
    public void onSendSmsCodeCompleted(boolean success, String message, int time) {
        hideLoading();
        if (success) {
            // The button stays disabled until onCountDownFinished enables it again.
            codeButton.setEnabled(false);
        } else if (message != null && message.length() > 0) {
            errorText.setText(message);
        }
    }

    /** Offers sign-in for a number that already has an account. */
    private void showRegisteredHint() {
        HintDialog hint = new HintDialog(context, hintListener);
        hint.setContent("该手机号已注册，是否直接登录？");
        hint.setLeftButtonString("取消");
        hint.setRightButtonString("去登录");
        hint.show();
    }

    @Override
    public void onCount(int seconds, String remainText) {
        // While the button is disabled, its label shows the remaining-seconds text.
        codeButton.setText(remainText);
    }

    @Override
    public void onCountDownFinished() {
        codeButton.setText("获取验证码");
        codeButton.setEnabled(true);
    }
}
