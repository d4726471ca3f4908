/*
 * Refreshes the registered app list whenever a broadcast it receives arrives, whatever the intent
 * contains.
 */
package com.dataeye.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用安装或卸载时更新登记的应用列表
 */
public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MonitorService.updateAppIds(context);
    }
}
