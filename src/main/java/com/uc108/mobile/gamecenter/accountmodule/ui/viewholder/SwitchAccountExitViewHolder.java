/*
 * Renders the exit row of the account-switch list and drives logout from it. The constructor wires
 * the exit button to showConfirmDialog, and onBindViewHolder hides the button while the bound item
 * is in edit mode. Confirming the dialog takes these steps in order: record an event, log out of
 * the friend service, set the logout flag, open the login screen with a custom transition, and ask
 * DialogUtil to dismiss the dialog after a delay.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.model.UserInfoBean;

public class SwitchAccountExitViewHolder extends BaseViewHolder<UserInfoBean> {

    private Button exitButton;
    /**
     * The context builds the dialog and is also cast to Activity to override the transition, so it
     * must be an Activity.
     */
    private Context context;

    public SwitchAccountExitViewHolder(View convertView, Context context) {
        super(convertView);

        exitButton = itemView.findViewById(R.id.exitButton);
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showConfirmDialog();
            }
        });
        this.context = context;
    }


    @Override
    public void onBindViewHolder(UserInfoBean o) {
        // Edit mode hides the button with GONE, so the row takes no space; any other state shows
        // it.
        if (o.isEdit) {
            exitButton.setVisibility(View.GONE);
        } else {
            exitButton.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 显示登出dialog
     */
    private void showConfirmDialog() {
        // The bean carries the LOGIN_OUT type, and every dismiss call below passes that same type
        // back to DialogUtil to identify this dialog.
        DialogBean loginOutDialogBean = new DialogBean(DialogBean.DialogType.LOGIN_OUT, 5, context) {
            @Override
            public Dialog createDialog() {
                // The dialog is not cancelable, so it closes through its buttons or through the
                // back-key handler attached below.
                return new HallAlertDialog.Builder(SwitchAccountExitViewHolder.this.context)
                        .setTitle(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_title_tips_logout))
                        .setCancelable(false).setDialogAutoDismiss(true)
                        .setDescription(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_logout_text))
                        .setPositiveButton(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                EventUtil.onEvent("switchaccount");
                                ApiManager.getFriendApi().friendLogout(true);
                                ApiManager.getAccountApi().setLoginOutFlag(true);
                                ApiManager.getAccountApi().openLoginActivity(SwitchAccountExitViewHolder.this.context, true);
                                ((Activity) SwitchAccountExitViewHolder.this.context).overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                                // Confirm uses a delayed dismiss, while cancel and back dismiss at
                                // once.
                                DialogUtil.dialogDismissDelay(DialogBean.DialogType.LOGIN_OUT);
                            }
                        }).setNegativeButton(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                DialogUtil.dialogDismiss(DialogBean.DialogType.LOGIN_OUT);
                            }
                        }).create().setOnBackPressed(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                // Only the back key dismisses, both through DialogUtil and
                                // directly on the dialog; returning false leaves the key event
                                // unconsumed.
                                if (i == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
                                    DialogUtil.dialogDismiss(DialogBean.DialogType.LOGIN_OUT);
                                    dialogInterface.dismiss();
                                }
                                return false;
                            }
                        });

            }
        };

        // The dialog appears only when DialogUtil.needShowDialog accepts the bean; otherwise the
        // click has no visible effect.
        if (DialogUtil.needShowDialog(loginOutDialogBean)) {
            loginOutDialogBean.showDialog();
        }
    }

}
