package com.uc108.hallcommonutils.utils;

public class MyTextUtil {

    /** Drops the Latin letters from a text, e.g. error codes from a server message. */
    public static String removeLetters(String text) {
        return text == null ? null : text.replaceAll("[A-Za-z]", "");
    }
}
