/*
 * Checks the phone number, ID card and password rules and ByteUtil's UTF-8 check, each with
 * accepted and rejected samples.
 */
package com.uc108.gamecenter.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The input rules of the sign-in, register and real-name forms. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void phoneNumbers() {
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        // Rejected for its first digit, 2, while the same length starting with 1 passes.
        assertFalse(StringUtils.isPhoneNumber("23812345678"));
        // Ten digits are one too few.
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        // Keeps the first three and the last four digits and masks the middle four.
        assertEquals("138****5678", StringUtils.getHidePhone("13812345678"));
    }

    @Test
    public void idCardCheckDigit() {
        // 18 characters ending in an X check character are accepted; the same number ending in 1
        // is rejected.
        assertTrue(StringUtils.isVaildIDCard("11010519491231002X"));
        assertFalse(StringUtils.isVaildIDCard("110105194912310021"));
        // 16 characters is not a valid length.
        assertFalse(StringUtils.isVaildIDCard("1101051949123100"));
    }

    @Test
    public void passwordsAreSixToSixteenWithoutBlanks() {
        assertTrue(StringUtils.isVaildPassword("abc123"));
        // Five characters is below the minimum of six.
        assertFalse(StringUtils.isVaildPassword("abc12"));
        assertFalse(StringUtils.isVaildPassword("abc 123"));
    }

    @Test
    public void utf8Check() {
        assertTrue(ByteUtil.isUTF8("\u540c\u57ce\u6e38abc".getBytes(StandardCharsets.UTF_8)));
        // A lone lead byte of a two-byte sequence with no continuation byte after it.
        assertFalse(ByteUtil.isUTF8(new byte[]{(byte) 0xC3}));
        // The byte 0xFF never occurs in UTF-8.
        assertFalse(ByteUtil.isUTF8(new byte[]{(byte) 0xFF, 0x41}));
    }
}
