package com.ct108.tcysdk.data;

public class GlobalDataOperator {
}
