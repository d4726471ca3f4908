/*
 * Shows the masked mobile number bound to the current profile and offers to change it or,
 * depending on a server query, to open mobile login. Construction inflates the layout, wires the
 * buttons to onClick, shows loading and asks UserMobileHelper about mobile login for that number.
 * The callback sets which of the open button and the error text is visible, hides loading and
 * calls show() itself. Each click first closes the dialog, then opens another user dialog by its
 * string key, passing this screen's key as DialogString so the next screen knows its caller.
 */
package com.ct108.sdk.identity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ct108.sdk.common.Utility;
import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnAndroidBackKeyClickedListener;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;

import java.util.HashMap;

/**
 * 手机绑定了号码，未开通手机号码登录，即进入到这个界面
 */
public class PhoneBindUnOpenDialog extends BaseDialog implements android.view.View.OnClickListener {

    private View view;
    private Dialog dialog;
    /**
     * Static, so shared by all instances of this class: while one is on screen, show() on any
     * other instance returns at once. It is reset only by the dismiss listener, which close()
     * reaches through dismiss().
     */
    private static boolean isShowing = false;

    /**
     * Resource ids resolved by name at runtime in init(); onClick compares the clicked view's id
     * against these fields.
     */
    private int Button_back;
    private int Button_alterPhone;
    private int Button_openPhone;
    private int Button_shutdown_button;

    public PhoneBindUnOpenDialog(Context context, String dialogString) {
        super(context, dialogString);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(PackageUtilsInCommon.getIdByName(context, "layout", "ct108_phone_bind_unopen"), null);
        ((TextView)view.findViewById(PackageUtilsInCommon.getIdByName(context, "id", "phoneNumber"))).setText(StringUtils.getHidePhone(ProfileManager.getInstance().getUserProfile().getMobile()));
        Button_alterPhone = PackageUtilsInCommon.getIdByName(context, "id", "alterPhone");
        Button_openPhone = PackageUtilsInCommon.getIdByName(context, "id", "openPhone");
        Button_back = PackageUtilsInCommon.getIdByName(context, "id", "back");
        Button_shutdown_button = PackageUtilsInCommon.getIdByName(context, "id", "shutdown_button");
        view.findViewById(Button_alterPhone).setOnClickListener(this);
        view.findViewById(Button_openPhone).setOnClickListener(this);
        view.findViewById(Button_shutdown_button).setOnClickListener(this);
        view.findViewById(Button_back).setOnClickListener(this);
        // Hidden until the login query answers, so the button cannot be pressed before its state
        // is known; INVISIBLE keeps its layout space, while the callback later switches to GONE or
        // VISIBLE.
        view.findViewById(Button_openPhone).setVisibility(View.INVISIBLE);
        showLoading();
        if (!needBackButton()) {
            findViewByName(view, "back").setVisibility(View.INVISIBLE);
        }

        // 查询该手机号是否已开通手机号登录，据此切换按钮和提示的显示
        UserMobileHelper userMobileHelper = new UserMobileHelper(context, null);
        userMobileHelper.isOpenMobileLoginByMobile(ProfileManager.getInstance().getUserProfile().getMobile(), new MCallBack() {
            @Override
            public void onCompleted(int status, String msg, HashMap<String, Object> attachInfo) {
                // Status 0 hides the open button and shows the error text; any other status shows
                // the button and hides the text.
                if(status==0) {
                    findViewByName(view,"openPhone").setVisibility(View.GONE);
                    findViewByName(view,"errorText").setVisibility(View.VISIBLE);
                } else {
                    findViewByName(view,"openPhone").setVisibility(View.VISIBLE);
                    findViewByName(view,"errorText").setVisibility(View.GONE);
                }
                hideLoading();
                // The dialog is shown from this callback, so it appears only after the query
                // answers; if the callback never runs, nothing is displayed.
                show();
            }
        });

    }

    public void show() {
        if( isShowing ) return;
        isShowing = true;
        dialog = Utility.createAlertDialog(context, view);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowing = false;
            }
        });

        // The back key closes, then returns to the user center only when a back button is wanted;
        // returning true consumes the key.
        dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {
            @Override
            public boolean onBackKeyClicked() {
                close();
                if(needBackButton()) DialogHelper.showUserDialog("DIALOG_USER_CENTER");
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Closed before the id checks for every button, so shutdown_button, which matches no
        // branch below, just closes.
        close();
        HashMap<String,Object> extra = new HashMap<String, Object>();
        extra.put("DialogString", "DIALOG_USER_MOBILEBINDED_AND_UNOPEN");
        if(Button_back == id) DialogHelper.showUserDialog("DIALOG_USER_CENTER");
        else if(Button_alterPhone == id) {
            // IsFromUserCenter is added only on the change-phone path and only when this dialog
            // was opened with the DIALOG_USER_CENTER key; the open-login path never gets it.
            if(dialogString != null && dialogString.equals("DIALOG_USER_CENTER")) extra.put("IsFromUserCenter", "YES");
            DialogHelper.showUserDialog("VERIFY_HADBIND_MOBILE",extra);
        }
        else if(Button_openPhone == id) {
            DialogHelper.showUserDialog("DIALOG_BIND_OPENING",extra);
        }
    }

    @Override
    public void close() {
        // The field is cleared after dismiss, so repeated close() calls do nothing and a later
        // show() builds a new dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private boolean isopenMobileLogin() {
        return false;
    }
}
