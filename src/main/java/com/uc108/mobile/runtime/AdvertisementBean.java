package com.uc108.mobile.runtime;

public class AdvertisementBean {
}
