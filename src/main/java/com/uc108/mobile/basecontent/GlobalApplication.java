package com.uc108.mobile.basecontent;

public class GlobalApplication extends android.app.Application {
}
