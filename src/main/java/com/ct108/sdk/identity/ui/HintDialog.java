package com.ct108.sdk.identity.ui;

public class HintDialog {
}
