package com.uc108.mobile.gamecenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A located city other than the last one asks to switch; switching keeps it as the chosen city and shows it. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeLocationTest {

    @Test
    public void anotherLocatedCityAsksAndSwitchingKeepsIt() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        GlobalApplication.setIsDestroyed(false);
        ProfileConfigUtils.getInstance().setLastChoice("", "", "");
        ProfileConfigUtils.getInstance().setLastLocate("广东省", "广州市", "天河区");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        NewHomePageFragment fragment = new NewHomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        City located = new City();
        located.setProvinceName("浙江省");
        located.setCityName("杭州市");
        located.setDistrictName("西湖区");
        new HomeLocationAsyncTask(fragment).onPostExecute(located);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HallAlertDialog && dialog.isShowing());
        ((HallAlertDialog) dialog).performPositiveBtnClick();

        assertEquals("杭州市", ProfileConfigUtils.getInstance().getLastChoiceCity());
        assertEquals("西湖区", ProfileConfigUtils.getInstance().getLastChoiceDistrict());
        TextView cityTv = (TextView) fragment.getView().findViewById(R.id.tv_city);
        assertEquals(ApiManager.getProfileApi().getDisplayCurrentCity("杭州市", "西湖区"), cityTv.getText().toString());
    }
}
