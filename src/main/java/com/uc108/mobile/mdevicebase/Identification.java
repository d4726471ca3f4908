package com.uc108.mobile.mdevicebase;

public class Identification {
}
