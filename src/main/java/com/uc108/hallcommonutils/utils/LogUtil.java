package com.uc108.hallcommonutils.utils;

/** The hall's log, as in basecontent. */
public class LogUtil extends com.uc108.mobile.basecontent.utils.LogUtil {
}
