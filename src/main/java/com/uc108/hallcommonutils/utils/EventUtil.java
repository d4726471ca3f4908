package com.uc108.hallcommonutils.utils;

/** The hall's analytics events, as in basecontent. */
public class EventUtil extends com.uc108.mobile.basecontent.utils.EventUtil {
}
