package com.ct108.sdk.payment.common;

public interface PayCenter {
    interface PayResponse {}
}
