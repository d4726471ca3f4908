package com.uc108.mobile.gamecenter.abstracts;

/**
 * Base of the older tabbed screens; the current BaseActivity is already a FragmentActivity.
 */
public class AbstractFragmentActivity extends AbstractActivity {
}
