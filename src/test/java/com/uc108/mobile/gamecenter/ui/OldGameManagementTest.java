package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.HallCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Game management lists a cached game only when it is installed or has a download task. */
@RunWith(RobolectricTestRunner.class)
public class OldGameManagementTest {

    @Test
    public void listsInstalledGamesOnly() {
        GlobalApplication.setIsDestroyed(false);
        String ownPackage = RuntimeEnvironment.getApplication().getPackageName();
        HallCacheManager.getInstance().replaceAppCache(Arrays.asList(
                game(ownPackage), game("com.example.notinstalled")));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameManagementFragment fragment = new GameManagementFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_game_management);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(ownPackage, ((AppBean) list.getAdapter().getItem(0)).gamePackageName);
    }

    private static AppBean game(String packageName) {
        AppBean bean = new AppBean();
        bean.appType = 1;
        bean.gamePackageName = packageName;
        bean.gameName = packageName;
        bean.gameVersion = "1.0";
        bean.gameVersionCode = "1";
        return bean;
    }
}
