package com.uc108.mobile.basecontent.utils;

/** Compares dotted version strings. */
public class VersionUtils {

    /**
     * True when newVersion is higher than oldVersion, comparing number by number. No old version
     * (nothing installed) is no update: the game is downloaded, not updated.
     */
    public static boolean isNewVersion(String oldVersion, String newVersion) {
        if (newVersion == null || newVersion.length() == 0) {
            return false;
        }
        if (oldVersion == null || oldVersion.length() == 0) {
            return false;
        }
        String[] o = oldVersion.trim().split("\\.");
        String[] n = newVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(o.length, n.length); i++) {
            long a = i < o.length ? parse(o[i]) : 0;
            long b = i < n.length ? parse(n[i]) : 0;
            if (a != b) {
                return b > a;
            }
        }
        return false;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
