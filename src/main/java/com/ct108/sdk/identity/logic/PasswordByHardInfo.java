package com.ct108.sdk.identity.logic;

public class PasswordByHardInfo {
}
