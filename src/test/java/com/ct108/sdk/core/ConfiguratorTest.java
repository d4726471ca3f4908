package com.ct108.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK configuration: the plugin is required, the app's ids go to its AppInfo. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguratorTest {

    @Test(expected = JSONException.class)
    public void pluginClassIsRequired() throws Exception {
        new Configurator().parse(new JSONObject("{\"AppId\":\"3001\"}"));
    }

    @Test
    public void readsSettingsAndAppIds() throws Exception {
        Configurator configurator = new Configurator();
        configurator.parse(new JSONObject("{\"PluginClass\":\"a.B\",\"Environment\":1,\"PayAppClientId\":3001,"
                + "\"AppId\":\"3001\",\"GroupId\":6,\"ThirdLoginWays\":{\"11\":\"wx1\"}}"));
        assertEquals("a.B", configurator.getPlugInClassName());
        assertEquals(RequestHelper.DEBUG_URL, configurator.getEnvironment());
        assertEquals(3001, configurator.getPayAppClientId());
        assertNull(configurator.getPayProxy());
        assertEquals("wx1", configurator.getThirdLoginAppId(11));
        assertNull(configurator.getThirdLoginAppId(1));
        AppInfo info = new AppInfo();
        configurator.fillAppInfo(info);
        assertEquals("3001", info.getAppId());
        assertEquals("3001", info.getGameAppID());
        assertEquals(6, info.getGroupId());
    }
}
