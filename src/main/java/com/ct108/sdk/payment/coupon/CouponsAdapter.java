package com.ct108.sdk.payment.coupon;

public class CouponsAdapter {
}
