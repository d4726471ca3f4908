/*
 * Passes the phone number and password checks of the account screens straight to the shared
 * StringUtils rules.
 */
package com.ct108.sdk.identity.tools;

import com.uc108.gamecenter.commonutils.utils.StringUtils;

/** Input rules of the account screens. */
public class Utility {

    public static boolean isVaildPhonenumber(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }

    public static boolean isVaildPassword(String password) {
        return StringUtils.isVaildPassword(password);
    }
}
