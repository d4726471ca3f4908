package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.identity.logic.AccountManagerHelper;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountDialogUtils;

/**
 * 账户安全设置界面
 */
public class NewAccountSafeActivity extends BaseActivity implements View.OnClickListener, AccountManagerHelper.AccountManagerListener {

    /**
     * Row views set once in initView; a selected icon marks the item as bound or verified, and a
     * hidden arrow marks a row that no longer leads anywhere.
     */
    private RelativeLayout userNameRl;
    private TextView userNameTv;
    private TextView mobileTv;
    private ImageView mobileIv;
    private ImageView mobileArrowIv;
    private TextView wxTv;
    private ImageView wxIv;
    private ImageView wxArrowIv;
    private TextView qqTv;
    private ImageView qqIv;
    private ImageView qqArrowIv;
    private TextView passwordTv;
    private ImageView passwordIv;
    private RelativeLayout realNameRl;
    private TextView realNameTv;
    private ImageView realNameIv;
    private ImageView realNameArrowIv;

    //红点
    private View phonePointView, wxPointView, qqPointView, realNamePointView;

    /**
     * Created in onCreate with this activity as listener; every tab load and click is routed
     * through it.
     */
    private AccountManagerHelper accountManagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe_all);
        // Must exist before initData, and initView must run before initData because the helper's
        // callbacks write to the view fields.
        accountManagerHelper = new AccountManagerHelper(this, this);
        initView();
        initData();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only these three tabs reload on return; username and real name load in initData, and
        // real name also reloads when the verification dialog closes.
        accountManagerHelper.initPhoneTab();
        accountManagerHelper.initPasswordTab();
        accountManagerHelper.initWeixinAndQQTab();
    }

    /**
     * Handles only the back button id; any other view passed in is ignored.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.ibtn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        // Every branch first checks isFastDouleClick, and a rejected tap returns before any badge
        // is cleared or the helper is called.
        if (R.id.bind_mobile == v.getId()) {            //绑定手机号

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            // The phone badge view itself is not hidden here; it is restyled the next time
            // showMobileUnbound or showMobileBoundUi runs, such as after onResume's initPhoneTab.
            RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_PHONE);
            accountManagerHelper.onBtnPhoneClick();

        } else if (R.id.bind_wechat == v.getId()) {     //绑定微信

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_WEIXIN);
            accountManagerHelper.onBtnWeixinClick();
            // Reads back the flag just cleared, so the badge hides at once even if the helper does
            // not leave this page.
            if (null != wxPointView)
                wxPointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_WEIXIN)? View.VISIBLE : View.GONE);

        } else if (R.id.bind_QQ == v.getId()) {     //绑定 QQ

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_QQ);
            accountManagerHelper.onBtnQqClick();
            if (null != qqPointView)
                qqPointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_QQ)? View.VISIBLE : View.GONE);

        }  else if (R.id.modify_password == v.getId()) {    //修改密码

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            // Password has no badge, so nothing is cleared before handing off.
            accountManagerHelper.onModifyPwdClick();

        } else if (R.id.real_name_register_rl == v.getId()) {   //实名验证

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            // Reached only while unverified, because showRealNameRegister makes this row
            // unclickable.
            RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_AUTHENTICATION);
            accountManagerHelper.onRealNameClick();

        } else if(R.id.removeAccountLayout == v.getId()){   //注销

            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            // Opens a web page through the hall API with the title "注销账号"; the helper is not
            // involved in removal.
            ApiManager.getHallApi().openEventWebView(mContext,"http://account.example/mobile/selflogoff/#/notice", "注销账号");

        }
    }

    @Override
    public void showProgressDialog() {
        // Uses the loading string as the message for the base activity's progress dialog.
        showProgressDialog(getString(R.string.loading), false);
    }

    @Override
    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showUserName(String username) {
        userNameRl.setVisibility(View.VISIBLE);
        userNameTv.setText(username);
    }

    @Override
    public void hideUserName() {
        userNameRl.setVisibility(View.GONE);
    }

    @Override
    public void showMobileBound(String mobile) {
        // Bound and unopened mobiles share one style; the unopened case shows the account name in
        // place of a number.
        showMobileBoundUi(mobile);
    }

    @Override
    public void showMobileBoundUnopen(String accountName) {
        showMobileBoundUi(accountName);
    }

    @Override
    public void showMobileUnbound() {
        // Clears the selected state on both icon and arrow, then shows the green "click to bind"
        // prompt.
        mobileIv.setSelected(false);
        mobileArrowIv.setSelected(false);
        mobileTv.setText(getString(R.string.click_to_bind));
        mobileTv.setTextColor(getResources().getColor(R.color.account_safe_text_green_00aa61));
        // The badge shows only if its stored flag is still set; the null check covers a layout
        // without the badge view.
        if (null != phonePointView)
            phonePointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_PHONE)? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWxBound(String nickname) {
        // A bound WeChat row hides its arrow and permanently clears its badge, so unbinding later
        // does not bring the badge back.
        wxIv.setSelected(true);
        wxArrowIv.setVisibility(View.GONE);
        wxTv.setText(nickname);
        wxTv.setTextColor(getResources().getColor(R.color.account_safe_text_gray));
        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_WEIXIN);
        wxPointView.setVisibility(View.GONE);
    }

    @Override
    public void hideWxBound() {
        // Restores the unbound look and shows the badge only if it was never cleared.
        wxIv.setSelected(false);
        wxArrowIv.setVisibility(View.VISIBLE);
        wxTv.setText(getString(R.string.click_to_bind));
        wxTv.setTextColor(getResources().getColor(R.color.account_safe_text_green_00aa61));
        if (null != wxPointView)
            wxPointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_WEIXIN)? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQqBound(String nickname) {
        // Same pattern as WeChat: bound means gray nickname, no arrow, badge cleared for good.
        qqIv.setSelected(true);
        qqArrowIv.setVisibility(View.GONE);
        qqTv.setText(nickname);
        qqTv.setTextColor(getResources().getColor(R.color.account_safe_text_gray));
        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_QQ);
        qqPointView.setVisibility(View.GONE);
    }

    @Override
    public void hideQQBound() {
        qqIv.setSelected(false);
        qqArrowIv.setVisibility(View.VISIBLE);
        qqTv.setText(getString(R.string.click_to_bind));
        qqTv.setTextColor(getResources().getColor(R.color.account_safe_text_green_00aa61));
        if (null != qqPointView)
            qqPointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_QQ)? View.VISIBLE : View.GONE);
    }

    @Override
    public void showModifyPasswordAvailable() {
        // Empty text when the password can be changed directly; otherwise the row tells the user
        // to change it via mobile.
        passwordIv.setSelected(true);
        passwordTv.setText("");
    }

    @Override
    public void showModifyPasswordNotAvailable() {
        passwordIv.setSelected(false);
        passwordTv.setText(getString(R.string.account_safe_modify_pwd_by_mobile));
    }

    @Override
    public void showRealNameRegister(String realNamed) {
        // Disabling the row stops a verified user from starting verification again.
        realNameRl.setClickable(false);
        realNameIv.setSelected(true);
        realNameArrowIv.setVisibility(View.GONE);
        realNameTv.setText(realNamed);
        realNameTv.setTextColor(getResources().getColor(R.color.account_safe_text_gray));
        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_AUTHENTICATION);
        realNamePointView.setVisibility(View.GONE);
    }

    @Override
    public void showNotRealName() {
        // Re-enables the row so a click reaches onRealNameClick.
        realNameRl.setClickable(true);
        realNameIv.setSelected(false);
        realNameArrowIv.setVisibility(View.VISIBLE);
        realNameTv.setText(getString(R.string.unauthorized));
        realNameTv.setTextColor(getResources().getColor(R.color.account_safe_text_green_00aa61));
        if (null != realNamePointView)
            realNamePointView.setVisibility(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_AUTHENTICATION)? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToastMsg(String message) {
        ToastUtils.showToast(message, 0);
    }

    @Override
    public void showRealNameDialog() {

        // Wraps the ID-verification dialog in a DialogBean of type INITIATIVE_CERTIFICATION_WEEK;
        // DialogUtil.needShowDialog decides whether it is shown at all.
        DialogBean dialog = new DialogBean(DialogBean.DialogType.INITIATIVE_CERTIFICATION_WEEK, 5, mContext) {
            @Override
            public Dialog createDialog() {
                final Dialog dialog = AccountDialogUtils.showIdcardAuthorDialog(NewAccountSafeActivity.this, false,false);
                // A null dialog from AccountDialogUtils is returned as is, with no dismiss
                // listener attached.
                if (dialog != null) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Reloads the real-name row on dismiss so a finished verification
                            // shows at once, then reports this dialog type's dismissal to
                            // DialogUtil.
                            accountManagerHelper.initRealNameTab();
                            DialogUtil.dialogDismiss(DialogType.INITIATIVE_CERTIFICATION_WEEK);
                        }
                    });
                }
                return dialog;
            }
        };
        if (DialogUtil.needShowDialog(dialog)) {
            dialog.showDialog();
        }
    }

    @Override
    public void switchToModifyPwdByPhone() {
        // Route for changing the password with the bound mobile.
        startActivity(new Intent(mContext, ModifyPwdByMobileActivity.class));
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void switchToModifyPwdByLoginState() {

        // Route for changing the password using the current login state.
        startActivity(new Intent(mContext, ModifyPasswordActivity.class));
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void showWxIsBound() {
        // WeChat and QQ share one tip dialog that sends the user to customer service.
        showUnbindTipsDialog();
    }

    @Override
    public void showQqIsBound() {
        showUnbindTipsDialog();
    }

    @Override
    public void showBindPhoneisBoundMobilePage() {
        // Opens the page for an account that already has a bound mobile.
        startActivity(new Intent(mContext, MyBindPhoneActivity.class));
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void showCheckSecuredPwdPageForBindPhone() {
        // Logs the same event as showBindPhonePageForBindPhone; the two differ only in the target
        // page.
        EventUtil.onEvent("account_upgrade_account_onclick");
        Intent intent = new Intent(mContext, VerifySecurePwdActivity.class);
        intent.putExtra("UpdateAccountType", 0);//0.绑定手机 1.修改密码
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void showCheckSecuredPwdPageForModifyPwd() {

        // The modify-password paths show a bind-phone-first toast before opening the page with
        // type 1.
        ToastUtils.showLongToastNoRepeat(getString(R.string.for_your_safety_please_bind_phone_first));
        Intent intent = new Intent(mContext, VerifySecurePwdActivity.class);
        intent.putExtra("UpdateAccountType", 1);//0.绑定手机 1.修改密码
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void showBindPhonePageForBindPhone() {
        EventUtil.onEvent("account_upgrade_account_onclick");
        // Same extra key and values as the secure-password check, but starts the account upgrade
        // flow directly.
        Intent intent = new Intent(mContext, UpgradeAccountStep1Activity.class);
        intent.putExtra("UpdateAccountType", 0);//0.绑定手机 1.修改密码
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    @Override
    public void showBindPhonePageForModifyPwd() {

        // Same toast as the secure-password variant, then the upgrade flow with type 1.
        ToastUtils.showLongToastNoRepeat(getString(R.string.for_your_safety_please_bind_phone_first));
        Intent intent = new Intent(mContext, UpgradeAccountStep1Activity.class);
        intent.putExtra("UpdateAccountType", 1);//0.绑定手机 1.修改密码
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Looks up every row view; the WeChat and QQ row layouts stay local because only their
     * visibility and listener are set here.
     */
    private void initView() {
        userNameRl = findViewById(R.id.username_rl);
        userNameTv = findViewById(R.id.username_tv);
        mobileTv = findViewById(R.id.bind_mobile_content);
        mobileIv = findViewById(R.id.bind_mobile_head);
        mobileArrowIv = findViewById(R.id.bind_mobile_end);
        RelativeLayout bindWechatRl = findViewById(R.id.bind_wechat);
        wxTv = findViewById(R.id.wechat_content);
        wxIv = findViewById(R.id.bind_wechat_head);
        wxArrowIv = findViewById(R.id.wechat_end);
        RelativeLayout bindQQRl = findViewById(R.id.bind_QQ);
        qqTv = findViewById(R.id.qq_content);
        qqIv = findViewById(R.id.bind_QQ_head);
        qqArrowIv = findViewById(R.id.qq_end);
        passwordTv = findViewById(R.id.modify_password_content);
        passwordIv = findViewById(R.id.modify_password_head);
        realNameRl = findViewById(R.id.real_name_register_rl);
        realNameTv = findViewById(R.id.real_name_content);
        realNameIv = findViewById(R.id.real_name_register_iv);
        realNameArrowIv = findViewById(R.id.real_name_end);
        // Badge views come from findViewById and are null if the layout lacks them, which the null
        // checks elsewhere rely on.
        phonePointView = findViewById(R.id.phone_point_v);
        wxPointView = findViewById(R.id.wx_point_v);
        qqPointView = findViewById(R.id.qq_point_v);
        realNamePointView = findViewById(R.id.real_name_point_v);
        // Rows are hidden according to AccountConfigUtils but still get click listeners; a hidden
        // view receives no taps.
        if (!AccountConfigUtils.getInstance().getQQLoginEnable()) {
            bindQQRl.setVisibility(View.GONE);
        }
        if (!AccountConfigUtils.getInstance().getWechatLoginEnable()) {
            bindWechatRl.setVisibility(View.GONE);
        }
        findViewById(R.id.bind_mobile).setOnClickListener(this);
        bindWechatRl.setOnClickListener(this);
        bindQQRl.setOnClickListener(this);
        findViewById(R.id.modify_password).setOnClickListener(this);
        realNameRl.setOnClickListener(this);
        // All six clickable rows share onClick, which tells them apart by view id.
        findViewById(R.id.removeAccountLayout).setOnClickListener(this);   //注销
    }

    /**
     * Loads every tab once at creation; only this method loads the username row.
     */
    private void initData() {
        accountManagerHelper.initPasswordTab();
        accountManagerHelper.initRealNameTab();
        accountManagerHelper.initPhoneTab();
        accountManagerHelper.initUserNameTab();
        accountManagerHelper.initWeixinAndQQTab();
    }

    /**
     * 显示手机绑定的UI
     *
     * @param mobile
     */
    private void showMobileBoundUi(String mobile) {
        // Both icon and arrow are marked selected, and the phone badge is cleared permanently once
        // a mobile or account is shown.
        mobileIv.setSelected(true);
        mobileArrowIv.setSelected(true);
        mobileTv.setText(mobile);
        mobileTv.setTextColor(getResources().getColor(R.color.account_safe_text_gray));
        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_ACCOUNT_SECURITY_PHONE);
        phonePointView.setVisibility(View.GONE);
    }

    /**
     * Builds the unbind tip as a DialogBean of type UNBIND_TIP so DialogUtil can decide whether it
     * appears.
     */
    private void showUnbindTipsDialog() {
        DialogBean dialog = new DialogBean(DialogBean.DialogType.UNBIND_TIP, 5, mContext) {
            @Override
            public Dialog createDialog() {
                // Cancelable, auto-dismissing alert whose positive button opens the feedback page
                // and whose negative button only closes.
                Dialog dialog = new HallAlertDialog
                        .Builder(NewAccountSafeActivity.this.mContext)
                        .setTitle(NewAccountSafeActivity.this.getString(R.string.dialog_title_tips))
                        .setCancelable(true)
                        .setDialogAutoDismiss(true)
                        .setDescription(NewAccountSafeActivity.this.getString(R.string.unbind_tip))
                        .setPositiveButton(NewAccountSafeActivity.this.getString(R.string.customer_service),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ApiManager.getHallApi().openFeedbackWebActivity(NewAccountSafeActivity.this.mContext);
                                    }
                                })
                        .setNegativeButton(NewAccountSafeActivity.this.getString(R.string.dialog_cancel), null)
                        .create()
                        .setOnBackPressed(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog,
                                                 int keyCode, KeyEvent event) {
                                // Back closes the dialog explicitly; returning false leaves the
                                // key event unconsumed.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();
                                }
                                return false;
                            }
                        });
                // Reports the UNBIND_TIP dismissal to DialogUtil however the dialog closes,
                // whether by button, back key or cancel.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtil.dialogDismiss(DialogType.UNBIND_TIP);
                    }
                });
                return dialog;
            }
        };
        // showDialog is called only when DialogUtil allows it; otherwise nothing is shown.
        if (DialogUtil.needShowDialog(dialog)) {
            dialog.showDialog();
        }
    }
}
