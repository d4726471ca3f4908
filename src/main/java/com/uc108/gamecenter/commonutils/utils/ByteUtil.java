package com.uc108.gamecenter.commonutils.utils;

public class ByteUtil {

    /** True when the bytes form valid UTF-8. */
    public static boolean isUTF8(byte[] bytes) {
        int i = 0;
        while (i < bytes.length) {
            int b = bytes[i] & 0xFF;
            int n;
            if (b < 0x80) {
                n = 0;
            } else if (b >= 0xC2 && b <= 0xDF) {
                n = 1;
            } else if (b >= 0xE0 && b <= 0xEF) {
                n = 2;
            } else if (b >= 0xF0 && b <= 0xF4) {
                n = 3;
            } else {
                return false;
            }
            if (i + n >= bytes.length) {
                return false;
            }
            for (int k = 1; k <= n; k++) {
                if ((bytes[i + k] & 0xC0) != 0x80) {
                    return false;
                }
            }
            i += n + 1;
        }
        return true;
    }
}
