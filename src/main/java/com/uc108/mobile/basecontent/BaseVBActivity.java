package com.uc108.mobile.basecontent;

public abstract class BaseVBActivity<VB extends android.viewbinding.ViewBinding> extends BaseActivity {
}
