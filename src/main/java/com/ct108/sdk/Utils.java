/*
 * Delegates URL encoding to the common utils library's StringUtils.
 */
package com.ct108.sdk;

import com.uc108.gamecenter.commonutils.utils.StringUtils;

public class Utils {

    /** UTF-8 URL encoding. */
    public static String UrlEncode(String s) {
        return StringUtils.UrlEncode(s);
    }
}
