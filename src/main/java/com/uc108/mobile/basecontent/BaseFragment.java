package com.uc108.mobile.basecontent;

public class BaseFragment extends android.support.v4.app.Fragment {
}
