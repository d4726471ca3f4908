/*
 * Shows the profile screen for the current account. onViewCreated binds the views first, because
 * onActivityCreated then registers an account-change receiver and calls initData, which reads
 * them. initData fills the rows from UserCenter and HallConfigManager, and the receiver re-runs it
 * each time a TAG_ACCOUNT_MODIFY broadcast arrives. One shared click listener compares the clicked
 * view by identity to pick an action. onActivityResult copies a returned image to a file, crops it
 * square in place and then shows it as the avatar.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soundcloud.android.crop.Crop;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.AbstractFragment;
import com.uc108.mobile.gamecenter.bean.UserCenter;
import com.uc108.mobile.gamecenter.constants.HallConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils;
import com.uc108.mobile.gamecenter.request.HallRequestManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.gamecenter.util.EventUtil;
import com.uc108.mobile.gamecenter.util.HallUpdateUtil;
import com.uc108.mobile.gamecenter.util.PackageUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Every row listener is the same mOnClickListener, so each new clickable row needs both an
 * assignment in initUI and a branch in its onClick.
 */
public class ProfileFragment extends AbstractFragment {
    RelativeLayout mRlytFeedBack;
    RelativeLayout mRlytChooseLocation;
    RelativeLayout mRlytAboutTcy;
    RelativeLayout mRlytCheckUpgrade;
    RelativeLayout mRlytChangePassword;
    RelativeLayout mRlytSwitchAccount;
    RelativeLayout mRlytUsername;
    RelativeLayout mRlytId;
    TextView mTvUsername;
    TextView mTvId;
    TextView mTvLoginHint;
    TextView mTvCurrentCity;
    TextView mTvCurrentVersion;
    ImageView mIvUsernameArrow;
    ImageView mIvAvatar;
    /**
     * Kept as a field so onDestroy can unregister the same instance that
     * registerAccountModifyBroadcastReceiver created.
     */
    HallBroadcastManager.AccountModifyBroadcastReceiver mBroadcastReceiver;
    /**
     * Written when the request-10000 result is saved to a file, and read again when the crop
     * result returns. The file is both the crop source and its destination.
     */
    String mAvatarPath;
    /**
     * Null until initUI runs; the public update methods check for null so they do nothing if
     * called before the view exists.
     */
    RelativeLayout mRlytDtReward = null;
    RelativeLayout mRlytModifySuperior = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is registered before the first initData, so an account change from here on
        // triggers a refresh; onDestroy removes it.
        registerAccountModifyBroadcastReceiver();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAccountModifyBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, because screens opened from this fragment can change the reward
        // flag or the superior binding.
        updateDtReward();
        updateModifySuperior();
    }

    private void unregisterAccountModifyBroadcastReceiver() {
        HallBroadcastManager.getInstance().unregiterBroadcastReceiver(mBroadcastReceiver);

    }

    private void registerAccountModifyBroadcastReceiver() {
        // onAccountModify rebuilds the whole screen with initData, so login, logout and account
        // switches all show up here without a restart.
        mBroadcastReceiver = new HallBroadcastManager.AccountModifyBroadcastReceiver(new HallBroadcastManager.AccountModifyListener() {
            @Override
            public void onAccountModify() {
                initData();
            }
        });
        HallBroadcastManager.getInstance().register(mBroadcastReceiver, new IntentFilter(HallBroadcastManager.TAG_ACCOUNT_MODIFY));
    }

    private void initData() {
        // Logged in: shows the account rows and fills them. Logged out: hides them and shows the
        // login hint.
        if (UserCenter.getLogin()) {
            mTvLoginHint.setVisibility(View.GONE);
            mRlytUsername.setVisibility(View.VISIBLE);
            mRlytId.setVisibility(View.VISIBLE);
            mRlytChangePassword.setVisibility(View.VISIBLE);
            mRlytChooseLocation.setVisibility(View.VISIBLE);
            mRlytSwitchAccount.setVisibility(View.VISIBLE);
            mTvId.setText(String.valueOf(UserCenter.getUserId()));
            mTvUsername.setText(UserCenter.getUserName());
            // Only names containing "~" can be edited. For such names the arrow is shown and the
            // click listener is attached again; any other name loses the listener that initUI gave
            // it.
            if (!UserCenter.getUserName().contains("~")) {
                mIvUsernameArrow.setVisibility(View.GONE);
                mRlytUsername.setOnClickListener(null);
            } else {
                mIvUsernameArrow.setVisibility(View.VISIBLE);
                mRlytUsername.setOnClickListener(mOnClickListener);
            }
            // A sex value of 1 shows the female icon; any other value, including 0, shows the male
            // one.
            if (UserCenter.getSex() == 1) {
                mIvAvatar.setImageResource(R.drawable.ic_female);
            } else {
                mIvAvatar.setImageResource(R.drawable.ic_male);
            }
            if(HallConfigManager.getInstance().getDtReward()){
                mRlytDtReward.setVisibility(View.VISIBLE);
            }else{
                mRlytDtReward.setVisibility(View.GONE);
            }
            // The superior row is only refreshed in this branch; the logged-out branch leaves its
            // visibility unchanged.
            updateModifySuperior();
        } else {
            mTvLoginHint.setVisibility(View.VISIBLE);
			mIvAvatar.setImageResource(R.drawable.ic_unknown);
            mRlytUsername.setVisibility(View.GONE);
            mRlytId.setVisibility(View.GONE);
            mRlytChangePassword.setVisibility(View.GONE);
            mRlytChooseLocation.setVisibility(View.GONE);
            mRlytSwitchAccount.setVisibility(View.GONE);
            mRlytDtReward.setVisibility(View.GONE);
        }
        // The city the home shows (CityUtils.getShowCity: city, district). The city is
        // set whether or not the user is logged in.
        List<String> showCity = CityUtils.getShowCity();
        // An empty list passes null, and initCity then leaves the current city text as it was.
        initCity(showCity.isEmpty() ? null : showCity.get(0));

    }

    /**
     * Must run before initData or either update method touches the views. The version label is set
     * once here, e.g. "V" plus a version name such as 3.2 gives "V3.2".
     */
    private void initUI(View view) {
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        mIvAvatar.setOnClickListener(mOnClickListener);
        mRlytChooseLocation = (RelativeLayout) view.findViewById(R.id.rlyt_choose_location);
        mRlytChooseLocation.setOnClickListener(mOnClickListener);
        mRlytAboutTcy = (RelativeLayout) view.findViewById(R.id.rlyt_about_tcy);
        mRlytAboutTcy.setOnClickListener(mOnClickListener);
        mRlytCheckUpgrade = (RelativeLayout) view.findViewById(R.id.rlyt_check_upgrade);
        mRlytCheckUpgrade.setOnClickListener(mOnClickListener);
        mRlytChangePassword = (RelativeLayout) view.findViewById(R.id.rlyt_change_password);
        mRlytChangePassword.setOnClickListener(mOnClickListener);
        mRlytFeedBack = (RelativeLayout) view.findViewById(R.id.rlyt_feedback);
        mRlytFeedBack.setOnClickListener(mOnClickListener);
        mRlytDtReward = (RelativeLayout) view.findViewById(R.id.rlyt_dt_reward);
        mRlytDtReward.setOnClickListener(mOnClickListener);
        mRlytModifySuperior = (RelativeLayout) view.findViewById(R.id.rlyt_modify_superior);
        mRlytModifySuperior.setOnClickListener(mOnClickListener);
        
        mRlytId = (RelativeLayout) view.findViewById(R.id.rlyt_id);
        mTvId = (TextView) view.findViewById(R.id.tv_id);
        mRlytSwitchAccount = (RelativeLayout) view.findViewById(R.id.rlyt_switch_account);
        mRlytSwitchAccount.setOnClickListener(mOnClickListener);
        mRlytUsername = (RelativeLayout) view.findViewById(R.id.rlyt_username);
        mRlytUsername.setOnClickListener(mOnClickListener);
        mTvUsername = (TextView) view.findViewById(R.id.tv_username);
        mIvUsernameArrow = (ImageView) view.findViewById(R.id.iv_username_arrow);
        mTvCurrentVersion = (TextView) view.findViewById(R.id.tv_current_version);
        mTvCurrentVersion.setText("V" + PackageUtils.getVersionName());
        mTvLoginHint = (TextView) view.findViewById(R.id.tv_login_hint);
        mTvCurrentCity = (TextView) view.findViewById(R.id.tv_current_city);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mRlytFeedBack) {
                EventUtil.onEvent("feedbackclick");
                ActivityNavigator.showFeedbackActivity(mContext);
            } else if (v == mIvAvatar) {
                showGenderOption();
                EventUtil.onEvent("avatarclick");
            } else if (v == mRlytUsername) {
                EventUtil.onEvent("modifyusername");
                ActivityNavigator.showModifyUsernameActivity(mContext);
            } else if (v == mRlytSwitchAccount) {
                EventUtil.onEvent("switchaccount");
                ActivityNavigator.showSwitchAccountActivity(mContext, false);
            } else if (v == mRlytChangePassword) {
                ActivityNavigator.showModifyPasswordActivity(mContext);
            } else if (v == mRlytAboutTcy) {
                ActivityNavigator.showAboutTcyActivity(mContext);
            } else if (v == mRlytCheckUpgrade) {
                HallUpdateUtil.checkHallUpdate(getActivity(), false, true);
            } else if (v == mRlytDtReward){
                // After opening the reward screen, the row is hidden and the config flag is
                // cleared. Later calls to updateDtReward and initData then keep it hidden until
                // the flag is set true again.
                DtRewardActivity.showDtRewardActivity(mContext);
                mRlytDtReward.setVisibility(View.GONE);
                HallConfigManager.getInstance().setDtReward(false);
            } else if (v == mRlytChooseLocation) {
                ActivityNavigator.showChooseLocationActivity(mContext);
                EventUtil.onEvent("modify_city");
            }else if(v == mRlytModifySuperior){
            	ActivityNavigator.showPromoterActivity(mContext);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful request-10000 result must carry a data URI. It is copied to a local file,
        // and that path becomes both input and output of a square crop. If the data is missing or
        // the copy throws, the method returns without cropping.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getDataString() != null) {
                try {
                    mAvatarPath = CommonUtil.saveFile(data.getData(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
            Uri destination = Uri.fromFile(new File(mAvatarPath));
            Crop.of(destination, destination).asSquare().start(mContext, this);
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            mIvAvatar.setImageURI(Uri.fromFile(new File(mAvatarPath)));
        }
    }

    private void showGenderOption() {
        if (!UserCenter.getLogin()) {
            ActivityNavigator.showSwitchAccountActivity(mContext, true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The order of the items matters: "which" is 0 for male and 1 for female, matching the
            // getSex() == 1 check in initData.
            builder.setItems(new String[] {getString(R.string.male), getString(R.string.female)}, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    modifyGender(which);
                }
            });
            builder.show();
        }

    }

    /**
     * Sends the chosen index as the gender value. Failures show a toast: the server message, or a
     * fixed string on a network error. Success changes nothing on screen here; the avatar icon
     * only changes when initData runs again.
     */
    private void modifyGender(final int gender) {
        HallRequestManager.getInstance().modifyGender(new HallRequestManager.ModifyGenderListener() {
            @Override
            public void onResultError(String message) {
                CommonUtil.showShortToast(mContext, message);
            }

            @Override
            public void onResult() {
            }

            @Override
            public void onError(VolleyError error) {
                CommonUtil.showShortToast(mContext, R.string.modify_avatar_fail);
            }
        }, gender, TAG);
    }

    /**
     * Strips every occurrence of the R.string.city text from the name before showing it. It is
     * protected and can run before the view exists, so it checks mTvCurrentCity for null.
     */
    protected void initCity(String city) {
        if (city != null&&mTvCurrentCity!=null) {
            mTvCurrentCity.setText(city.replace(getString(R.string.city), ""));
        }
    }
    
    /**
     * The reward row shows only when the user is logged in and the config flag is true; otherwise
     * it is hidden.
     */
    public void updateDtReward(){
    	if(mRlytDtReward!=null){
	    	if(UserCenter.getLogin() && HallConfigManager.getInstance().getDtReward()){
	            mRlytDtReward.setVisibility(View.VISIBLE);
	        }else{
	            mRlytDtReward.setVisibility(View.GONE);
	        }
    	}
    }
    
    /**
     * The row for binding a superior shows only when no superior is bound yet and binding is
     * allowed; otherwise it is hidden.
     */
    public void updateModifySuperior(){
    	if(mRlytModifySuperior!=null){
    		if(!HallConfigManager.getInstance().getBindSuperior() && HallConfigManager.getInstance().getCanBindSuperior()){
    			mRlytModifySuperior.setVisibility(View.VISIBLE);
    		}else{
    			mRlytModifySuperior.setVisibility(View.GONE);
    		}
    	}
    }
}
