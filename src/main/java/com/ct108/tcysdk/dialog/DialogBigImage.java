package com.ct108.tcysdk.dialog;

public class DialogBigImage {
}
