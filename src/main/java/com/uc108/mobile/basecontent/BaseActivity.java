package com.uc108.mobile.basecontent;

public class BaseActivity extends android.support.v4.app.FragmentActivity {
}
