package com.ct108.sdk.identity.ui;

public class Ct108Toast {
}
