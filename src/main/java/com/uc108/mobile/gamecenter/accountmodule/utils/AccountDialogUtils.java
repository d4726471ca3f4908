package com.uc108.mobile.gamecenter.accountmodule.utils;

public class AccountDialogUtils {
}
