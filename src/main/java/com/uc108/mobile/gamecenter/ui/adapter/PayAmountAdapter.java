package com.uc108.mobile.gamecenter.ui.adapter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.gamecenter.bean.PaySettingItem;
import com.uc108.mobile.gamecenter.profilemodule.bean.TongbaoPaySettingItem;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.TongbaoRecyclerAdapter;

import java.util.List;

/**
 * Recharge amounts of the older tongbao screen on the current TongbaoRecyclerAdapter: fixed
 * amounts and, last, a free amount to type.
 */
public class PayAmountAdapter extends TongbaoRecyclerAdapter {
    public interface OnAmountSelectListener {
        void onAmountSelected(int money, int tongbaoNumber);
    }

    public PayAmountAdapter(Activity context) {
        super(context);
    }

    /** hasNetwork: the amounts came from the server (else they are shown greyed and not chosen). */
    public void setItems(List<PaySettingItem> items, boolean hasNetwork) {
        List<TongbaoPaySettingItem> list = new Gson().fromJson(new Gson().toJson(items),
                new TypeToken<List<TongbaoPaySettingItem>>() {
                }.getType());
        setData(list, hasNetwork);
    }

    public void clearSelection() {
        reset();
    }

    public void setOnAmountSelectListener(final OnAmountSelectListener listener) {
        setListener(new CheckMoneyChangedListener() {
            @Override
            public void notifyChanged(int money, double tongbao) {
                listener.onAmountSelected(money, (int) tongbao);
            }
        });
    }
}
