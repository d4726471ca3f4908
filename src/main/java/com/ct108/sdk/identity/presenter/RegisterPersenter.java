package com.ct108.sdk.identity.presenter;

public class RegisterPersenter {
}
