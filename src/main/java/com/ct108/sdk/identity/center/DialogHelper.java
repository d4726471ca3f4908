package com.ct108.sdk.identity.center;

public class DialogHelper {
}
