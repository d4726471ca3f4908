package com.uc108.mobile.gamecenter.profilemodule.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.databinding.PopwindowGetqrBinding;

/**
 * The user's card: portrait, name, area and a QR code of the user's id that another player scans
 * (QRCodeScanActivity) to open this user's page. Tapping outside closes it.
 */
public class QrPopUpWindow extends PopupWindow {
    /** What the QR code holds; QRCodeScanActivity reads the same form. */
    public static final String USER_QR_PREFIX = "tcyapp://userinfo?userid=";

    private final View parent;

    public QrPopUpWindow(Context context, View parent, String area, String avatarUrl) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.parent = parent;
        PopwindowGetqrBinding binding = PopwindowGetqrBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        binding.tvGetqrUsername.setText(ProfileManager.getInstance().getUserProfile().getNickName());
        binding.tvGetqrAddress.setText(area);
        HallFrescoImageLoader.loadImage(binding.igvGetqrUseravator, avatarUrl);
        binding.igGetqrQrcode.setImageBitmap(ApiManager.getProfileApi().getQrBitmap(
                USER_QR_PREFIX + UserDataCenter.getInstance().getUserID()));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the card over the parent view. */
    public void doNothing() {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
