/*
 * Static helpers shared across the game center: they classify the active network into a code
 * string, convert dp and byte sizes, cache and query installed non-system packages named
 * "com.uc108.*", build icon URLs and save paths, launch another app, and report unrecorded uids
 * with a location. Several methods depend on static state that earlier calls fill in. getSavePath
 * and getAppPath read sCurrentPackageName, which loadCurrentPackageName sets.
 * getPackageInfoByPackageName and getTcyInstalledGameString iterate sTcyInstalled, which stays
 * null until getAllTcyGamesInstalled runs.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.db.HallDbManager;
import com.uc108.mobile.gamecenter.request.HallLocationManager;
import com.uc108.mobile.gamecenter.request.HallRequestManager;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Utils {

	/**
	 * Assigned only by getAllTcyGamesInstalled, which replaces it with a fresh set; the methods
	 * that iterate it need that call to have happened first.
	 */
	public static Set<PackageInfo> sTcyInstalled;

	/**
	 * Computed once at class load from the external storage root; getSavePath appends the package
	 * name to it.
	 */
	public static String sSavePath = Environment.getExternalStorageDirectory().getPath() + "/tcy/center/temp/";

    /**
     * Null until loadCurrentPackageName runs, and string concatenation would then put the text
     * "null" into the paths built from it.
     */
    public static String sCurrentPackageName = null;

    public static String sLoacation = null;

    public static String sBaseUrl = "http://mobileimg.example";

    /**
     * Returns "3" for a connected Wi-Fi network and "2" for mobile with no default proxy host on a
     * type isFastMobileNetwork accepts. Any other mobile connection gives "1", and "4" is kept
     * when nothing is connected or the type is neither Wi-Fi nor mobile.
     */
    public static String getNetWorkType(Context context) {
        String mNetWorkType = "4";

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                mNetWorkType = "3";
            } else if (type.equalsIgnoreCase("MOBILE")) {
                // A configured proxy host forces code "1" whatever the radio type is.
                String proxyHost = android.net.Proxy.getDefaultHost();
                if (TextUtils.isEmpty(proxyHost)) {
                    if (isFastMobileNetwork(context)) {
                        mNetWorkType = "2";
                    } else {
                        mNetWorkType = "1";
                    }
                } else {
                    mNetWorkType = "1";
                }
            }
        }
        return mNetWorkType;
    }

    public static void loadCurrentPackageName(Context context) {
        sCurrentPackageName = context.getApplicationContext().getPackageName();
    }
    /**
     * Returns true only for EVDO 0/A/B, HSDPA, HSPA, HSUPA, HSPAP, UMTS, EHRPD and LTE. 1xRTT,
     * CDMA, EDGE, GPRS, IDEN, unknown and any unlisted type return false.
     */
    private static boolean isFastMobileNetwork(Context context) {
        boolean is4GNetWork = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                is4GNetWork = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                is4GNetWork = true;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                is4GNetWork = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                is4GNetWork = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                is4GNetWork = true;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                is4GNetWork = true;
                break;
        case TelephonyManager.NETWORK_TYPE_EHRPD:
            is4GNetWork = true;
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
            is4GNetWork = true;
            break;
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            is4GNetWork = true;
            break;
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return false;
        case TelephonyManager.NETWORK_TYPE_LTE:
            is4GNetWork = true;
            break;
            // Unknown
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            return false;
        default:
            return false;
        }

        return is4GNetWork;
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative values to the nearest pixel; for example,
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

	/**
	 * Below 1024 the result is the plain byte count with no unit. Below 1048576 it is divided by
	 * 1024 with suffix "K", and otherwise by 1048576 with "M", using float division. The "###.00"
	 * pattern always prints two decimals, so 1536 gives "1.50K"; the decimal separator follows the
	 * default locale.
	 */
	public static String sizeToString(long length){
		String text;
		if (length < 1024) {
			text = String.valueOf(length);
		} else if (length < 1048576L) {
			DecimalFormat df = new DecimalFormat("###.00");
			text = df.format((float) length / 1024) + "K";
		} else {
			DecimalFormat df = new DecimalFormat("###.00");
			text = df.format((float) length / 1048576F) + "M";
		}
		return text;
	}
	
	/**
	 * Rebuilds the cache from scratch on every call, keeping only packages without FLAG_SYSTEM
	 * whose names start with "com.uc108.".
	 */
	public static void getAllTcyGamesInstalled(Context context) {
		sTcyInstalled = new HashSet<PackageInfo>();
		
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
	        // 非系统应用
	        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
	        	if (packageInfo.packageName.startsWith("com.uc108.") ) {
	        		sTcyInstalled.add(packageInfo);
	        	}
	        }
	    }
	}
	
	/**
	 * Linear scan of the cache that returns null when no cached package matches.
	 */
	public static PackageInfo getPackageInfoByPackageName(String packageName) {
		for (PackageInfo packageInfo : sTcyInstalled) {
			if (packageInfo.packageName.equals(packageName)) {
				return packageInfo;
			}
		}
		return null;
	}
	
	/**
	 * Joins package names with commas and avoids a trailing comma by comparing a running index
	 * with size - 1, so two entries give "a,b" and an empty set gives "". The order follows
	 * HashSet iteration.
	 */
	public static String getTcyInstalledGameString() {
		String tcyInstalled = "";
		int index = 0;
		for (PackageInfo packageInfo : sTcyInstalled) {
			tcyInstalled += packageInfo.packageName;
			if (index != sTcyInstalled.size() - 1) {
				tcyInstalled += ",";
			}
			index ++;
		}
		
		return tcyInstalled;
	}
	
	/**
	 * For example, "dz" becomes sBaseUrl + "/Logo/dz_102.png".
	 */
	public static String getIconUrl(String gameAbbreviation) {
        return sBaseUrl + "/Logo/" + gameAbbreviation + "_102.png";
    }

    public static String getSavePath() {
        // The result ends in "//"; for package p it is sSavePath + "p//".
        return sSavePath + sCurrentPackageName + "//";
    }
    /**
     * 打开其他App
     *
     * @param packageName
     */
    private static void openApp(Activity activity, String packageName) {
        // hasStart records whether the launch through action "com.uc108.mobile.MAIN" was issued.
        // If the package lookup fails or no activity handles that action, the code falls back to
        // the package's default launch intent, and nothing starts when that is null too.
        boolean hasStart = false;
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent("com.uc108.mobile.MAIN", null);
            resolveIntent.addCategory("android.intent.category.DEFAULT");
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);
            if (apps != null && !apps.isEmpty()) {
                // Only the first matching activity is launched.
                ResolveInfo ri = apps.iterator().next();
                if (ri != null) {
                    String resolvePackName = ri.activityInfo.packageName;
                    String className = ri.activityInfo.name;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    ComponentName cn = new ComponentName(resolvePackName, className);
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hasStart = true;
                    activity.startActivity(intent);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed; the fallback below then gets null from
            // getLaunchIntentForPackage for a package that is not installed, so nothing starts.
            e.printStackTrace();
        }
        if (!hasStart) {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    public static void openOtherApp(Activity context, String packageName) {

        // Order matters here: broadcast this app's "<package>.ExitListenerReceiver" action first,
        // then launch the target, then finish the calling activity.
        String packAction = context.getPackageName() + ".ExitListenerReceiver";

        Intent intent = new Intent(packAction);
        context.sendBroadcast(intent);
        openApp(context, packageName);
        context.finish();
    }

    public static void checkUnrecordedDTUid() {
        // The list is final so the asynchronous location callback can use it. The callback records
        // every uid with the returned dt value and ignores city.
        final List<Integer> uids = HallDbManager.getInstance().getDTRecordUids();
        if (uids == null || uids.isEmpty()) {
            return;
        }
        LogUtil.e("checkUnrecordedDTUid:"+uids);
        HallLocationManager.getInstance().getDtLocation(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String city, String dt) {
                for (Integer uid : uids) {
                    HallRequestManager.getInstance().recordUserWhenRegister(uid, dt);
                }
            }
        });
    }
    
    /**
     * Same suffix as getSavePath but relative, without the external storage root.
     */
    public static String getAppPath() {
        return "/tcy/center/temp/" + sCurrentPackageName + "//";
    }

}
