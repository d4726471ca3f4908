package com.ct108.tcysdk.sns;

public class SnsBase {
}
