package com.ct108.mobile;

/** Ad kinds: 2 welfare (full-screen video), 3 reward video, 7 splash. */
public class CtGGAdType {
    public static final int TYPE_WELFARE = 2;
    public static final int TYPE_REWARD = 3;
    public static final int TYPE_SUCCESS = 7;
}
