package com.uc108.mobile.api.profile.fragment;

import com.uc108.mobile.basecontent.BaseFragment;

/** The profile module's "mine" tab as the home screen sees it. */
public abstract class AbstractProfileFragment extends BaseFragment {

    /** Builds the menu entries again. */
    public abstract void renderMenus();

    /** Asks the server for the user's goods again. */
    public abstract void getGoods();
}
