package com.uc108.mobile.gamecenter.accountmodule.ui;

public class PrivacyLoginActivity {
}
