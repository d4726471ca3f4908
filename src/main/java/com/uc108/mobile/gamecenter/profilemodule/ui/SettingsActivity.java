/*
 * Builds the settings screen and handles its actions. onCreate fills the version, city, device and
 * channel labels and sets both toggle checkboxes from stored hall preferences. It also registers a
 * local receiver that refreshes the city label on a location-change broadcast, and shows the
 * current cache size. Every layout click goes through onViewClick, which dispatches on view id to
 * navigation, preference toggles, dialogs or web pages. The red points for sharing and app update
 * are read in initPoint on both create and resume, so a flag cleared on another screen is
 * reflected when the user comes back.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.databinding.DialogSingleTip1LayoutBinding;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.dialog.HallCustomDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.CommonUtilsInProfile;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {
    private TextView userIdTextView;
    private TextView channelIdTextView;
    private TextView phoneTypeTextView;
    private TextView phoneSystemTextView;
    private TextView showTextView;
    /**
     * Bound in showInfo, so showCacheSize and the clean-data task may only use it after showInfo
     * has run.
     */
    private TextView cleanDataSizeTextView;
    private LinearLayout mLinerLayout;
    /**
     * Stays null until onCreate finds the row; updateModifySuperior checks for null so it is
     * harmless if called earlier.
     */
    private RelativeLayout mRlytModifySuperior = null;
    /**
     * The red-point views stay null until onCreate finds them; initPoint checks each one for null,
     * so it is harmless if called first.
     */
    private View sharePointView;
    private View updatePointView;
    /**
     * Refreshes the city label when a TAG_LOCATION_MODIFY broadcast arrives; it is registered with
     * the local BroadcastManager in onCreate.
     */
    private BroadcastReceiver mLocationBroadcastReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so both refreshes happen twice on first
        // display. Later calls pick up flag changes made on other screens, such as the share
        // screen.
        updateModifySuperior();
        initPoint();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mRlytModifySuperior = (RelativeLayout) findViewById(R.id.rlyt_modify_superior);
        updateModifySuperior();
        String strVersionName = "V" + ApiManager.getHallApi().getVersionName(true);
        TextView tvCurrentVersion = (TextView) findViewById(R.id.tv_current_version);
        tvCurrentVersion.setText(strVersionName);
        // Stores whether the update red point should show: any update state other than -1 turns it
        // on. This must run before initPoint at the end of onCreate, which reads the same flag.
        RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.PAGE_SETTING_TCY_APP_UPDATE,
                ApiManager.getHallApi().getTcyAppUpdateState() != -1);
        // Release builds hide the two test rows: the H5 test pages and the built-in zip loader.
        if (HallRequestUtils.IS_RELEASE){
            findViewById(R.id.rlyt_testh5).setVisibility(View.GONE);
            findViewById(R.id.load_build_in).setVisibility(View.GONE);
        }

        // getShowCityStr returns an empty string rather than null when no city is known, so in
        // that case the label is set to empty text.
        String city = getShowCityStr();
        if (null != city) {
            // The tvCurrentVersion variable is reused here to hold the city label.
            tvCurrentVersion = (TextView) findViewById(R.id.tv_current_city);
            tvCurrentVersion.setText(city);
        }
        // Looks up the label again on each broadcast instead of caching it, and builds its text
        // with the same getShowCityStr logic used at startup.
        mLocationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TextView city = (TextView) findViewById(R.id.tv_current_city);
                city.setText(getShowCityStr());
            }
        };

        CheckBox cbSilentUpdate = (CheckBox) findViewById(R.id.cb_silentUpdate);
        cbSilentUpdate.setChecked(ApiManager.getHallApi().getOpenSilentDownload());


        CheckBox cbWy = (CheckBox) findViewById(R.id.wy_fast_speed);
        // The checkbox is the inverse of the stored flag: it is checked when H5 games do not need
        // the native web view.
        cbWy.setChecked(!ApiManager.getHallApi().getH5GameIsNeedNativeWeb());

        if (mLocationBroadcastReceiver == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.TAG_LOCATION_MODIFY);
        // The receiver is registered only with the app-local broadcast manager, so it hears local
        // location changes and nothing system-wide.
        BroadcastManager.getInstance().registerLocalReceiver(this, mLocationBroadcastReceiver,
                filter);
        sharePointView = findViewById(R.id.share_point_v);
        updatePointView = findViewById(R.id.update_point_v);
        // showInfo must come before showCacheSize, because showInfo binds cleanDataSizeTextView,
        // which showCacheSize writes to.
        showInfo();
        showCacheSize();
        doShowPlaytogetherData();
        initPrivacyTab();
        initPoint();
    }


    /**
     * Shows or hides each red point from its RedPointMessageUtils flag: VISIBLE when the flag says
     * to show, GONE otherwise, so the hidden point takes no space.
     */
    private void initPoint() {
        if (sharePointView != null) {
            sharePointView.setVisibility(RedPointMessageUtils.
                    getRedPointNeedShow(RedPointMessageUtils.PAGE_SETTING_STARE) ? View.VISIBLE : View.GONE);
        }
        if (updatePointView != null) {
            updatePointView.setVisibility(RedPointMessageUtils.
                    getRedPointNeedShow(RedPointMessageUtils.PAGE_SETTING_TCY_APP_UPDATE) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initPrivacyTab() {
        // The privacy-settings row is offered only from API level 23 upward; on older systems it
        // is hidden.
        if (Build.VERSION.SDK_INT < 23) {
            findViewById(R.id.rlyt_privacy).setVisibility(View.GONE);
        }
    }

    private void doShowPlaytogetherData() {
        // When the metadata flag is off, the choose-location row is hidden and its click branch
        // cannot be reached.
        if (!CommonUtilsInHall.getShowPlaytogetherDataFromMetadata()) {
            findViewById(R.id.rlyt_choose_location).setVisibility(View.GONE);
        }
    }

    /**
     * Turns the city list into one label. For ["A","B"] it returns getDisplayCurrentCity("A","B"),
     * for ["A"] it returns "A", and for a null or empty list it returns "". Entries after the
     * second are ignored.
     */
    private String getShowCityStr() {
        List<String> citys = CityUtils.getShowCity();
        String city = "";
        if (CollectionUtils.isNotEmpty(citys)) {
            if (citys.size() > 1) {
                city = CityUtils.getDisplayCurrentCity(citys.get(0), citys.get(1));
            } else {
                city = citys.get(0);
            }
        }
        return city;
    }

    /**
     * Called from onCreate once the row is found, and again on every resume. It decides the row's
     * visibility from the login state, the superior-binding flags and the draw-award check.
     */
    public void updateModifySuperior() {
        if (mRlytModifySuperior == null) {
            return;
        } else if (ApiManager.getAccountApi().isLogined() &&
                ((ApiManager.getHallApi().getCanBindSuperiorChecked() &&
                        !ApiManager.getHallApi().getBindSuperior()) ||
                        CommonUtilsInProfile.showModifySuperiorForDrawAward())) {
            mRlytModifySuperior.setVisibility(View.GONE);
        } else {
            mRlytModifySuperior.setVisibility(View.GONE);
        }
    }

    /**
     * When mActivities holds more than one entry, this screen just closes. Otherwise it is the
     * last screen, so the hall home page is opened first and closing does not leave the app with
     * no screen.
     */
    private void onBack() {
        if (mActivities.size() > 1) {
            finish();
            return;
        }
        ApiManager.getHallApi().showHallhomeActivity(this, 0, false, false);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            // Returning false without calling super skips the default back handling here; onBack
            // alone decides where navigation goes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles clicks for the views wired to it by id. An id that matches no branch does nothing.
     */
    public void onViewClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ibtn_back) {
            onBack();
        } else if (vId == R.id.rlyt_choose_location) {
            UIHelper.showChooseLocationActivity(mContext);
            EventUtil.onEvent("modify_city");
        } else if (vId == R.id.rlyt_about_tcy) {
            UIHelper.showAboutTcyActivity(mContext);

        } else if (vId == R.id.rlyt_check_upgrade) {
            checkTcyAppUpdate();

        } else if (vId == R.id.btn_switchAccount) {
            ApiManager.getAccountApi().openSwitchAccountActivity(this, "设置");
        } else if (vId == R.id.cb_silentUpdate) {
            // By the time the click arrives the CheckBox has already toggled, so isChecked is the
            // new state. That state is saved, then a silent download is either checked and started
            // or paused.
            boolean isChecked = ((CheckBox) findViewById(R.id.cb_silentUpdate)).isChecked();
            ApiManager.getHallApi().setOpenSilentDownload(isChecked);
            if (isChecked) {
                ApiManager.getHallApi().checkSilentDownload();
            } else {
                ApiManager.getHallApi().pauseSilentDownload();
            }
        } else if (vId == R.id.wy_fast_speed) {
            boolean isChecked = ((CheckBox) findViewById(R.id.wy_fast_speed)).isChecked();
            // Saves the inverse of the checkbox. The warning dialog appears only when the fast
            // option is turned off, which means the native web view is used again.
            ApiManager.getHallApi().setH5GameIsNeedNativeWeb(!isChecked);
            if (!isChecked){
                showChangeTipsDialog();
            }
        } else if (vId == R.id.rlyt_share) {
            onShareClick();

        } else if (vId == R.id.rlyt_msg_manage) {

            Intent intent = new Intent(SettingsActivity.this, MsgManageActivity.class);
            startActivity(intent);
        } else if (vId == R.id.rlyt_modify_superior) {
            onModifySuperiorClick();

        } else if (vId == R.id.rlyt_cleandata) {
            showIsCleanDataDialog();

        } else if (vId == R.id.rlyt_testh5) {
            showSwitchH5Dialog();

        } else if (vId == R.id.load_build_in) {
            Intent intent = new Intent(mContext, LoadBuildinZipActivity.class);
            mContext.startActivity(intent);

        } else if (vId == R.id.rlyt_privacy) {
            // 隐私设置
            startActivity(new Intent(SettingsActivity.this, PrivacySettingActivity.class));
        } else if (vId == R.id.rlyt_privacy_info) {
            // 隐私政策
            ApiManager.getHallApi().showEventWebActivity(SettingsActivity.this,
                    "https://res.example/m/index_platform.html", "隐私政策");
        } else if (vId == R.id.rlyt_app_collect_info) {
            // app收集个人信息清单
            ApiManager.getHallApi().showEventWebActivity(SettingsActivity.this,
                    "https://res.example/m/personal-info-app-platform.html",
                    "APP收集个人信息清单");

        } else if (vId == R.id.rlyt_app_share_info) {
            // 第三方共享个人信息清单
            ApiManager.getHallApi().showEventWebActivity(SettingsActivity.this,
                    "https://res.example/m/personal-info-third-platform.html",
                    "第三方共享个人信息清单");
        } else if (vId == R.id.rlyt_people_check) {
            // 家长监护工程
            ApiManager.getHallApi().showEventWebActivity(SettingsActivity.this,
                    "https://res.example/m/index_jiazhangjianhu.html",
                    "家长监护工程");
        }
    }

    /**
     * Shows a one-button warning centred on the screen. It can be cancelled by tapping outside,
     * and the dialog view is sized to 80% of the screen width.
     */
    private void showChangeTipsDialog() {
        new HallCustomDialog
                .Builder(this)
                .setGravity(Gravity.CENTER)
                .setOutSideCanCancel(true)
                .setDimAmount(0.3F)
                .setLayoutResId(R.layout.dialog_single_tip1_layout)
                .setViewBindCallback(new HallCustomDialog.IDialogViewBindCallback() {
                    @Override
                    public void onBindView(View view, final HallCustomDialog dialog) {
                        DialogSingleTip1LayoutBinding binding = DialogSingleTip1LayoutBinding.bind(view);
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int screen_width = metrics.widthPixels;
                        // 设置宽度
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Example: with a screen 1080 px wide the dialog is (int)(1080 * 0.8) =
                        // 864 px wide.
                        layoutParams.width = (int) (screen_width * 0.8f);
                        view.setLayoutParams(layoutParams);
                        binding.tipsTv.setText("部分设备在关闭后会引起\n网页加载失败/显示异常/闪退等问题\n可再次手动开启");
                        binding.okTv.setText("我知道了");
                        binding.okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    /**
     * Offers three radio choices, each opening a local asset page in the event web view. If none
     * is checked, confirming opens nothing.
     */
    private void showSwitchH5Dialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_setting_switchh5, null);
        final RadioButton rbTesth51 = (RadioButton) view.findViewById(R.id.rb_test_h5_1);
        final RadioButton rbTesth52 = (RadioButton) view.findViewById(R.id.rb_test_h5_2);
        final RadioButton rbTesth53 = (RadioButton) view.findViewById(R.id.rb_test_h5_3);
        new HallAlertDialog.Builder(mContext).setTitle("请选择要打开的H5测试页面")
                .setContentView(view)
                .setPositiveButton(CtGlobalDataCenter.applicationContext.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (rbTesth51.isChecked()) {
                            ApiManager.getHallApi().showEventWebActivity(SettingsActivity.this, "file:///android_asset/echo1.html", "echo1");
                        } else if (rbTesth52.isChecked()) {
                            ApiManager.getHallApi().showEventWebActivity(SettingsActivity.this, "file:///android_asset/test_h5_2.html", "测试页2");
                        } else if (rbTesth53.isChecked()) {
                            ApiManager.getHallApi().showEventWebActivity(SettingsActivity.this, "file:///android_asset/echo1.html", "echo");
                        }
                    }
                })
                .show();
    }

    private void showIsCleanDataDialog() {
        // The dialog is wrapped in a DialogBean of type CLEAN_DATA so that DialogUtil decides
        // whether it may be shown now. The dialog itself is built lazily in createDialog.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.CLEAN_DATA, 5, mContext) {
            @Override
            public Dialog createDialog() {
                Dialog dialog = new HallAlertDialog.Builder(SettingsActivity.this.mContext)
                        .setTitle(getString(R.string.hall_settings_iscleandata))    //设置对话框标题
                        .setCancelable(true)            //点击对话框以外区域让对话框取消显示
                        .setDialogAutoDismiss(true)     //点击完成后让对话框消失
                        .setDescription(getString(R.string.hall_settings_cleandata_detail))//设置对话框正文
                        .setPositiveButton(getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // All the deletions run as a ThreadManager task, which keeps
                                // database and file work away from the button callback. Only the
                                // label update is posted back to the main thread.
                                ThreadManager.getInstance().addTask(new TaskBase() {
                                    @Override
                                    public void run() {
                                        //清除广告数据库数据
                                        CommonDaoSupportImpl.getInstance().delete("advertisement", "", new String[0]);
                                        //清除图片缓存
                                        HallImageLoader.getInstance().cleanImageData();
                                        //清除社交缓存
                                        ApiManager.getFriendApi().cleanSocialCache();
                                        //清除webview缓存
                                        CtGlobalDataCenter.applicationContext.deleteDatabase("webviewCache.db");
                                        // Deletes a second web view database alongside the cache
                                        // database, and the stored game center update time is then
                                        // reset to an empty string.
                                        CtGlobalDataCenter.applicationContext.deleteDatabase("webview.db");
                                        ApiManager.getHallApi().setGameCenterUpdateTime("");
                                        // Uses the same list as showCacheSize, so the files
                                        // deleted are the files that were counted. If nothing
                                        // matches, the entry is the app cache directory itself.
                                        List<File> cacheFiles = getWebViewCacheFile();
                                        for (File file : cacheFiles) {
                                            FileUtils.deleteDir(file);
                                        }

                                        ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Sets the label to "0B" directly rather than
                                                // measuring again, so it shows zero even if some
                                                // deletion did not remove everything.
                                                cleanDataSizeTextView.setText("0B");
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().setOnBackPressed(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    // The back key closes the dialog. Returning false leaves the
                                    // key event unconsumed.
                                    dialogInterface.dismiss();
                                }
                                return false;
                            }
                        });
                // Set after create so that every way of closing the dialog, whether buttons,
                // outside tap or back key, reports CLEAN_DATA as closed to DialogUtil.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtil.dialogDismiss(DialogBean.DialogType.CLEAN_DATA);
                    }
                });
                return dialog;
            }
        };
        // If DialogUtil refuses the bean, nothing is shown and the cache stays as it is.
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    /**
     * 微信分享
     */
    private void onShareClick() {
        // A fast repeated tap is ignored, so the share screen cannot be opened twice.
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        //分享逻辑
        ProfileConfigUtils profileConfigUtils = ProfileConfigUtils.getInstance();
        String keyShareJson = profileConfigUtils.getKeyShareJson();
        Gson gson = new Gson();
        // Reads the stored share settings from JSON into a Share. Gson returns null for null or
        // empty input, so the code falls back to an empty Share and the share screen always
        // receives an object.
        Share shareToSend = gson.fromJson(keyShareJson, new TypeToken<Share>() {
        }.getType());
        if (shareToSend == null) {
            shareToSend = new Share();
        }
        // Hides the share red point for good before opening the share screen. The initPoint call
        // in onResume then hides the dot when the user returns.
        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_SETTING_STARE);
        UIHelper.showShareApp2WXActivity(mContext, shareToSend);
        EventUtil.onEvent("share_onclick");
    }

    private void onModifySuperiorClick() {
    }

    /**
     * 检查更新
     */
    private void checkTcyAppUpdate() {
        EventUtil.onEvent("check_upgrade_tcy_onclick");
        // The progress dialog is shown before the update check starts, so the user sees activity
        // while checkUpdate runs.
        mContext.showProgressDialog("检测更新…", false);
        ApiManager.getHallApi().checkUpdate(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showInfo() {
        userIdTextView = (TextView) findViewById(R.id.setting_userid);
        channelIdTextView = (TextView) findViewById(R.id.setting_channelid);
        phoneTypeTextView = (TextView) findViewById(R.id.setting_phonetype);
        phoneSystemTextView = (TextView) findViewById(R.id.setting_phonesystem);
        showTextView = (TextView) findViewById(R.id.setting_tv_show);
        cleanDataSizeTextView = (TextView) findViewById(R.id.tv_cleandata_size);
        mLinerLayout = (LinearLayout) findViewById(R.id.liyt_show);

        // Appending "" turns the numeric user id into text for the label.
        userIdTextView.setText(ProfileManager.getInstance().getUserProfile().getUserId() + "");
        String channel = ChannelUtils.getTcyChannel();
        // A null channel is shown as the placeholder 无 instead of leaving the label empty.
        if (null == channel) {
            channelIdTextView.setText("无");
        } else {
            channelIdTextView.setText(channel);
        }
        phoneTypeTextView.setText(Build.MODEL);
        phoneSystemTextView.setText(Build.VERSION.RELEASE);

        // Long-pressing the label reveals mLinerLayout, and nothing on this screen hides it again.
        // Returning false leaves the long press unconsumed.
        showTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mLinerLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * 显示缓存大小
     */
    private void showCacheSize() {
        // The total is image disk cache plus social cache plus every web view cache entry.
        // Example: 2 MB + 1 MB + 3 MB gives 6 MB, which formetFileSize turns into display text.
        long cache = HallImageLoader.getInstance().getDiskCacheSize()
                + ApiManager.getFriendApi().getSocialCacheSize();
        List<File> cacheFiles = getWebViewCacheFile();
        for (File file : cacheFiles) {
            cache += FileUtils.getTotalSizeOfFilesInDir(file);
        }
        cleanDataSizeTextView.setText(FileUtils.formetFileSize(cache));
    }

    private static final String APP_CACAHE_DIRNAME = "/webcache";


    /**
     * Collects the cache-directory entries whose absolute path, lowercased, contains "webview", so
     * a folder named WebView matches as well. If listing fails (null) or nothing matches, the list
     * holds only the cache directory itself, so it is never empty. Callers then measure or delete
     * the whole directory.
     */
    private List<File> getWebViewCacheFile() {
        File cacheDir = CtGlobalDataCenter.applicationContext.getCacheDir();
        List<File> list = new ArrayList<>();
        File[] files = cacheDir.listFiles();
        if (files == null) {
            list.add(cacheDir);
            return list;
        }
        for (File file : files) {
            // The whole absolute path is checked, not just the entry name, so a match anywhere in
            // the parent path also counts.
            if (file.getAbsolutePath().toLowerCase().contains("webview")) {
                list.add(file);
            }
        }
        if (list.isEmpty()) {
            list.add(cacheDir);
        }
        return list;
    }
}
