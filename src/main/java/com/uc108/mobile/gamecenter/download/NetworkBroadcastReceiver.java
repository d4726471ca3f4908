/*
 * Reacts to each connectivity change after register adds it once for the process. With Wi-Fi it
 * only broadcasts the close notice. With another connection it pauses the running downloads and
 * announces them. With no connection it does nothing.
 */
package com.uc108.mobile.gamecenter.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the network for the downloads: on mobile data the running downloads are paused and
 * "ON_MOBILE_NETWORK_PAUSE_DOWNLOAD" carries them ("tasks") to the dialog that may resume them;
 * on Wi-Fi "ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG" closes that dialog and resumes them.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Once set, later register calls return early, even with another context.
     */
    private static NetworkBroadcastReceiver receiver;

    public static void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new NetworkBroadcastReceiver();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Wi-Fi is checked first, so the pause branch runs only with a non-Wi-Fi connection.
        if (NetUtils.hasWifiNetWork()) {
            BroadcastManager.getInstance().sendGlobalBroadcast("ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG");
        } else if (NetUtils.hasNetWork()) {
            List<DownloadTask> tasks = GameDownloadManager.getInstance().getRunningTasks();
            // With no running download there is nothing to pause and no dialog to announce.
            if (tasks.isEmpty()) {
                return;
            }
            for (DownloadTask task : tasks) {
                GameDownloadManager.getInstance().pauseDownload(task.getId());
            }
            Intent notice = new Intent("ON_MOBILE_NETWORK_PAUSE_DOWNLOAD");
            // Copied into an ArrayList because the extra accepts only that type.
            notice.putParcelableArrayListExtra("tasks", new ArrayList<DownloadTask>(tasks));
            BroadcastManager.getInstance().sendGlobalBroadcast(notice);
        }
    }
}
