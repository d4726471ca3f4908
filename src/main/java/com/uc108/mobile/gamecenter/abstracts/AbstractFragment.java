/*
 * Base fragment that, once created, keeps its hosting activity and a progress dialog built on it
 * for subclasses to use.
 */
package com.uc108.mobile.gamecenter.abstracts;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.uc108.mobile.basecontent.dialog.HallProgressDialog;

public class AbstractFragment extends Fragment{
	protected String TAG = toString();
	protected Activity mContext;
	protected HallProgressDialog mProgressDialog;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null until onCreate runs, so subclasses should use them only from
        // onCreate onward.
        mContext = getActivity();
        mProgressDialog = new HallProgressDialog(mContext);
    }
}
