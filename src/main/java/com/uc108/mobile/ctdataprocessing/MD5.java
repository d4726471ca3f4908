/*
 * Hashes a string's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two lower-case
 * hex digits, giving 32 characters. Any exception, including a null input, yields an empty string.
 */
package com.uc108.mobile.ctdataprocessing;

import java.security.MessageDigest;

public class MD5 {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // The & 0xFF turns a negative byte into 0..255, so the byte -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
