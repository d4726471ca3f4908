package com.ct108.sdk.payment.common;

public class PayCardInfo {
}
