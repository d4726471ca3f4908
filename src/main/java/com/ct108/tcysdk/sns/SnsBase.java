package com.ct108.tcysdk.sns;

public class SnsBase {
    private static final SnsBase instance = new SnsBase();

    public static SnsBase getInstance() {
        return instance;
    }
}
