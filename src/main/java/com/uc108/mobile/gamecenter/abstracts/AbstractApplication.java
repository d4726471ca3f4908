/*
 * Application base class that only inherits multidex support.
 */
package com.uc108.mobile.gamecenter.abstracts;

import android.support.multidex.MultiDexApplication;

public class AbstractApplication extends MultiDexApplication {
}
