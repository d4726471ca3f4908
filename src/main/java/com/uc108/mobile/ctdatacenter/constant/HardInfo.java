package com.uc108.mobile.ctdatacenter.constant;

public class HardInfo {
}
