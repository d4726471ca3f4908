/*
 * Reads the register config from CacheHelper at most once per process and keeps it in memory; the
 * method is synchronized, so only one caller performs the read.
 */
package com.uc108.mobile.gamecenter.register;

import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.mobile.api.hall.bean.RegisterConfig;

/**
 * The register config kept in the hall's cache under "register_config"; null when none is kept.
 */
public class RegisterConfigManager {
    private static final String CACHE_KEY = "register_config";
    private static final RegisterConfigManager INSTANCE = new RegisterConfigManager();
    private RegisterConfig registerConfig;
    private boolean loaded;

    public static RegisterConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized RegisterConfig getRegisterConfig() {
        if (!loaded) {
            // loaded is set before the read, so a null result is remembered too and the cache is
            // never asked again in this process.
            loaded = true;
            registerConfig = new CacheHelper<RegisterConfig>().openObjectSync(CACHE_KEY);
        }
        return registerConfig;
    }
}
