package com.uc108.mobile.gamecenter.widget.scrollvp;

import com.uc108.mobile.basecontent.BaseActivity;

/**
 * Screen whose tab pages slide under a header; alignBottom is true while the pages sit at their
 * lowest place (header fully shown).
 */
public class BaseScrolltabFragmentActivity extends BaseActivity {
    protected boolean alignBottom = true;

    public boolean isAlignBottom() {
        return alignBottom;
    }
}
