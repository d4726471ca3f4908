/*
 * A string check used by the download code.
 */
package com.talrodex.download.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /** null或空串 */
    public static boolean isEmpty(String s) {
        // A string of blanks is not empty here; for example, " " gives false.
        return s == null || s.length() == 0;
    }
}
