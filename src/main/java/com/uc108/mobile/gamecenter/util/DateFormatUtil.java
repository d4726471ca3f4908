/*
 * Turns an eight-digit year-month-day string into Chinese year, month and day text without leading
 * zeros, and returns unparseable input unchanged.
 */
package com.uc108.mobile.gamecenter.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateFormatUtil {
    public static SimpleDateFormat mDateParser1 = new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat mDateFormat1 = new SimpleDateFormat("yyyy年M月d日");

    public static String getDate1(String date) {
        try {
            date = mDateFormat1.format(mDateParser1.parse(date));
        } catch (ParseException e) {
        }
        return date;
    }
}
