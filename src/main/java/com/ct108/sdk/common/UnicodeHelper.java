package com.ct108.sdk.common;

import com.uc108.gamecenter.commonutils.utils.ByteUtil;

public class UnicodeHelper {

    /** True when the bytes are well-formed UTF-8. */
    public static boolean isUTF8(byte[] bytes) {
        return ByteUtil.isUTF8(bytes);
    }
}
