/*
 * Settings screen that shows the app version, current city, user and device details, and routes
 * taps to city choice, about, upgrade check, account switch, the silent-update toggle, sharing and
 * superior editing. onCreate finds the views and registers a location receiver that rewrites the
 * city label when the location changes; onDestroy unregisters it. It also sets the silent-update
 * checkbox from ConfigManager. The superior row's visibility is recomputed in onCreate and again
 * on each onResume, so it follows login or config changes made on other screens. Clicks are
 * dispatched by view id in onViewClick.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.tcysdk.sns.SnsBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.bean.Share;
import com.uc108.mobile.gamecenter.config.ConfigManager;
import com.uc108.mobile.gamecenter.download.DownloadManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.fragment.FragmentUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.SignUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.util.StringUtil;
import com.uc108.mobile.gamecenter.util.UpdateData;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;

import java.io.File;
import java.util.List;

/**
 * 设置页面
 */
public class SettingsActivity extends PlayAbstractActivity {
	
	/**
	 * Row for editing the superior. It stays null until onCreate looks it up, and
	 * updateSuperiorVisibility does nothing while it is null.
	 */
	private RelativeLayout superiorLayout = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        
        // Must be found before updateSuperiorVisibility runs; otherwise the null guard there skips
        // the update.
        superiorLayout = (RelativeLayout) findViewById(R.id.rlyt_modify_superior);
        updateSuperiorVisibility();

        // 更新当前版本号
        TextView tvCurrentVersion = (TextView) findViewById(R.id.tv_current_version);
        tvCurrentVersion.setText("V" + SignUtil.getVersionName(true));
        // The city comes from the launching intent's "currentCity" extra. When the extra is
        // absent, the city label keeps its layout text.
        String currentCityName = getIntent().getStringExtra("currentCity");
        if (currentCityName != null) {
            TextView tvCurrentCity = (TextView) findViewById(R.id.tv_current_city);
            tvCurrentCity.setText(currentCityName);
        }
        // The receiver is kept in a field so onDestroy can unregister the same instance. When
        // ListUtil.isNotEmpty rejects the location list, the label is left unchanged.
        locationReceiver = new HallBroadcastManager.LocationModifyBroadcastReceiver(
                new HallBroadcastManager.LocationChangeListener() {

                    @Override
                    public void onLocationChanged() {
                        StringUtil.getLocation();
                        List<String> location = com.uc108.mobile.gamecenter.util.StringUtil
                                .getLocation();
                        if (ListUtil.isNotEmpty(location)) {
                            // A list with two or more entries passes entries 0 and 1 to
                            // DialogUtil.getCityName, and the result becomes the label. A
                            // one-entry list is shown as it is.
                            if (location.size() > 1) {
                                String cityname = DialogUtil.getCityName(location.get(0), location.get(1));
                                TextView tvCurrentCity = (TextView) findViewById(R.id.tv_current_city);
                                tvCurrentCity
                                        .setText(cityname);
                            } else {
                                TextView tvCurrentCity = (TextView) findViewById(R.id.tv_current_city);
                                tvCurrentCity.setText(location.get(0));
                            }
                        }
                    }
                });
        
