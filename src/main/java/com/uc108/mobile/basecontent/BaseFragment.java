package com.uc108.mobile.basecontent;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.cymevo.m.cthttp.RequestManager;

/** Base of the hall's fragments: mContext is the host BaseActivity while attached; requests are tagged. */
public class BaseFragment extends Fragment {
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context instanceof BaseActivity ? (BaseActivity) context : null;
    }

    /** Tag of this fragment's HTTP requests; they are cancelled when it is destroyed. */
    public String getRequestTag() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public void onDestroy() {
        RequestManager.getInstance().cancelAll(getRequestTag());
        super.onDestroy();
    }
}
