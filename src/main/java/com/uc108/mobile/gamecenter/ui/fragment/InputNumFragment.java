package com.uc108.mobile.gamecenter.ui.fragment;

import com.uc108.mobile.basecontent.BaseFragment;

/**
 * The room-number input page; its callers use only the listener that hears the entered digits.
 */
public class InputNumFragment extends BaseFragment {

    public interface OnInputNumChangeListener {
        /** The digits entered so far, "" when none. */
        void onInputNumChange(String num);
    }
}
