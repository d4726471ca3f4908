package com.uc108.hallcommonutils.utils;

/** Version comparison, as in basecontent. */
public class VersionUtils extends com.uc108.mobile.basecontent.utils.VersionUtils {
}
