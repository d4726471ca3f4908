/*
 * Adds no behaviour of its own: the constructor passes scores, users and columnFlag unchanged to
 * BillSumAdapter, so rows, lookups and the best-total badge all come from there.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;

import com.uc108.mobile.gamecenter.bean.UserListBean;
import com.uc108.mobile.gamecenter.bean.UserScore;

import java.util.List;

/**
 * The summary adapter type that widget.BillView holds (BillSumAdapter).
 */
public class GameBillSumAdapter extends BillSumAdapter {
    public GameBillSumAdapter(Context context, List<UserScore> scores, List<UserListBean> users, int columnFlag) {
        super(context, scores, users, columnFlag);
    }
}
