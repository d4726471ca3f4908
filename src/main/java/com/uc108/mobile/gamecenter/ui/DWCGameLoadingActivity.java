/*
 * Loading screen opened by another app or an H5 page to launch a target game. onCreate reads the
 * source, target and child game codes from the Intent. start() either gives the controller the
 * source parameters and closes after a second, or asks HallApi2 for the user's room and feeds the
 * answer to the controller as an Intent. The isActivityExit flag and the destroyed field let the
 * asynchronous reply detect a quit or destroyed screen.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class DWCGameLoadingActivity extends BaseGameLoadingActivity {


    public static final String SOURCE_APP_CODE = "sourceappcode";
    public static final String SOURCE_APP_ID = "sourceappid";
    public static final String SOURCE_APP_VER = "sourcever";
    public static final String TARGET_APP_ID = "targetappid";
    public static final String TARGET_APP_CODE = "targetappcode";
    public static final String IS_H5_START = "ish5start";
    public static final String CHILD_GAME_CODE = "childgamecode";
    public static final String CHILD_GAME_ID = "childgameid";
    protected String sourceAppId;
    protected String targetAppId;
    protected String targetAppCode;
    protected String sourceAppCode;
    private String sourceVer;
    protected boolean h5Start = false;

    protected boolean togetherGame;

    protected String childGameCode;
    protected String childGameId;
    /**
     * Static, so every instance shares it. It is set in onCreate and cleared in onDestroy and by
     * the quit dialog's confirm button.
     */
    public static boolean isActivityExit;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityExit = true;

        Intent intent = getIntent();
        sourceAppCode = intent.getStringExtra(SOURCE_APP_CODE);
        sourceAppId = intent.getStringExtra(SOURCE_APP_ID);
        targetAppId = intent.getStringExtra(TARGET_APP_ID);
        targetAppCode = intent.getStringExtra(TARGET_APP_CODE);
        // A missing isTogetherGame extra counts as a together game.
        togetherGame = intent.getBooleanExtra("isTogetherGame", true);
        sourceVer = intent.getStringExtra("sourcever");
        childGameCode = intent.getStringExtra(CHILD_GAME_CODE);
        childGameId = intent.getStringExtra(CHILD_GAME_ID);
        h5Start = intent.getBooleanExtra(IS_H5_START, false);
        loader.isLaunching = true;
    }

    /**
     * Expects onCreate to have filled the codes. Together games wait for the room reply, and other
     * games only pass parameters before closing.
     */
    public void start() {

        if (!togetherGame) {
            AppBean appBean = GameUtils.getAppBeanByAbbreviation(targetAppCode);

            this.loader.setSourceParams(appBean, sourceAppId, sourceAppCode, childGameId, childGameCode, sourceVer);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1 * 1000);

        } else {
            HallApi2.getInstance().getUserRoomByAppCode(new HallApi2.UserRoomByAppCodeListener() {
                @Override
                public void onRoomInfo(boolean isSuccess, String entranceType, AllRoomInfo allRoomInfo, int resultCode) {
                    // Replies that arrive after a quit or destroy are dropped, so a cancelled
                    // screen does not enter a room.
                    if (!isActivityExit || destroyed) {
                        // 取消回调
                        Log.d("lwj_dwc", "dwcloading finish,不处理请求");
                        return;
                    }
                    if (!isSuccess) {
                        ToastUtils.showToast("进入游戏失败",Toast.LENGTH_SHORT);
                        finish();
                        return;
                    }

                    // Room info with an app, or no room info but a hall entry, enters the room.
                    // Room info without an app, or anything else, shows the offline toast and
                    // finishes.
                    if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() != null) {
                        enterGameRoom(allRoomInfo);
                    } else if (allRoomInfo != null && allRoomInfo.getRoomInfo() != null && allRoomInfo.getUpApp() == null) {
                        ToastUtils.showToast(getString(R.string.toast_enter_game_offline),Toast.LENGTH_SHORT);
                        finish();
                    } else if (allRoomInfo != null && allRoomInfo.getRoomInfo() == null && allRoomInfo.getUpHall() != null) {
                        enterGameRoom(allRoomInfo);
                    } else {
                        ToastUtils.showToast(getString(R.string.toast_enter_game_offline),Toast.LENGTH_SHORT);
                        finish();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showToast(getString(R.string.toast_enter_game_offline),Toast.LENGTH_SHORT);
                    finish();
                }
            }, "lwj_getallroominfo", targetAppCode);
        }
    }

    /**
     * Packs the room answer and the source and child codes into an Intent for the controller, then
     * refreshes progress.
     */
    private void enterGameRoom(AllRoomInfo allRoomInfo) {
        Intent data = new Intent();
        data.putExtra("isRecord", false);
        data.putExtra("allroominfo", allRoomInfo);
        data.putExtra("roomType", 0);
        data.putExtra("sourcename", sourceAppCode);
        data.putExtra("sourceid", sourceAppId);
        data.putExtra("sourcever", sourceVer);

        data.putExtra("childgamecode", childGameCode);
        data.putExtra("childgameid", childGameId);
        loader.handleIntent(data);
        loader.refreshProgress();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the screen gone so a late room reply is ignored.
        destroyed = true;
        isActivityExit = false;

    }
}
