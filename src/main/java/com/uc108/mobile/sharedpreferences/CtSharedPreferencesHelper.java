package com.uc108.mobile.sharedpreferences;

public class CtSharedPreferencesHelper {
}
