/*
 * Checks that versions are compared number by number, that missing trailing parts count as zero
 * and that an empty or null version never counts as newer.
 */
package com.uc108.mobile.basecontent.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which version counts as newer when the hall decides on an update. */
public class VersionUtilsTest {

    @Test
    public void comparesNumberByNumber() {
        // 10 is greater than 9 as a number, although "10" sorts before "9" as text.
        assertTrue(VersionUtils.isNewVersion("5.9.1", "5.10.0"));
        assertTrue(VersionUtils.isNewVersion("1.0", "1.0.1"));
        // 1.0.0 and 1.0 are equal, so neither one is newer.
        assertFalse(VersionUtils.isNewVersion("1.0.0", "1.0"));
        assertFalse(VersionUtils.isNewVersion("2.1.3", "2.1.2"));
    }

    @Test
    public void missingVersions() {
        assertFalse(VersionUtils.isNewVersion("", "1.0"));
        assertFalse(VersionUtils.isNewVersion("1.0", null));
    }
}
