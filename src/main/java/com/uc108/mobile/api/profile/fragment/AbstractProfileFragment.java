package com.uc108.mobile.api.profile.fragment;

public abstract class AbstractProfileFragment extends com.uc108.mobile.basecontent.BaseFragment {
}
