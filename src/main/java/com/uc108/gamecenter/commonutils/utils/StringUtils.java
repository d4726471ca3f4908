package com.uc108.gamecenter.commonutils.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class StringUtils {

    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("^1\\d{10}$");
    }

    public static boolean isPureNumber(String s) {
        return !TextUtils.isEmpty(s) && s.matches("^\\d+$");
    }

    /** 6 to 16 characters, no blanks. */
    public static boolean isVaildPassword(String s) {
        return s != null && s.matches("^\\S{6,16}$");
    }

    /** Login name: 4 to 20 letters, digits, underscores or Chinese characters. */
    public static boolean isVaildName(String s) {
        return s != null && s.matches("^[A-Za-z0-9_\\u4e00-\\u9fa5]{4,20}$");
    }

    /** Nick name: 1 to 16 letters, digits, underscores or Chinese characters. */
    public static boolean isVaildNickName(String s) {
        return s != null && s.matches("^[A-Za-z0-9_\\u4e00-\\u9fa5]{1,16}$");
    }

    /** Real name: 2 to 15 Chinese characters, a middle dot allowed. */
    public static boolean isVaildRealName(String s) {
        return s != null && s.matches("^[\\u4e00-\\u9fa5·]{2,15}$");
    }

    /** 18-digit identity card number with its check digit. */
    public static boolean isVaildIDCard(String s) {
        if (s == null || !s.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String codes = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        return Character.toUpperCase(s.charAt(17)) == codes.charAt(sum % 11);
    }

    /** 13812345678 -> 138****5678. */
    public static String getHidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String UrlEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String MD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
