package com.ct108.sdk.usils;

public class Ct108sdkSharedPreferencesHelper {
}
