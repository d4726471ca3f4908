package com.ct108.sdk.identity;

public class UserData {
}
