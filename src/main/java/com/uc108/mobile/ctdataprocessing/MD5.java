package com.uc108.mobile.ctdataprocessing;

public class MD5 {
}
