package com.uc108.mobile.ctstatistics;

public class CtStatistics {
}
