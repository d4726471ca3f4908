/*
 * Adds no behaviour of its own: the constructor hands bouts, users, appCode and columnFlag
 * unchanged to BillDetailAdapter, so every row comes from the inherited code.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;

import com.uc108.mobile.gamecenter.bean.GameBout;
import com.uc108.mobile.gamecenter.bean.UserListBean;

import java.util.List;

/**
 * The round adapter type that widget.BillView holds (BillDetailAdapter).
 */
public class GameBillOneAdapter extends BillDetailAdapter {
    public GameBillOneAdapter(Context context, List<GameBout> bouts, List<UserListBean> users, String appCode, int columnFlag) {
        super(context, bouts, users, appCode, columnFlag);
    }
}
