package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;

import com.uc108.mobile.api.apimanager.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The home's daily sign: sent once when the home opens signed in, it gives the 5 flowers the home tells of; a second one that day adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class HomeDailySignTest {

    @Test
    public void theHomeSignsOnceADay() throws Exception {
        HomeStart.signedInHome();
        HomeStart.waitFor(() -> signs() == 1 && ApiManager.getProfileApi().getFlowerNumber(10001) == flowers());
        HomeStart.idle(3000);
        assertEquals(1, signs());
        long kept = flowers();
        assertEquals(20 + 5, kept); // 20 held, and the 5 flowers that the home tells of (恭喜你得到5朵鲜花)

        HomeStart.startHome();
        HomeStart.waitFor(() -> signs() == 2);
        HomeStart.idle(3000);
        assertEquals(2, signs());
        assertEquals(kept, flowers());
        assertEquals(kept, ApiManager.getProfileApi().getFlowerNumber(10001));
    }

    private static long signs() {
        return HomeStart.servers.log().stream().filter(l -> l.contains("/api/Signin/Sign")).count();
    }

    private static long flowers() {
        return ((Number) ((Map<?, ?>) HomeStart.servers.store.<Map<?, ?>>section("friends").get("flowers")).get("10001")).longValue();
    }
}
