/*
 * Expects Configurator.parse to throw a JSONException for a configuration object that holds only
 * an AppId and names no plugin class.
 */
package com.ct108.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK configuration: the plugin is required. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguratorTest {

    @Test(expected = JSONException.class)
    public void pluginClassIsRequired() throws Exception {
        new Configurator().parse(new JSONObject("{\"AppId\":\"3001\"}"));
    }
}
