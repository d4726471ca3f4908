/*
 * Binds a list of HeadFrameListBean as one row type. Each row shows the type name and a select
 * marker driven by the bean's isSelect flag. To move the selection, a caller updates isSelect on
 * the beans and rebinds, because the adapter keeps no selection of its own.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.adapter.MultiItemTypeAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameListBean;
import com.uc108.mobile.gamecenter.profilemodule.databinding.ItemHeadframeTitleBinding;

import java.util.List;

/** The head frame types along the top; the selected one is underlined. */
public class HeadFrameTitleAdapter extends MultiItemTypeAdapter<HeadFrameListBean> {

    public HeadFrameTitleAdapter(List<HeadFrameListBean> list) {
        super(list);
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<HeadFrameListBean>() {
            @Override
            public boolean isViewTypeMatch(HeadFrameListBean item, int position) {
                // Every item matches, so this single delegate builds all rows.
                return true;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                final ItemHeadframeTitleBinding binding = ItemHeadframeTitleBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new BaseViewHolder<HeadFrameListBean>(binding.getRoot()) {
                    @Override
                    public void onBindViewHolder(HeadFrameListBean data) {
                        binding.headFrameTitleTextView.setText(data.headFrameTypeName);
                        // INVISIBLE rather than GONE keeps the marker's space in the layout
                        // whether or not the row is selected.
                        binding.selectView.setVisibility(data.isSelect ? View.VISIBLE : View.INVISIBLE);
                    }
                };
            }
        });
    }
}
