/*
 * Answers whether a QQ client is installed by asking the package manager for each listed package
 * name in turn.
 */
package com.uc108.mobile.ctsharesdk.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /** Whether QQ (or TIM) is installed. */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, which moves
                // on to the next name; the result is false only after both lookups fail.
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
