package com.uc108.mobile.gamecenter.ui;

import static com.uc108.mobile.gamecenter.ui.LooperWait.waitFor;

import android.view.View;

import com.ct108.plugin.AppProtocol;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.cache.MemoryCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The own home page asks the server for the user's info (none answers here): with nothing kept it
 * offers to reload.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStarMyHomePageTest {
    private String key;

    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
        key = "userinfoBean" + AppProtocol.getInstance().getUserId();
        new MemoryCache<UserInfoBean>().remove(key);
    }

    @Test
    public void nothingKeptAndNoServerOffersReload() throws Exception {
        MyHomePageActivity activity = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        View reload = activity.findViewById(R.id.empty_view).findViewById(R.id.fail_reload_rl);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);
    }
}
