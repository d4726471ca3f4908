/*
 * Base of a share plugin loaded by class name: init hands the plugin a context, isSupport tells
 * which platform ids it handles, and share sends a content map and reports to the listener.
 */
package com.uc108.mobile.ctsharesdk;

import android.content.Context;
import android.content.Intent;

import com.uc108.mobile.ctsharesdk.listener.CtShareListener;

import java.util.HashMap;

/** One share plugin that CtShareSDK loads by class name. */
public abstract class CtShareMethod {
    protected Context context;

    public abstract void init(Context context);

    public abstract void share(int platformId, boolean isSSO, HashMap<Object, Object> content, CtShareListener listener);

    public abstract boolean isSupport(int platformId);

    /**
     * Does nothing by default; only plugins whose share flow returns through onActivityResult need
     * to override it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
