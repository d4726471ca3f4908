package com.ct108.netserialize;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The .NET wire form of a string that the serializing servers use: the UTF-8 bytes behind a
 * 7-bit encoded length (as BinaryWriter writes it), carried as Base64.
 */
public class DoNetSerialize {
    private static final DoNetSerialize instance = new DoNetSerialize();

    public static DoNetSerialize getInstance() {
        return instance;
    }

    public String serializeString(String text) {
        if (text == null) {
            return null;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = bytes.length;
        while (length >= 0x80) {
            out.write((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        out.write(length);
        out.write(bytes, 0, bytes.length);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The string carried by data, or "" when data is not in that form. */
    public String deserializeString(String data) {
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            int length = 0;
            int shift = 0;
            int i = 0;
            while (true) {
                if (i >= bytes.length || shift > 28) {
                    return "";
                }
                int b = bytes[i++] & 0xFF;
                length |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    break;
                }
                shift += 7;
            }
            if (length != bytes.length - i) {
                return "";
            }
            return new String(bytes, i, length, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
