package com.uc108.mobile.lbs;

public class PositionData {
}
