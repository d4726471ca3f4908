package com.uc108.mobile.ctstatistics.services;

public class AppTimeService {
}
