/*
 * Opens a star's page with the extras a ranking entry passes: type SOURCE_TOP, id, name, age, sex
 * and charm. It checks that these appear right after setup. It then polls, idling the main looper
 * and sleeping, until the latest toast reads 数据加载失败.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A star's page opened from the charm ranking shows what the ranking passed at once, then asks the
 * server for the rest; with no server it says the data did not load.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStarUserPageTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
    }

    @Test
    public void rankingEntryShowsPassedBasicsThenReportsLoadFailure() throws Exception {
        Intent intent = new Intent().putExtra("type", LocalstarUserinfoActivaity.SOURCE_TOP)
                .putExtra("friendid", "123456").putExtra("username", "小星").putExtra("age", 22)
                .putExtra("sex", 1).putExtra("charm", 56789);
        LocalstarUserinfoActivaity activity = Robolectric.buildActivity(LocalstarUserinfoActivaity.class, intent).setup().get();

        assertEquals("123456", text(activity, R.id.textview_userid));
        assertEquals("小星", text(activity, R.id.textview_username));
        assertEquals("22", text(activity, R.id.textview_age));
        // Charm is displayed through DialogUtil.formatNumber, so the expected text is built the
        // same way rather than written as 56789.
        assertEquals(DialogUtil.formatNumber(56789), text(activity, R.id.textview_charm_value));

        // Up to 300 passes of 50 ms each, about 15 s. Each pass idles the main looper so that work
        // posted from another thread can run, and the loop stops early once the toast matches.
        for (int i = 0; i < 300 && !"数据加载失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the loop ran out, the failure shows here as a toast mismatch.
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    private static String text(LocalstarUserinfoActivaity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
