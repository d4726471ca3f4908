/*
 * Runs the first step of upgrading an account: it collects a phone number, prefilled from the
 * device line number when that is valid, checks it, and routes the user. If a still-running
 * countdown exists for the same number, it jumps straight to step two. Otherwise checkPhoneBound
 * asks the server about the number: result 0 opens the already-bound dialog offering login, a
 * network error shows a toast, and any other result sends an upgrade SMS that opens step two on
 * success. The already-bound dialog is passed to DialogQueueUtil, and mDialogQueueListener shows
 * or dismisses it for the PHONE_ALREDY_BIND type. Its login button either reuses a running login
 * countdown or sends a login SMS first.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserTask;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnGetUserInfoListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.listener.OnSendSmsLoginListener;
import com.ct108.sdk.identity.logic.GetUserInfoByUserName;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.tools.Countdown;
import com.ct108.sdk.identity.tools.Utility;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.PhoneTextWatcher;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.util.HashMap;

/**
 * 第一步请求升级账号 获取手机号码
 */
public class UpgradeAccountStep1Activity extends PlayAbstractActivity {

    /**
     * The clear icon is visible only while the phone field has focus; it is made invisible, not
     * removed, so the layout does not shift.
     */
    private ImageView clearPhoneView;
    private EditText phoneNumEdit;
    /**
     * Rebuilt on every call to showAlreadyBindDialog, and null before the first; the queue
     * listener acts on whichever instance is current.
     */
    private Dialog alreadyBindDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upgrade_account_step1);
        initViews();
        StatisticsUtil.a("account_upgrade_account_step1");

        // Handles only beans of type PHONE_ALREDY_BIND, in the same way the unbind screen handles
        // its own dialog type.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onShow(DialogBean dialogBean) {
                if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.PHONE_ALREDY_BIND) {
                    if (alreadyBindDialog != null) {
                        alreadyBindDialog.show();
                    }
                }
            }

            @Override
            public void onDismiss(DialogBean dialogBean) {
                if (dialogBean != null && dialogBean.getDialogType() == DialogBean.DialogType.PHONE_ALREDY_BIND) {
                    if (alreadyBindDialog != null) {
                        alreadyBindDialog.dismiss();
                    }
                }
            }
        };


    }

    private void initViews() {
        clearPhoneView = (ImageView) findViewById(R.id.iv_phoneNum_clear);
        phoneNumEdit = (EditText) findViewById(R.id.et_phoneNum);
        phoneNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                  @Override
                                                  public void onFocusChange(View v, boolean hasFocus) {
                                                      clearPhoneView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                                                  }
                                              }
        );
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(phoneNumEdit);
        phoneNumEdit.addTextChangedListener(phoneTextWatcher);

        //获取手机号码
        String aPhone = UserUtils.getLine1Number();
        // getLine1Number may return null, in which case nothing is prefilled. A value starting
        // with "+" and longer than three characters loses its first three characters, so "+86"
        // followed by 11 digits keeps only the 11 digits. The result is used only if
        // Utility.isVaildPhonenumber accepts it.
        if (null != aPhone) {
            if (aPhone.startsWith("+") && aPhone.length() > 3) {
                aPhone = aPhone.substring(3);
            }
            if (Utility.isVaildPhonenumber(aPhone))
                phoneNumEdit.setText(aPhone);
        }
    }

    public void onViewClick(View v) {
        int id = v.getId();
        // Both back controls finish with the same animation; tv_goback differs only in the extra
        // StatisticsUtil.a call.
        if (id == R.id.tv_goback) {
            StatisticsUtil.a("account_upgrade_account_not_now");
            UpgradeAccountStep1Activity.this.finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (id == R.id.ibtn_back) {
            this.finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (id == R.id.iv_phoneNum_clear) {
            phoneNumEdit.setText("");
        } else if (id == R.id.btn_next) {
            // Spaces are removed everywhere, not only at the ends, so " 138 0000 0000 " becomes
            // "13800000000" before the empty and validity checks.
            String mobile = phoneNumEdit.getText().toString().trim().replace(" ","");
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(mContext, getString(R.string.tips_pleaseinputphone), Toast.LENGTH_SHORT).show();
            } else if (!Utility.isVaildPhonenumber(mobile)) {
                Toast.makeText(mContext, getString(R.string.tips_phonenotregulation), Toast.LENGTH_SHORT).show();
            } else {
                // Step two is opened directly, with no server check and no new SMS, only when a
                // countdown exists, has not run out, and was not started for another number;
                // showldialog=false goes with only this path.
                Countdown countdown = Countdown.get(NetworkUtil.a(16));
                if (countdown != null && !countdown.isOverTime() && !countdown.isChangeOperator(mobile)) {
                    Intent intent = new Intent(mContext, UpgradeAccountStep2Activity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("showldialog", false);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    finish();
                } else {
                    checkPhoneBound(mobile);
                }
            }
        }
    }


    /**
     * The progress dialog opened here is closed in the callback for result 0 and for a network
     * error; for other results it stays open until the callback in sendUpgradeSmsCode closes it.
     */
    private void checkPhoneBound(final String phone) {
        DialogUtil.a(mContext, mProgressDialog, getString(R.string.loading), false);
        UserTask.IsOpenMobileLoginByMobile(phone, new MCallBack() {
            @Override
            public void onCompleted(int i, String s, HashMap<String, Object> hashMap) {
                LogUtil.e("onCompleted:" + i + " s:" + s + " hashmap:" + hashMap);
                // Result 0 is taken to mean the number is already enabled for mobile login, which
                // leads to the dialog offering login.
                if (i == 0) {
                    DialogUtil.a(mProgressDialog);
                    showAlreadyBindDialog(phone);
                } else {
                    // A network error is recognised only by the message matching
                    // network_error_task exactly; any other non-zero result, with any message,
                    // goes on to send the upgrade SMS.
                    if (getString(R.string.network_error_task).equals(s)) {
                        DialogUtil.a(mProgressDialog);
                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                    } else {
                        sendUpgradeSmsCode(phone);
                    }
                }
            }
        });

    }

    /**
     * Reads the field again and branches three ways: a found user opens the already-bound dialog,
     * a failure with no user data shows the message, and a failure with data sends the upgrade
     * SMS; no progress dialog is opened here.
     */
    private void checkUserInfo() {
        new GetUserInfoByUserName(phoneNumEdit.getText().toString().trim().replace(" ",""), new OnGetUserInfoListener() {
            @Override
            public void OnGetUserInfoCompleted(boolean result, String msg, HashMap<String, Object> userData) {
                if (result) {
                    //该用户已经绑定手机，显示弹出框，提示用户并提供去登录的选择
                    showAlreadyBindDialog(phoneNumEdit.getText().toString().trim().replace(" ",""));
                } else if (userData == null) {
                    Toast.makeText(UpgradeAccountStep1Activity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    sendUpgradeSmsCode(phoneNumEdit.getText().toString().trim().replace(" ",""));
                }
            }
        });

    }

    /**
     * On success it opens step two with only the mobile extra and finishes this screen; on failure
     * it shows the message and stays, so the user can retry.
     */
    private void sendUpgradeSmsCode(String phone) {
        SmsCodeSender smsCodeSender = new SmsCodeSender(null);
        // A final copy is needed because the anonymous listener captures it, while the parameter
        // is not final.
        final String mobile = phone;

        smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onSendSmsCodeCompleted(boolean result, String message, int remainCount) {
                DialogUtil.a(mProgressDialog);
                if (result) {
                    Intent intent = new Intent(mContext, UpgradeAccountStep2Activity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    finish();
                } else {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onRequestStartSendSms() {
                LogUtil.d("onRequestStartSendSms");
            }

            @Override
            public void onBerforSendSms() {
                LogUtil.d("onBerforSendSms");
            }
        });

        smsCodeSender.sendSmsCode(true, 16, phone, AppProtocol.getInstance().getUserId() + "");
    }

    /**
     * Builds a new dialog on each call; the phone number is captured so the login button can act
     * on the same number that was checked.
     */
    private void showAlreadyBindDialog(final String phone) {
        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogQueueUtil.a(DialogBean.DialogType.PHONE_ALREDY_BIND);


                // A login SMS is sent only when no login countdown exists, it has run out, or it
                // belongs to another number; otherwise login step two opens at once and this
                // screen is not finished.
                Countdown countdown = Countdown.get(7);
                if (countdown == null || countdown.isOverTime() || countdown.isChangeOperator(phone)) {
                    //启动登录流程的第二步“短信认证”
                    DialogUtil.a(mContext,
                            mProgressDialog, getString(R.string.loading), false);
                    sendLoginSmsCode(phone);
                } else {
                    Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                    intent.putExtra("mobile", phone);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                }

            }
        };
        // Cancel only calls DialogQueueUtil.b with this type; dismissing the dialog is left to the
        // dialog itself.
        DialogInterface.OnClickListener negActiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogQueueUtil.b(DialogBean.DialogType.PHONE_ALREDY_BIND);
            }
        };

        alreadyBindDialog = new HallAlertDialog.Builder(UpgradeAccountStep1Activity.this)
                .setDescription(getString(R.string.dialog_tips_login_becausebebindaccountbound))
                .setNegativeButton(getString(R.string.dialog_cancel), negActiveClickListener)
                .setPositiveButton(getString(R.string.login_only), positiveClickListener)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                })
                .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                        DialogQueueUtil.b(DialogBean.DialogType.PHONE_ALREDY_BIND);
                    }
                })

                .create();

        // Consumes the back key and dismisses the dialog by hand after the queue call, as the
        // unbind screen does.
        alreadyBindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //返回键
                    DialogQueueUtil.b(DialogBean.DialogType.PHONE_ALREDY_BIND);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.PHONE_ALREDY_BIND, 5, mContext);

        // Shown right away only when DialogQueueUtil.c returns true; otherwise only the listener's
        // onShow callback can show it.
        if (DialogQueueUtil.c(dialogBean)) {
            alreadyBindDialog.show();
        }
    }

    /**
     * The progress dialog is opened by the caller in showAlreadyBindDialog and is closed in this
     * callback on every outcome.
     */
    private void sendLoginSmsCode(String phone) {
        SmsCodeSender smsCodeSender = new SmsCodeSender(null);
        final String mobile = phone;

        OnSendSmsLoginListener sendSmsCodeListener = new OnSendSmsLoginListener() {
            @Override
            public void onSendSmsCodeCompleted(boolean result, String msg, HashMap<String, Object> bundle) {
                DialogUtil.a(mProgressDialog);
                if (result) {
                    // After a successful send, the IsOpenMobileLogin value from the returned map
                    // decides the route: true opens login step two without finishing this screen,
                    // and false shows the message.
                    if ((Boolean) bundle.get("IsOpenMobileLogin")) {
                        Intent intent = new Intent(mContext, PhoneLoginStep2Activity.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onRequestStartSendSms() {

            }

            @Override
            public void onBerforSendSms() {

            }
        };

        smsCodeSender.setOnSendSmsLoginCodeListener(sendSmsCodeListener);
        // The listener is set before the request is started.
        smsCodeSender.SendMobileSmsCode(mobile);

    }

}
