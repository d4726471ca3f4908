/*
 * Exposes one native routine that takes a text and a replacement word and returns a string.
 */
package com.uc108.mobile.gamecenter.nativeutil;

/**
 * 敏感词过滤模块
 */
public class SensitiveWordUtil {

    /**
     * The body runs in native code, so calls throw UnsatisfiedLinkError unless the native library
     * is loaded.
     */
    public static native String fliterSensitiveWord(String text, String replaceWord);

}
