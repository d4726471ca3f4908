package com.uc108.mobile.gamecenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.dialogmanager.bean.DialogBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hall.module.core.base.record.IgnoredUpdates;

/** The old update prompts: a version the user turned down is not offered again. */
@RunWith(RobolectricTestRunner.class)
public class OldUpdatePromptTest {
    private Activity activity;

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        CommonDaoSupportImpl.getInstance().init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AppBean app(String packageName, String version) {
        AppBean bean = new AppBean();
        bean.gamePackageName = packageName;
        bean.appType = 1;
        bean.gameVersion = version;
        return bean;
    }

    @Test
    public void enteringTheGameIgnoresTheOfferedVersionOnly() {
        AppBean game = app("com.example.poker", "2.0");
        NewVersionDialog dialog = new NewVersionDialog(DialogBean.DialogType.WEEK_UPDATE_GAME_WITH_WIFI, 5,
                activity, activity, game, null);

        new NewVersionDialogActionListener(dialog).onClick(null, 0);

        assertTrue(IgnoredUpdates.isIgnored(game));
        assertFalse(IgnoredUpdates.isIgnored(app("com.example.poker", "3.0")));
    }

    @Test
    public void anIgnoredHallVersionIsNotOfferedAgain() {
        IgnoredUpdates.ignore(app(activity.getPackageName(), "9.9.9"));
        TcyUpdateUtil.UpdateOptions options = new TcyUpdateUtil.UpdateOptions();
        options.forceCheck = true;
        options.showDialog = true;
        final int[] offered = {0};
        TcyUpdateUtil.UpdateInfo info = new TcyUpdateUtil.UpdateInfo();
        info.state = TcyUpdateUtil.STATE_WEEK_UPDATE;
        info.version = "9.9.9";
        info.packageSource = TcyUpdateUtil.PACKAGE_SOURCE_DOWNLOAD;
        info.downloadUrl = "http://download.example/hall.apk";

        TcyUpdateUtil.UpdateCheckCallback check = new TcyUpdateUtil.UpdateCheckCallback(activity,
                new TcyUpdateUtil.OnUpdateFinishedListener() {
                    @Override
                    public void onUpdateFinished() {
                        offered[0]++;
                    }
                }, options);

        check.onSuccess(info);
        // The answer is kept for the home page, but the declined version is not offered.
        assertEquals(TcyUpdateUtil.STATE_WEEK_UPDATE, AppPreferences.getInstance().getTcyappUpdateState());
        assertEquals(0, offered[0]);

        info.version = "10.0.0";
        check.onSuccess(info);
        assertEquals(1, offered[0]);
    }
}
