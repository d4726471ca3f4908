/*
 * Static helpers for installed game packages: launching one by package name, listing those whose
 * package name starts with the shared all-channel prefix, and reading an installed package's
 * recommender id through a context for that package.
 */
package hall.mobile.game.center.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.gamelibrary.util.GamePackageUtils;

import java.util.ArrayList;
import java.util.List;

/** Installed game packages (the maker's com.uc108 packages). */
public class PackageHelper {

    public static void launchApp(Context context, String packageName) {
        GamePackageUtils.startActivityFromPackageName(context, packageName);
    }

    public static List<PackageInfo> getInstalledGames(Context context) {
        // Entries with a null info or name are skipped; with no match the list is empty.
        List<PackageInfo> games = new ArrayList<PackageInfo>();
        for (PackageInfo info : PackageUtilsInCommon.getInstalledApps()) {
            if (info != null && info.packageName != null
                    && info.packageName.startsWith(PackageUtilsInCommon.PACKAGE_ALL_CHANNEL_PREFIX)) {
                games.add(info);
            }
        }
        return games;
    }

    /** The recommender id that an installed package carries; null when it is not installed. */
    public static String getRecommenderId(Context context, String packageName) {
        try {
            // This app's own package uses the given context; for another package
            // createPackageContext throws when it is not installed, which the catch turns into
            // null.
            Context packageContext = context.getPackageName().equals(packageName) ? context
                    : context.createPackageContext(packageName, 0);
            return PackageUtilsInCommon.getOldVerRecommenerId(packageContext);
        } catch (Exception e) {
            // Any exception, also one from reading the id, ends in a null result.
            e.printStackTrace();
        }
        return null;
    }
}
