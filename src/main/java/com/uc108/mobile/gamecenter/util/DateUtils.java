/*
 * Converts and compares dates: it reformats compact yyyyMMdd strings into a year-month-day form
 * with character separators, tests whether two millisecond timestamps fall on one calendar day,
 * and parses ISO-8601 local date-times to epoch milliseconds.
 */
package com.uc108.mobile.gamecenter.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	private static DateUtils instance;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年M月d日");
	
	public DateUtils getInstance(){
		if(instance==null)
			instance = new DateUtils();
		return instance;
	}
	
	public String toChineseDate(String dateStr){
		try {
			// On a parse failure the input is returned unchanged, so callers always get a
			// displayable string.
			Date date = dateFormat.parse(dateStr);
			String chineseDateStr = chineseDateFormat.format(date);
			return chineseDateStr;
		} catch (ParseException e) {
			return dateStr;
		}
	}
	
	/**
	 * 判断是否为同一天
	 * @param ts1
	 *            时间戳1
	 * @param ts2
	 *            时间戳2
	 * @return
	 */
	public static boolean isSameDay(long ts1, long ts2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(ts1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTimeInMillis(ts2);
		// Day-of-year alone would match the same day in different years, so the year is compared
		// too; both use the default time zone.
		boolean isSameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2
				.get(Calendar.DAY_OF_YEAR);
		boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);

		return isSameDay && isSameYear;
	}

	/**
	 * 将iso8601格式的时间解析成时间戳；
	 * @param dateStr
	 * @return
	 */
	public static long parseIsoDate(String dateStr) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date d = null;
		try {
			// The pattern has no zone, so the text is read in the default time zone, and parse may
			// stop before the end, so a trailing offset is ignored; failure yields 0.
			d = df.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return d.getTime();
	}
}
