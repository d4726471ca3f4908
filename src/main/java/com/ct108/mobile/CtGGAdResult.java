/*
 * Integer codes that report each stage of an ad, from ready through reward, to callbacks.
 */
package com.ct108.mobile;

/** Ad result codes. */
public class CtGGAdResult {
    public static final int READY = 1;
    public static final int FAILED = 2;
    public static final int SHOW = 3;
    public static final int CLICK = 4;
    public static final int CLOSE = 5;
    public static final int REWARD = 6;
}
