package com.uc108.mobile.gamecenter.ui.fragment;

import com.uc108.mobile.basecontent.BaseFragment;

/** Base of the list pages of the old version. */
public class BaseListFragment extends BaseFragment {
}
