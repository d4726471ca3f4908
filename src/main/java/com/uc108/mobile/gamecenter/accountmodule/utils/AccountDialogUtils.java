/*
 * Builds and shows the real-name dialog, and keeps the server's real-name switches in three static
 * flags that callers set and read. showIdcardAuthorDialog inflates the layout, wires the clear,
 * close and submit buttons, and then shows the dialog. A submit first checks the locally held
 * profile, then checks the two fields on the device, and only then asks the account API. The API's
 * answer either closes the dialog or puts its message in the error line. hasShowed records that a
 * dialog was shown.
 */
package com.uc108.mobile.gamecenter.accountmodule.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.ct108.sdk.profile.ProfileManager;

import java.util.HashMap;

/**
 * The real-name (ID card) dialog and the server's real-name config: whether the dialog is
 * on (isOpen), whether it must be shown every time (isForceToShow) and whether it showed already.
 */
public class AccountDialogUtils {
    /**
     * Submit accepts only an 18-character ID number. It checks the length only, not which
     * characters are used.
     */
    private static final int IDCARD_LENGTH = 18;

    public static boolean isOpen = false;
    /**
     * Read twice. When the dialog is built, it decides whether Back can cancel it. When the close
     * button is pressed, it is read again, so a change in between affects only the close button.
     */
    public static boolean isForceToShow = false;
    /**
     * Set only by showIdcardAuthorDialog, right after show(). Nothing in this class resets it.
     */
    public static boolean hasShowed = false;

    /**
     * Null when the activity is finishing. A forced dialog (isForceToShow) can only be left by
     * submitting; its close button also finishes the activity when it is in the login process.
     */
    public static Dialog showIdcardAuthorDialog(final Activity activity, final boolean isInLoginProcessure, boolean showRegInfo) {
        // A finishing activity can't host a new window, so no dialog is built.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_idcardauthor, null);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final EditText etIdcard = (EditText) view.findViewById(R.id.et_idcard);
        final TextView tvErrorTips = (TextView) view.findViewById(R.id.tv_errortips);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Back cancels only a dialog that isn't forced. A touch outside never cancels either kind.
        dialog.setCancelable(!isForceToShow);
        view.findViewById(R.id.igv_nameclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
        view.findViewById(R.id.igv_idcardclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etIdcard.setText("");
            }
        });
        view.findViewById(R.id.igv_shutdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Outside the login process, a forced dialog just closes here. Inside it, the
                // activity is finished as well.
                if (isForceToShow && isInLoginProcessure) {
                    activity.finish();
                }
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user whose stored profile is already verified just closes the dialog, and no
                // request is sent.
                if (ProfileManager.getInstance().getUserProfile().isRealNameAuthention()) {
                    dialog.dismiss();
                    return;
                }
                // Both fields are trimmed first, so a field holding only spaces counts as empty.
                // For example, "   " becomes "" and shows the cannot-be-empty tip.
                String name = etName.getText().toString().trim();
                String idcard = etIdcard.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard)) {
                    tvErrorTips.setVisibility(View.VISIBLE);
                    tvErrorTips.setText(activity.getString(R.string.text_input_canot_empty));
                    return;
                }
                // Length is counted after trimming, so a padded 18-character number passes. 17 or
                // 19 characters show the number-error tip.
                if (idcard.length() != IDCARD_LENGTH) {
                    tvErrorTips.setVisibility(View.VISIBLE);
                    tvErrorTips.setText(activity.getString(R.string.text_idcard_number_error));
                    return;
                }
                ApiManager.getAccountApi().cardIDTrueName(idcard, name, new AccountApi.CardIDTrueNameListener() {
                    @Override
                    public void onRealNameCompleted(int errorcode, String msg, HashMap<String, Object> data) {
                        // Error code 0 means success and closes the dialog. Any other code keeps
                        // it open with the server's message shown, so the user can correct the
                        // fields and submit again.
                        if (errorcode == 0) {
                            dialog.dismiss();
                        } else {
                            tvErrorTips.setVisibility(View.VISIBLE);
                            tvErrorTips.setText(msg);
                        }
                    }
                });
            }
        });
        dialog.show();
        // Set only after show(). A null return for a finishing activity leaves it unchanged.
        hasShowed = true;
        return dialog;
    }
}
