package com.uc108.hallcommonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Objects the screens keep between runs. */
@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void keepsAndDropsByKey() {
        CacheHelper<ArrayList<String>> cache = new CacheHelper<>();
        cache.saveObjectSync("versions", new ArrayList<>(Arrays.asList("1.0", "1.1")));
        assertEquals(Arrays.asList("1.0", "1.1"), cache.openObjectSync("versions"));
        assertNull(cache.openObjectSync("other"));
        cache.saveObjectSync("versions", null);
        assertNull(cache.openObjectSync("versions"));
    }
}
