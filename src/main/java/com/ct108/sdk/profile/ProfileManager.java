package com.ct108.sdk.profile;

public class ProfileManager {
}
