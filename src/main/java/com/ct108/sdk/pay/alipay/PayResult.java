package com.ct108.sdk.pay.alipay;

public class PayResult {
}
