/*
 * Checks DoNetSerialize on a fixed encoding, a round trip of JSON with Chinese text, and input
 * that is not in its form.
 */
package com.ct108.netserialize;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The .NET string form: length-prefixed UTF-8 in Base64, and "" for anything else. */
@RunWith(RobolectricTestRunner.class)
public class DoNetSerializeTest {

    @Test
    public void roundTrip() {
        DoNetSerialize serialize = DoNetSerialize.getInstance();
        // "abc" is three UTF-8 bytes, so the length prefix is 3.
        assertEquals("A2FiYw==", serialize.serializeString("abc"));
        assertEquals("{\"a\":\"同城\"}", serialize.deserializeString(serialize.serializeString("{\"a\":\"同城\"}")));
        assertEquals("", serialize.deserializeString("{\"plain\":1}"));
    }
}
