package com.ct108.sdk.payment.common;

/** A prepaid card entered for card payment. */
public class PayCardInfo {
    public String cardNo;
    public String cardPassword;
}
