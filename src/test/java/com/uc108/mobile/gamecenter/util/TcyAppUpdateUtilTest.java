/*
 * Checks how TcyAppUpdateUtil.parseUpdateInfo maps the update server's JSON onto UpdateInfo, and
 * when hasUpdate and isValid hold. The State field decides whether an update exists. For an
 * update, isValid depends on the package source supplying the address it needs.
 */
package com.uc108.mobile.gamecenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hall's self-update: what the update server's answer means. */
@RunWith(RobolectricTestRunner.class)
public class TcyAppUpdateUtilTest {

    @Test
    public void parsesTheServersAnswer() throws Exception {
        TcyAppUpdateUtil.UpdateInfo info = TcyAppUpdateUtil.parseUpdateInfo(new JSONObject(
                "{\"State\":2,\"Version\":\"7.6.0\",\"downloadUrl\":\"http://d.example/hall.apk\","
                        + "\"Description\":\"fixes\",\"UpdateWay\":1,\"PackageSource\":\"2\"}"));
        // State 2 is read as STATE_STRONG_UPDATE.
        assertEquals(TcyAppUpdateUtil.STATE_STRONG_UPDATE, info.state);
        assertEquals("7.6.0", info.version);
        assertEquals("http://d.example/hall.apk", info.downloadUrl);
        assertEquals(1, info.updateWay);
        assertTrue(info.hasUpdate());
        assertTrue(info.isValid());
    }

    @Test
    public void anUpdateToDownloadNeedsItsUrl() throws Exception {
        TcyAppUpdateUtil.UpdateInfo download = TcyAppUpdateUtil.parseUpdateInfo(new JSONObject(
                "{\"State\":3,\"PackageSource\":\"2\"}"));
        assertFalse(download.isValid());

        TcyAppUpdateUtil.UpdateInfo link = TcyAppUpdateUtil.parseUpdateInfo(new JSONObject(
                "{\"State\":3,\"PackageSource\":\"1\",\"Link\":\"http://m.example/hall\"}"));
        // With PackageSource 1, a Link alone is enough to make the answer valid.
        assertTrue(link.isValid());

        TcyAppUpdateUtil.UpdateInfo none = TcyAppUpdateUtil.parseUpdateInfo(new JSONObject("{\"State\":1}"));
        // State 1 means no update, and such an answer is valid without any address.
        assertFalse(none.hasUpdate());
        assertTrue(none.isValid());
    }
}
