package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static com.uc108.mobile.gamecenter.ui.LooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.cache.MemoryCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The own home page asks the server for the user's info (none answers here): with nothing kept it
 * offers to reload; info kept from an earlier visit shows at once and stays when the request fails.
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

    @Test
    public void keptInfoShowsAndStaysWhenTheRequestFails() throws Exception {
        UserInfoBean kept = new UserInfoBean(3, "苏州", 20, "" + AppProtocol.getInstance().getUserId(), "name",
                "", "0", 0, 56789);
        kept.setAreaName("江苏 苏州");
        kept.setPortraitInfo(new PortraitInfo("http://example.invalid/a.png", 1));
        kept.setPortraitInfoList(new ArrayList<PortraitInfo>());
        new MemoryCache<UserInfoBean>().save(key, kept);

        MyHomePageActivity activity = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        assertEquals(DialogUtil.formatNumber(56789), ((TextView) activity.findViewById(R.id.textview_charm_value)).getText().toString());
        assertEquals("江苏 苏州", ((TextView) activity.findViewById(R.id.textview_district_value)).getText().toString());
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    /** Lets the failed request post back (3 s). */
    private static void settle() throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
