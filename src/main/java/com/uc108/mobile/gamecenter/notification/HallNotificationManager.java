/*
 * Shows download-progress notifications, one per task id, and keeps a stable notification id for
 * each id so that later updates replace the earlier notification and cancelling removes it. init
 * must run first: it stores the context, creates the shared instance and gets the system
 * NotificationManager, which getInstance and every instance method depend on. updateNotification
 * turns finished and total sizes into a percentage bar. Its title is the app's own string when the
 * task id equals the host package name, and the cached game name otherwise. Tapping the
 * notification opens GameManagementActivity.
 */
package com.uc108.mobile.gamecenter.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.application.HallApplication;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.cache.HallCacheManager;
import com.uc108.mobile.gamecenter.ui.GameManagementActivity;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.talrodex.download.DownloadTask;

import java.util.HashMap;
import java.util.Map;

public class HallNotificationManager {

	/**
	 * Maps each task id or package name to the notification id it got the first time it was seen.
	 * Entries are never removed, so an id stays fixed for the life of this instance.
	 */
	private Map<String, Integer> mPackageName2NotificationId = new HashMap<String, Integer>();
	/**
	 * The next id to hand out. It starts at 1 and grows by one each time an unseen name is
	 * registered.
	 */
	private int mNotification = 1;
	private static NotificationManager mNotificationManager;
	private static HallNotificationManager mHallNotificationManager;

	private static Context mContext;

	/**
	 * Returns the stored id, or registers the name under the next counter value. Example: "a" gets
	 * 1, then "b" gets 2, and "a" again returns 1.
	 */
	private int getmNotificationId(String packagename) {
		if (!mPackageName2NotificationId.containsKey(packagename)) {
			mPackageName2NotificationId.put(packagename, mNotification++);
		}
		return mPackageName2NotificationId.get(packagename);
	}

	/**
	 * Calling this again builds a new instance, so the id map is empty and numbering restarts at
	 * 1.
	 */
	public static void init(Context context) {
		mContext = context;
		mHallNotificationManager = new HallNotificationManager();
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static HallNotificationManager getInstance() {
		return mHallNotificationManager;
	}

	public void updateNotification(DownloadTask task) {
		// Nothing is posted while the total size is zero.
		if (task.getDownloadTotalSize()!=0) {
		    
		    Intent intent = new Intent();
		    PendingIntent contentIntent;
		    intent.setClass(mContext, GameManagementActivity.class);
		    // Request code 0 with FLAG_UPDATE_CURRENT means every notification here shares one
		    // PendingIntent that is updated in place.
		    contentIntent = PendingIntent.getActivity(mContext, 0, intent,
		            PendingIntent.FLAG_UPDATE_CURRENT);
		    
		    if (task.getId().equals(HallApplication.getGlobalContext().getPackageName())) {
				// The percentage is computed in long arithmetic (finished * 100L / total) before
				// narrowing. Example: 30 of 120 gives 3000 / 120 = 25. A negative total shows 0.
				Notification notification = new NotificationCompat.Builder(mContext)
						.setContentTitle(CommonUtil.getString(R.string.tcy))
						.setProgress(100, (task.getDownloadTotalSize() > 0 ? (int) (task.getDownloadFinishedSize() * 100L / task.getDownloadTotalSize()) : 0), false).setContentIntent(contentIntent)
						.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).build();
				// Using the same id for the same task makes each progress update overwrite the
				// previous notification instead of adding a new one.
				mNotificationManager.notify(getmNotificationId(task.getId()), notification);
			} else {
	    	    // For any other task, the title comes from the app cache entry stored under the
	    	    // task id.
	    	    AppBean appBean = HallCacheManager.getInstance().getAppCache(task.getId());
		    	Notification notification = new NotificationCompat.Builder(mContext).setContentTitle(appBean.gameName)
		    			.setProgress(100, (task.getDownloadTotalSize() > 0 ? (int) (task.getDownloadFinishedSize() * 100L / task.getDownloadTotalSize()) : 0), false).setContentIntent(contentIntent)
		    			.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).build();
	    		mNotificationManager.notify(getmNotificationId(task.getId()), notification);
			}
		}
	}

	public void cancelNotification(String packagename) {
		// Looks up the id through getmNotificationId, so cancelling a name never posted still
		// assigns it the next id.
		mNotificationManager.cancel(getmNotificationId(packagename));
	}
	
	public void cancelAll(){
		// Removes every notification this app has posted, but leaves the id map intact, so ids
		// stay the same afterwards.
		mNotificationManager.cancelAll();
	}

}
