package com.uc108.mobile.gamecenter.manager;

import com.uc108.mobile.gamecenter.hallapi.HallApi2;

import java.util.HashMap;
import java.util.Map;

/** The hall's request headers, as the older web pages send them; each call gives a new map. */
public class HeaderManager {
    private static final HeaderManager INSTANCE = new HeaderManager();

    public static HeaderManager getInstance() {
        return INSTANCE;
    }

    public static Map<String, String> getHeaders() {
        return new HashMap<String, String>(HallApi2.getDefaultHeaders());
    }
}
