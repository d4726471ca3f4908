package com.uc108.mobile.api.profile.fragment;

import com.uc108.mobile.basecontent.BaseFragment;

/** The profile module's "mine" tab as the home screen sees it. */
public abstract class AbstractProfileFragment extends BaseFragment {

    /** Builds the menu entries again. */
    public abstract void renderMenus();

    /** Asks the server for the user's goods again. */
    public abstract void getGoods();

    /** Shows the goods row again from the cached goods. */
    public abstract void renderGoodsMenu();

    /** Whether no menu has been loaded yet. */
    public abstract boolean isDataEmpty();

    /** The user's avatar came in: shows it. */
    public abstract void onGetAvatar();
}
