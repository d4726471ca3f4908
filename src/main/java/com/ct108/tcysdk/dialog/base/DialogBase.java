package com.ct108.tcysdk.dialog.base;

public class DialogBase {
}
