package com.ct108.sdk.identity.view;

public interface IRegisterDialog {
}
