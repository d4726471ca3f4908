/*
 * Runs the first step of phone registration. The user enters a phone number, which is prefilled
 * from the device's line number when it is valid, and taps next. If a countdown for that number is
 * still running, the activity jumps straight to PhoneRegisterStep2Activity. Otherwise it asks the
 * server whether the number already has mobile login. If it does, a queued dialog offers quick
 * login, which sends a login SMS and opens PhoneLoginStep2Activity; if not, it sends a
 * registration SMS and opens step 2. A progress dialog is shown before each network call and
 * dismissed in its callback, and the alreadyRegisteredDialog field is shared between
 * showAlreadyRegisteredDialog and the queue listener.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.identity.UserTask;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.PhoneTextWatcher;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.util.HashMap;

/** 注册的第一步 **/
public class PhoneRegisterStep1Activity extends PlayAbstractActivity {

    public static final String isLoginKey = "isLogin";
    private EditText phoneEdit;
    private ImageView clearIcon;
    /**
     * Rebuilt on every call to showAlreadyRegisteredDialog; the queue listener always acts on the
     * most recent instance and does nothing while it is still null.
     */
    private Dialog alreadyRegisteredDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register_step1);
        initViews();
        StatisticsUtil.onEvent("phone_register_step1");

        // The dialog queue may hold the already-registered dialog back and show or dismiss it
        // later, so this listener reacts only to PHONE_ALREDY_REGISTER events and forwards them to
        // the current dialog.
        this.mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onDialogShow(DialogBean dialogBean) {
                if (null != dialogBean && dialogBean.getDialogType() == DialogBean.DialogType.PHONE_ALREDY_REGISTER
                        && null != alreadyRegisteredDialog) {
                    alreadyRegisteredDialog.show();
                }
            }

            @Override
            public void onDialogDismiss(DialogBean dialogBean) {
                if (null != dialogBean && dialogBean.getDialogType() == DialogBean.DialogType.PHONE_ALREDY_REGISTER
                        && null != alreadyRegisteredDialog) {
                    alreadyRegisteredDialog.dismiss();
                }

            }
        };
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        clearIcon = (ImageView) findViewById(R.id.iv_phoneNum_clear);
        phoneEdit = (EditText) findViewById(R.id.et_phoneNum);

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // INVISIBLE rather than GONE keeps the icon's layout space, so the field does not
                // shift when focus changes.
                clearIcon.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // 设置输入账号的TextWatcher以用于更新界面文字的改变
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(phoneEdit));

        // The device's line number may be null, in which case the field is left empty.
        String number = UserUtils.getLine1Number();
        if (number != null) {
            // Drops the first three characters of an international form, so "+8613800138000"
            // becomes "13800138000"; the length check stops substring from running on a bare "+"
            // prefix.
            if (number.startsWith("+") && number.length() > 3) {
                number = number.substring(3);
            }
            // A number that still fails validation after stripping is not shown at all, so the
            // user never starts from a bad prefill.
            if (Utility.isVaildPhonenumber(number)) {
                phoneEdit.setText(number);
            }
        }
    }

    /**
     * 点击事件
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            // 返回上层
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (id == R.id.iv_phoneNum_clear) {
            // 清除手机号
            phoneEdit.setText("");
        } else if (id == R.id.tv_service_terms) {
            // 点击服务条款
            Uri uri = Uri.parse("http://user.gamecenter.example/serviceitem.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (id == R.id.btn_next) {
            // 开始发送短信
            final String phone = phoneEdit.getText().toString().trim().replace(" ", "");
            // Spaces are removed before the checks, so an entry shown as "138 0013 8000" is tested
            // and sent as "13800138000".
            if (TextUtils.isEmpty(phone)) {

                Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
            } else if (!Utility.isVaildPhonenumber(phone)) {
                // 当手机号非空且不符合手机号规则
                Toast.makeText(mContext, getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT).show();
            } else {
                // If the countdown under key 3 exists, has not expired and belongs to this same
                // number, a code was sent recently, so the server check is skipped and step 2
                // opens directly; this activity finishes so back does not return here.
                Countdown countdown = Countdown.get(3);
                if (null == countdown || countdown.isOverTime() || countdown.isChangeOperator(phone)) {
                    checkPhoneRegistered(phone);
                } else {
                    Intent intent = new Intent(mContext, PhoneRegisterStep2Activity.class);
                    intent.putExtra("mobile", phone);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    finish();
                }
            }
        } else if (id == R.id.tv_username_register) {
            // 账号注册
            startActivity(new Intent(mContext, NewUserNameRegisterActivity.class));
            overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            StatisticsUtil.onEvent("register");
        }
    }

    /** 发短信 **/
    private void sendRegisterSms(final String phone) {
        // Shown with the same mProgressDialog that checkPhoneRegistered already dismissed, so only
        // one progress dialog is up at a time.
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
        // The sender reports back only through the listener set below; the two pre-send callbacks
        // are left empty.
        SmsCodeSender sender = new SmsCodeSender(null);
        sender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {

            @Override
            public void onBerforSendSms() {}

            @Override
            public void onRequestStartSendSms() {}

            @Override
            public void onSendSmsCodeCompleted(boolean success, String s, int errorCode) {
                // Dismissed first so the progress dialog closes on both success and failure.
                DialogUtil.dismissProgressDialog(mProgressDialog);
                if (success) {
                    Intent intent = new Intent(mContext, PhoneRegisterStep2Activity.class);
                    intent.putExtra("mobile", phone);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    finish();
                } else {
                    // On failure the user stays on this screen with the sender's message and can
                    // tap next again.
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                    LogUtil.debug("dev " + s);
                }
            }
        });
        sender.SendRegisterSmsCode(phone);
    }

    /** 检查该手机号是否已经注册过 **/
    private void checkPhoneRegistered(final String phone) {
        // Dismissed inside the callback below, whichever branch runs.
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
        // This asks whether mobile login is open for the number, and the reply decides between
        // quick login and registration.
        UserTask.IsOpenMobileLoginByMobile(phone, new MCallBack() {

            @Override
            public void onCompleted(int errorCode, String errorInfo,
                                    HashMap<String, Object> obj) {

                LogUtil.error("onCompleted:" + errorCode + " s:" + errorInfo
                        + " hashmap:" + obj);
                DialogUtil.dismissProgressDialog(mProgressDialog);
                // An errorCode of 0 means the number is already taken, so the user is offered
                // quick login instead of a new registration.
                if (errorCode == 0) {
                    showAlreadyRegisteredDialog(phone);
                } else {
                    // Only an errorInfo that matches the network-error string stops the flow; any
                    // other non-zero code is taken to mean the number is free, and the
                    // registration SMS is sent.
                    if (getString(R.string.network_error_task).equals(errorInfo)) {
                        Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendRegisterSms(phone);
                }

            }

        });

    }

    private void showAlreadyRegisteredDialog(final String phone) {
        // A new content view and dialog are built on every call, replacing any earlier
        // alreadyRegisteredDialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_phoneregister_showlogin, null);
        TextView alredyRegisterText = (TextView) contentView.findViewById(R.id.tv_text);
        String pleaseInputQuickLoginPassword = getString(R.string.dialog_tips_login_becausehaveaccount);
        // The number is split 3/4/rest, so "13800138000" shows as "138 0013 8000". substring
        // throws if phone is shorter than seven characters; it is only reached with a number that
        // passed isVaildPhonenumber.
        alredyRegisterText.setText(getString(R.string.phone)
                + " "
                + phone.substring(0, 3)
                + " "
                + phone.substring(3, 7)
                + " "
                + phone.substring(7)
                + " "
                + pleaseInputQuickLoginPassword);
        SpannableStringBuilder style = new SpannableStringBuilder(alredyRegisterText.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.dialog_hopeloginbyphone_textcolor));
        // Colours 13 characters starting at index 4, which is the length of an 11-digit number
        // split by two spaces (3+1+4+1+4). The fixed start requires the phone label plus its
        // trailing space to take exactly four characters.
        style.setSpan(colorSpan, 4, 4 + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alredyRegisterText.setText(style);

        // Every way of closing this dialog (positive, negative, touch outside, back) reports to
        // DialogQueueUtil, so the queue learns that this dialog type is finished.
        alreadyRegisteredDialog = new HallAlertDialog.Builder(mContext).setContentView(contentView)
                .setPositiveButton(getString(R.string.dialog_button_quicklogin), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The queue is confirmed before the login request starts, so it no longer
                        // counts this dialog as pending.
                        DialogQueueUtil.confirmDialog(DialogBean.DialogType.PHONE_ALREDY_REGISTER);
                        proceedPhoneLogin(phone);
                    }
                }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling only releases the queue entry; the user stays on step 1 with
                        // the number still entered.
                        DialogQueueUtil.cancelDialog(DialogBean.DialogType.PHONE_ALREDY_REGISTER);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                        // The same cancel runs when the user touches outside the dialog.
                        DialogQueueUtil.cancelDialog(DialogBean.DialogType.PHONE_ALREDY_REGISTER);
                    }
                }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                        DialogQueueUtil.cancelDialog(DialogBean.DialogType.PHONE_ALREDY_REGISTER);
                    }
                }).create();

        // The back key is consumed here so that it closes only the dialog and not the activity,
        // and the queue is cancelled first.
        alreadyRegisteredDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogQueueUtil.cancelDialog(DialogBean.DialogType.PHONE_ALREDY_REGISTER);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        /**
         * 判断弹出框是否可以加入队列，若可以则弹出
         */
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.PHONE_ALREDY_REGISTER, 5, mContext);
        // When the queue refuses the dialog now, it is not shown here; it can still appear later
        // through onDialogShow in the listener set in onCreate.
        if (DialogQueueUtil.offerDialog(dialogBean)) {
            alreadyRegisteredDialog.show();
        }
    }


    /** 手机快捷登陆 **/
    private void proceedPhoneLogin(final String phone) {
        // The number is checked again because this method only receives the phone string passed in
        // and does not read the input field.
        if (TextUtils.isEmpty(phone)) {
            // 手机账户为空
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
        } else if (!Utility.isVaildPhonenumber(phone)) {
            // 当手机号非空且不符合手机号规则
            Toast.makeText(mContext, getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT).show();
        } else {
            // Uses the countdown under key 7, separate from the one that step 1 checks, with the
            // same expired-or-different-number rule for sending a new SMS.
            Countdown countdown = Countdown.get(7);
            if (null == countdown || countdown.isOverTime() || countdown.isChangeOperator(phone)) {
                // The progress dialog is opened here and closed in sendMobileLoginSms's callback,
                // so any other caller of sendMobileLoginSms must open it first.
                DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
                sendMobileLoginSms(phone);
            } else {
                Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                intent.putExtra("mobile", phone);
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                finish();
            }
        }

    }

    /**
     * 发送手机快捷登陆短信
     */
    private void sendMobileLoginSms(final String phone) {
        // Uses the login-code listener and SendMobileSmsCode, unlike sendRegisterSms, and its
        // result carries a map instead of an error code.
        SmsCodeSender sender = new SmsCodeSender(null);
        sender.setOnSendSmsLoginCodeListener(new OnSendSmsLoginListener() {

            @Override
            public void onBerforSendSms() {}

            @Override
            public void onRequestStartSendSms() {}

            @Override
            public void onSendSmsCodeCompleted(boolean success, String s, HashMap<String, Object> hashMap) {
                DialogUtil.dismissProgressDialog(mProgressDialog);
                if (success) {
                    // A successful send still leads to step 2 only when the reply says mobile
                    // login is open; otherwise the server's message is shown as a toast.
                    boolean isOpen = (Boolean) hashMap.get("IsOpenMobileLogin");
                    if (isOpen) {
                        Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                        // The extra "showdialog" is passed to PhoneLoginStep2Activity only on this
                        // path, not on the path that skips the countdown.
                        intent.putExtra("showdialog", true);
                        intent.putExtra("mobile", phone);
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                        finish();
                    } else {
                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                }
            }
        });
        sender.SendMobileSmsCode(phone);
    }

    /**
     * Sends the given name under the extra "mobile" on the "com.showLoginUsername" action to any
     * registered receiver.
     */
    private void broadcastShowLoginUsername(String username) {
        Intent intent = new Intent();
        intent.setAction("com.showLoginUsername");
        intent.putExtra("mobile", username);
        sendBroadcast(intent);
    }
}