        ((CheckBox) findViewById(R.id.cb_silentUpdate)).setChecked(
                ConfigManager.getInstance().isSilentUpdateEnabled());
        // Registration happens only after the receiver is built above. The checkbox was first set
        // from the stored silent-update flag, so a later click reads a state that matches the
        // config.
        HallBroadcastManager.getInstance().registerLocationReceiver(locationReceiver);
        initViews();
    }
    
    /**
     * Shows the row only for a logged-in user, and only when either the config allows modifying
     * and no superior is set yet, or FragmentUtil reports a superior entry. Every other case hides
     * it. For example, logged in with canModifySuperior true, isSuperiorSet true and no entry
     * gives GONE.
     */
    public void updateSuperiorVisibility() {
    	if (superiorLayout != null) {
    		final ConfigManager configManager = ConfigManager.getInstance();
    		if (AppProtocol.getInstance().isLogined()) {
    			if ((configManager.canModifySuperior() && !configManager.isSuperiorSet()) || FragmentUtil.hasSuperiorEntry()) {
    				superiorLayout.setVisibility(View.VISIBLE);
    			} else {
    				superiorLayout.setVisibility(View.GONE);
    			}
    		} else {
    			superiorLayout.setVisibility(View.GONE);
    		}
    	}
    }

    /**
     * Ids not matched below are ignored.
     */
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ibtn_back) {// 点击“返回”按钮
            finish();
            // The transition is overridden right after finish so the closing animation replaces
            // the default one.
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (viewId == R.id.rlyt_choose_location) {// 点击“选择当前城市”
            ActivityNavigator.openChooseCity(mContext);
            StatisticsUtil.onEvent("modify_city");
        } else if (viewId == R.id.rlyt_about_tcy) {// 点击“关于同城游”
            ActivityNavigator.openAbout(mContext);
        } else if (viewId == R.id.rlyt_check_upgrade) {// 点击“检测新版本”
            checkUpgrade();
        } else if (viewId == R.id.btn_switchAccount) {// 点击“切换账号”
            showLogoutDialog();
        } else if (viewId == R.id.rlyt_silentUpdate || viewId == R.id.cb_silentUpdate) {
            boolean isSelected = ((CheckBox) findViewById(R.id.cb_silentUpdate)).isChecked();
            ConfigManager.getInstance().setSilentUpdateEnabled(isSelected);
            if (isSelected) {
                DownloadManager.getInstance().startSilentUpdate();
            } else {
                DownloadManager.getInstance().stopSilentUpdate();
            }
        } else if (viewId == R.id.rlyt_share) {// 点击“分享”
            share();
        } else if (viewId == R.id.rlyt_modify_superior) {
        	openSuperior();
        }
    }

    /**
     * Confirmation dialog for switching account. Because setCancelable(false) is used, the back
     * key is handled explicitly through setOnBackPressed below.
     */
    private void showLogoutDialog() {
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(SettingsActivity.this);
        builder.setTitle(getString(R.string.dialog_title_tips_logout))
                .setCancelable(false).setDialogAutoDismiss(true)
                .setDescription(getString(R.string.dialog_logout_text))
                .setPositiveButton(getString(R.string.dialog_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // 点击确定后调登出接口，然后启动登录页面
                            	StatisticsUtil.onEvent("switchaccount");
                                // Logs out through SnsBase and records the switch-account flag
                                // before LoginActivity starts with "fromSetting" set. The cancel
                                // button's listener is empty, so cancelling changes nothing.
                                SnsBase.getInstance().logOut(true);
                                ConfigManager.getInstance().setSwitchAccount(true);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra("fromSetting", true);
                                startActivity(intent);
                                mContext.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                            }
                        })
                .setNegativeButton(getString(R.string.dialog_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }).create().setOnBackPressed(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                        // Back dismisses the dialog. Returning false leaves the key event
                        // unconsumed.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            arg0.dismiss();
                        }

                        return false;
                    }

                })
                .show();
    }

    /**
     * Rapid repeat taps are dropped by DialogUtil.isFastClick before any parsing happens.
     */
    private void share() {
        if (DialogUtil.isFastClick()) {
            return;
        }
        String jsonShare = ConfigManager.getInstance().getShareJson();
        Gson gson = new Gson();
        Share share = gson.fromJson(jsonShare, new TypeToken<Share>() {
        }.getType());
        // Gson returns null for null or empty JSON, so an empty Share is passed to the share
        // screen instead.
        if (share == null) {
            share = new Share();
        }
        ActivityNavigator.openShare(mContext, share);
        StatisticsUtil.onEvent("share_onclick");
    }
    
    private void openSuperior() {
    	ActivityNavigator.openModifySuperior(mContext);
    }

    /**
     * 检查更新
     */
    private void checkUpgrade() {
        // Shows a progress dialog in mProgressDialog, then hands that same dialog to
        // UpdateData.checkUpdate. The options mark the check as manual, allow dialog and progress
        // display, and disable rechecking. The finish callback is empty, so nothing happens here
        // afterwards.
        StatisticsUtil.onEvent("check_upgrade_tcy_onclick");
        DialogUtil.showProgressDialog(mContext, mProgressDialog, "检测更新…", false);
        UpdateData.UpdateOptions options = new UpdateData.UpdateOptions();
        options.manual = true;
        options.showDialog = true;
        options.recheck = false;
        options.showProgress = true;

        UpdateData.checkUpdate(mContext, mProgressDialog, options, new UpdateData.UpdateCallback() {

            @Override
            public void onUpdateFinished() {
            }
        });
    }

    private static final String WEB_CACHE_DIR = "/webcache";
    /**
     * Diagnostics panel, made visible by a long press on showTextView.
     */
    private LinearLayout showLayout;
    private TextView showTextView;
    private TextView userIdView;
    private TextView phoneTypeView;
    private TextView phoneSystemView;
    private TextView channelIdView;

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private HallBroadcastManager.LocationModifyBroadcastReceiver locationReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the singleton manager from calling the listener, which touches this
        // activity's views after destruction.
        HallBroadcastManager.getInstance().unregisterLocationReceiver(locationReceiver);
    }

    /**
     * Fills the diagnostics fields: user id, channel id (the literal "无" when SignUtil returns
     * null), device model and OS release.
     */
    private void initViews() {
        userIdView = (TextView) findViewById(R.id.setting_userid);
        channelIdView = (TextView) findViewById(R.id.setting_channelid);
        phoneTypeView = (TextView) findViewById(R.id.setting_phonetype);
        phoneSystemView = (TextView) findViewById(R.id.setting_phonesystem);
        showTextView = (TextView) findViewById(R.id.setting_tv_show);
        showLayout = (LinearLayout) findViewById(R.id.liyt_show);
        // Appending an empty string turns the user id into text for setText.
        userIdView.setText(UserData.getInstance().getUserId() + "");
        String channelIdStr = SignUtil.getChannelId();
        if (channelIdStr == null) {
            channelIdView.setText("无");
        } else {
            channelIdView.setText(channelIdStr);
        }
        phoneTypeView.setText(Build.MODEL);
        phoneSystemView.setText(Build.VERSION.RELEASE);
        
        showTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                showLayout.setVisibility(View.VISIBLE);
                // Returning false leaves the long click unconsumed, so it is not marked as
                // handled.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume because login state or superior settings may have changed
        // while another screen was on top.
        updateSuperiorVisibility();
    }


    /**
     * Deletes a file, or a directory after its contents depth-first; a path that doesn't exist is
     * ignored. Children go first because a directory must be empty before it can be deleted. A
     * null listFiles result skips straight to deleting the directory itself.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] roots = fileOrDirectory.listFiles();
                if (roots != null) {
                    for (int i = 0; i < roots.length; i++) {
                        deleteRecursive(roots[i]);
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }
}
