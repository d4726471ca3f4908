package com.ct108.sdk.payment;

public class UrlEncodingRequest {
}
