package com.uc108.mobileccsdk;

public class CCSDK {
}
