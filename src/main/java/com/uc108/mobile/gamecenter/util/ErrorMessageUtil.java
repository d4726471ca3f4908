package com.uc108.mobile.gamecenter.util;

import android.text.TextUtils;

/** The text shown for a failed server request: the server's own message, else a general one. */
public class ErrorMessageUtil {
    public static String getErrorMessage(String message) {
        return TextUtils.isEmpty(message) || "null".equals(message) ? "操作失败，请稍后重试" : message;
    }
}
