/*
 * Binds one row of the account-switch list, which is either a saved account or the add-account
 * entry, and lets the user delete a saved account. onBindViewHolder sets the visibility of the
 * edit controls, the user block and the selected mark. It decides these from the bound
 * UserInfoBean, the current user in UserDataCenter and the row's position in the shared list. The
 * delete button opens a confirmation dialog, and confirming it hands the bean to the
 * OnDeleteAccountListener given to the constructor.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.tcysdk.data.struct.PortraitData;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.model.UserInfoBean;
import com.uc108.mobile.gamecenter.accountmodule.ui.SwitchAccountActivity;

import java.util.List;

public class SwitchAccountViewHolder extends BaseViewHolder<UserInfoBean> {

    private Context context;
    private TextView nickNameTextView;
    private TextView userIdTextView;
    private TextView addUserTextView;
    private CtSimpleDraweView userHeadCtSimpleDraweView;
    private RelativeLayout userLinearLayout;
    private View portraitLineView;
    private LinearLayout deleteAccountLinearLayout;
    private ImageView addImageView;
    private View userInfoLineView;
    private ImageView selectUserImageView;
    /**
     * Held by reference and read only for its size at bind time, to find the second-to-last
     * position.
     */
    private List<UserInfoBean> userInfoBeanList;

    /**
     * May be null; the confirm button then only dismisses the dialog.
     */
    private SwitchAccountActivity.OnDeleteAccountListener onDeleteAccountListener;

    public SwitchAccountViewHolder(Context context, View convertView, SwitchAccountActivity.OnDeleteAccountListener listener, List<UserInfoBean> userInfoBeanList) {
        super(convertView);

        this.context = context;
        nickNameTextView = itemView.findViewById(R.id.nickNameTextView);
        userIdTextView = itemView.findViewById(R.id.userIdTextView);
        addUserTextView = itemView.findViewById(R.id.addUserTextView);
        userHeadCtSimpleDraweView = itemView.findViewById(R.id.userHeadCtSimpleDraweView);
        userLinearLayout = itemView.findViewById(R.id.userLinearLayout);
        portraitLineView = itemView.findViewById(R.id.portraitLineView);
        deleteAccountLinearLayout = itemView.findViewById(R.id.deleteAccountLinearLayout);
        addImageView = itemView.findViewById(R.id.addImageView);
        userInfoLineView = itemView.findViewById(R.id.userInfoLineView);
        selectUserImageView = itemView.findViewById(R.id.selectUserImageView);

        this.userInfoBeanList = userInfoBeanList;
        this.onDeleteAccountListener = listener;
    }


    @Override
    public void onBindViewHolder(final UserInfoBean userInfoBean) {
        // Edit mode shows the delete control and portrait divider, but the add-account branch and
        // the position check below can hide the divider again, so the order of these blocks
        // matters.
        if (userInfoBean.isEdit) {
            portraitLineView.setVisibility(View.VISIBLE);
            deleteAccountLinearLayout.setVisibility(View.VISIBLE);
        } else {
            portraitLineView.setVisibility(View.GONE);
            deleteAccountLinearLayout.setVisibility(View.GONE);
        }

        //实现设置添加账号与用户信息的显示与隐藏
        if (userInfoBean.getUserId() == 0) {
            userLinearLayout.setVisibility(View.GONE);
            addUserTextView.setVisibility(View.VISIBLE);
            addImageView.setVisibility(View.VISIBLE);
            userHeadCtSimpleDraweView.setVisibility(View.GONE);
            portraitLineView.setVisibility(View.GONE);
        } else {
            addImageView.setVisibility(View.GONE);
            userHeadCtSimpleDraweView.setVisibility(View.VISIBLE);
            addUserTextView.setVisibility(View.GONE);
            userLinearLayout.setVisibility(View.VISIBLE);

            // Falls back to getName() when nickName is null or empty.
            nickNameTextView.setText(TextUtils.isEmpty(userInfoBean.nickName) ? userInfoBean.getName() : userInfoBean.nickName);
            userIdTextView.setText(userInfoBean.getUserId() + "");
            if (UserDataCenter.getInstance().getUserID() == userInfoBean.getUserId()) {
                PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();
                if (portraitData != null && !TextUtils.isEmpty(portraitData.portraiturl)) {
                    userInfoBean.userPortrait = portraitData.portraiturl;
                    HallImageLoader.getInstance().loadImage(userHeadCtSimpleDraweView, Uri.parse(portraitData.portraiturl), true, false, null);
                } else if (!TextUtils.isEmpty(userInfoBean.userPortrait)) {
                    HallImageLoader.getInstance().loadImage(userHeadCtSimpleDraweView, Uri.parse(userInfoBean.userPortrait), true, false, null);
                } else {
                    HallImageLoader.getInstance().loadImage(userHeadCtSimpleDraweView, Uri.parse("res:///" + R.drawable.head_default), true, false, null);
                }
            } else {
                // Other accounts use only the stored URL or the default image.
                if (!TextUtils.isEmpty(userInfoBean.userPortrait)) {
                    HallImageLoader.getInstance().loadImage(userHeadCtSimpleDraweView, Uri.parse(userInfoBean.userPortrait), true, false, null);
                } else {
                    HallImageLoader.getInstance().loadImage(userHeadCtSimpleDraweView, Uri.parse("res:///" + R.drawable.head_default), true, false, null);
                }
            }

        }

        // The divider is reset to visible first because holders are reused; without the reset, a
        // holder once bound at the hidden position would keep it hidden.
        userInfoLineView.setVisibility(View.VISIBLE);
        // position comes from the base holder; with a list of 4 entries, index 2 is the
        // second-to-last, and both dividers are hidden only there.
        if (position == userInfoBeanList.size() - 2) {
            portraitLineView.setVisibility(View.GONE);
            userInfoLineView.setVisibility(View.GONE);
        }

        // The check mark shows only on the row of the signed-in user.
        if (userInfoBean.getUserId() == UserDataCenter.getInstance().getUserID()) {
            selectUserImageView.setVisibility(View.VISIBLE);
        } else {
            selectUserImageView.setVisibility(View.GONE);
        }
        //实现点击删除账号按钮的点击事件
        deleteAccountLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog(userInfoBean);
            }
        });

    }

    private void showConfirmDialog(final UserInfoBean userInfoBean) {
        // DELETE_ACCOUNT identifies this dialog in every dismiss call below.
        DialogBean deleteAccountDialogBean = new DialogBean(DialogBean.DialogType.DELETE_ACCOUNT, 5, context) {
            @Override
            public Dialog createDialog() {
                // This dialog is cancelable, and its title and description are literals rather
                // than string resources, so they are not localized.
                return new HallAlertDialog.Builder(SwitchAccountViewHolder.this.context)
                        .setTitle("删除账号确认")
                        .setCancelable(true).setDialogAutoDismiss(true)
                        .setDescription("删除账号后，将无法使用该账号密码快速登录")
                        .setPositiveButton(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Dismissal is requested before the listener is told, and the
                                // listener gets the bean captured when the row was bound.
                                DialogUtil.dialogDismiss(DialogBean.DialogType.DELETE_ACCOUNT);
                                if (onDeleteAccountListener != null) {
                                    onDeleteAccountListener.onDeleteButtonClicked(userInfoBean);
                                }
                            }
                        }).setNegativeButton(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                DialogUtil.dialogDismiss(DialogBean.DialogType.DELETE_ACCOUNT);
                            }
                        }).create().setOnBackPressed(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                // Only the back key dismisses; returning false leaves the event
                                // unconsumed.
                                if (i == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
                                    DialogUtil.dialogDismiss(DialogBean.DialogType.DELETE_ACCOUNT);
                                    dialogInterface.dismiss();
                                }
                                return false;
                            }
                        });

            }
        };

        // The dialog is shown only if DialogUtil.needShowDialog accepts the bean.
        if (DialogUtil.needShowDialog(deleteAccountDialogBean)) {
            deleteAccountDialogBean.showDialog();
        }
    }

}
