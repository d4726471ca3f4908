package com.uc108.gamecenter.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The sign-in ext info reaches the account SDK as a map, given as JSON or as k=v pairs. */
@RunWith(RobolectricTestRunner.class)
public class CollectionUtilsTest {

    @Test
    public void jsonExtInfoIsRead() {
        Map<String, Object> map = CollectionUtils.stringToMap("{\"ChannelID\":\"1001\",\"PromCode\":7}");
        assertEquals("1001", map.get("ChannelID"));
        assertEquals(7, map.get("PromCode"));
    }

    @Test
    public void pairsAreReadAndBadTextGivesNothing() {
        Map<String, Object> map = CollectionUtils.stringToMap("a=1&b = x");
        assertEquals("1", map.get("a"));
        assertEquals("x", map.get("b"));
        assertTrue(CollectionUtils.stringToMap("{broken").isEmpty());
    }
}
