/*
 * Pairs two ids and turns them into bytes. String concatenation writes a null field as the text
 * null.
 */
package com.dataeye.channel;

import java.nio.charset.StandardCharsets;

/**
 * 资源位id（value1）和资源id（value2）
 */
public class DCResourcePair {
    public String value1;
    public String value2;

    public DCResourcePair(String rlId, String resId) {
        this.value1 = rlId;
        this.value2 = resId;
    }

    /**
     * "rlId:resId"的UTF-8字节
     */
    public byte[] toByteArray() {
        // Example: the pair ("a","b") gives the three bytes of a:b.
        return (value1 + ":" + value2).getBytes(StandardCharsets.UTF_8);
    }
}
