/*
 * Shows which device permissions and data accesses this app currently holds (phone state, storage,
 * location, camera, microphone, installed-app list) and lets the user toggle a stored
 * recommendation flag. initTabStatus reads each status, writes it into a label through
 * setButtonStatus, and wires every row to open the system app-details page, where permissions are
 * actually changed. onCreate runs this refresh once, and onResume re-runs it on later resumes, so
 * a change made in system settings shows up when the user comes back. Calling initListener again
 * on each refresh just replaces the earlier click listeners.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import java.util.List;

/**
 * 隐私权限设置界面
 */

public class PrivacySettingActivity extends BaseActivity {

    /**
     * Stays true until the first onResume, which directly follows onCreate's own refresh, so the
     * statuses are not read twice on launch.
     */
    boolean firstShow = true;
    boolean isOpenRecommendSetting = true;// 是否打开推荐设置按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacysetting);
        // When isRecreate is set the refresh is skipped here, and since firstShow is still true
        // the first onResume skips it as well, leaving the labels unread until a later resume.
        if (isRecreate) {
            return;
        }
        initTabStatus();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    private void initTabStatus() {
        initPhoneStatus();
        initStorageStatus();
        initLocationStatus();
        initCameraStatus();
        initRecordStatus();
        initInsalledAppStatus();
        initRecommendSettingStatus();
        initListener();
    }

    private void initRecommendSettingStatus() {
        // Defaults to true when the key has never been stored; the value persists across launches
        // through ProfileConfigUtils.
        isOpenRecommendSetting = ProfileConfigUtils.getInstance().getBooleanValue("key_open_recommend_setting", true);
        final ImageView switchButton = (ImageView) findViewById(R.id.switchImage);
        final RelativeLayout recomLayout = (RelativeLayout) findViewById(R.id.recomLayout);
        if (isOpenRecommendSetting) {
            switchButton.setImageDrawable(getDrawable(R.drawable.ic_switch_open));
        } else {
            switchButton.setImageDrawable(getDrawable(R.drawable.ic_switch_close));
        }

        // Each click flips the field, the switch icon and the stored value together, so all three
        // stay in step.
        recomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpenRecommendSetting) {
                    isOpenRecommendSetting = false;
                    switchButton.setImageDrawable(getDrawable(R.drawable.ic_switch_close));
                    ProfileConfigUtils.getInstance().setBooleanValue("key_open_recommend_setting", false);
                } else {
                    isOpenRecommendSetting = true;
                    switchButton.setImageDrawable(getDrawable(R.drawable.ic_switch_open));
                    ProfileConfigUtils.getInstance().setBooleanValue("key_open_recommend_setting", true);
                }
            }
        });
    }

    private void initInsalledAppStatus() {
        // Shown as granted only when the list is non-empty and is not just this app's own entry;
        // for example a single-entry list equal to tcy_app_name shows not granted, while two
        // entries show granted.
        if (!CollectionUtils.isEmpty(PackageUtilsInCommon.getInstalledAllApps()) && !isOnlyCotainTcy(PackageUtilsInCommon.getInstalledAllApps())) {
            setButtonStatus(R.id.tv_installedapp, true);
        } else {
            setButtonStatus(R.id.tv_installedapp, false);
        }
    }

    /**
     * True only for a one-element list whose entry equals the tcy_app_name string; a null or empty
     * list gives false.
     */
    public boolean isOnlyCotainTcy(List<String> installedallApp) {
        if (CollectionUtils.isEmpty(installedallApp)) {
            return false;
        }
        return ((installedallApp.size() == 1) && (installedallApp.get(0).equals(getResources().getString(R.string.tcy_app_name))));
    }


    /**
     * All six rows open the same app-details page; no row handles its permission itself.
     */
    private void initListener() {
        findViewById(R.id.rl_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemAppPage();
            }
        });

        findViewById(R.id.rl_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemAppPage();
            }
        });

        findViewById(R.id.rl_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemAppPage();
            }
        });

        findViewById(R.id.rl_installedapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemAppPage();
            }
        });

        findViewById(R.id.rl_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemAppPage();
            }
        });

        findViewById(R.id.rl_storage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemAppPage();
            }
        });
    }

    public void openSystemAppPage() {
        // With a "package:" URI for this app, the intent opens this app's own details page in
        // system Settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 初始化位置状态
     */
    private void initLocationStatus() {
        // Only fine location is checked, so an app holding just coarse location shows as not
        // granted.
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            setButtonStatus(R.id.tv_location, true);
        } else {
            setButtonStatus(R.id.tv_location, false);
        }
    }

    private void initStorageStatus() {
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            setButtonStatus(R.id.tv_storage, true);
        } else {
            setButtonStatus(R.id.tv_storage, false);
        }
    }

    private void initPhoneStatus() {
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            setButtonStatus(R.id.tv_phone, true);
        } else {
            setButtonStatus(R.id.tv_phone, false);
        }
    }

    private void initCameraStatus() {
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            setButtonStatus(R.id.tv_camera, true);
        } else {
            setButtonStatus(R.id.tv_camera, false);
        }
    }

    private void initRecordStatus() {
        // The microphone is probed with a real recording attempt rather than a permission check.
        if (hasRecordPermission()) {
            setButtonStatus(R.id.tv_record, true);
        } else {
            setButtonStatus(R.id.tv_record, false);
        }
    }

    /**
     * 设置状态
     *
     * @param id     按钮id
     * @param status 状态
     */
    private void setButtonStatus(int id, boolean status) {
        // Granted gives "已开启" in privacy_text_color; otherwise "未开启" in privacy_title_text_color.
        if (status) {
            ((TextView) findViewById(id)).setText("已开启");
            ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.privacy_text_color));
        } else {
            ((TextView) findViewById(id)).setText("未开启");
            ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.privacy_title_text_color));
        }
    }

    private static boolean hasRecordPermission() {
        // Probes at 8000 Hz, mono, 16-bit PCM, using the smallest buffer the device allows for
        // those settings.
        int nSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 640 bytes hold 320 16-bit samples, that is 40 ms of audio at 8000 Hz.
        byte[] arrBt = new byte[640];
        AudioRecord recorder = null;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 8000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, nSize);
            recorder.startRecording();
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            return false;
        }
        // A recorder that did not enter the recording state is treated as denied, and is still
        // stopped and released.
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
            recorder.release();
            return false;
        }
        int result = recorder.read(arrBt, 0, 640);
        // A read that returns zero bytes or a negative error code also counts as denied.
        if (result <= 0) {
            recorder.stop();
            recorder.release();
            return false;
        }
        // Every path after a successful start stops and releases the recorder so the microphone is
        // freed.
        recorder.stop();
        recorder.release();
        return true;
    }

    /**
     * Only the back button is handled; it closes the screen.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate is skipped because onCreate has just refreshed the
        // labels.
        if (firstShow) {
            firstShow = false;
            return;
        }
        // Later resumes re-read every status, which picks up changes made on the system settings
        // page.
        initTabStatus();
    }

    private boolean canWriteSystemSetting() {
        return true;
    }
}
