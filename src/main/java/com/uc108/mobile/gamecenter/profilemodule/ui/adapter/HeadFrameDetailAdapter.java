/*
 * Shows a list of HeadFrameBean in two kinds of rows, chosen by isOnlyShowTitle. Title rows show
 * the frame type name, and frame cells are bound by HeadFrameDetailViewHolder. Each time a frame
 * cell is bound, the adapter records its holder in a public SparseArray keyed by adapter position.
 * It first drops any older key that held the same holder. Other code can then find the holder now
 * shown at a position and call its select or wear methods directly.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.adapter.MultiItemTypeAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameBean;
import com.uc108.mobile.gamecenter.profilemodule.databinding.LayoutHeadframeTypenameRowBinding;
import com.uc108.mobile.gamecenter.profilemodule.ui.viewholder.HeadFrameDetailViewHolder;

import java.util.List;

/**
 * The head frame grid: a title row per frame type and a cell per frame. The cell holders on
 * screen are kept by position so the screen can restyle them without a rebind.
 */
public class HeadFrameDetailAdapter extends MultiItemTypeAdapter<HeadFrameBean> {
    /**
     * Maps an adapter position to the frame-cell holder last bound there. Because of the removal
     * loop in onBindViewHolder, a holder sits under at most one key.
     */
    public final SparseArray<HeadFrameDetailViewHolder> headFrameDetailAdapterSparseArray = new SparseArray<>();

    public HeadFrameDetailAdapter(List<HeadFrameBean> showList, List<HeadFrameBean> allList, Activity activity) {
        super(showList);
        // Title delegate. The two match tests are exact opposites, so each item matches exactly
        // one delegate.
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<HeadFrameBean>() {
            @Override
            public boolean isViewTypeMatch(HeadFrameBean item, int position) {
                return item.isOnlyShowTitle;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                final LayoutHeadframeTypenameRowBinding binding = LayoutHeadframeTypenameRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new BaseViewHolder<HeadFrameBean>(binding.getRoot()) {
                    @Override
                    public void onBindViewHolder(HeadFrameBean data) {
                        binding.headFrameTitleTextView.setText(data.headFrameTypeName);
                    }
                };
            }
        });
        getItemViewDelegateManager().addDelegate(new ItemViewDelegate<HeadFrameBean>() {
            @Override
            public boolean isViewTypeMatch(HeadFrameBean item, int position) {
                return !item.isOnlyShowTitle;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                return new HeadFrameDetailViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_headframe_detail_row, parent, false));
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binds the data first, and the map bookkeeping below follows it.
        super.onBindViewHolder(holder, position);
        if (holder instanceof HeadFrameDetailViewHolder) {
            // Walks backwards because removeAt shifts later entries down, and going forward would
            // skip the entry after each removal. Example: holder H bound at 4 and then recycled to
            // 9 loses key 4 here before it is put under 9.
            for (int i = headFrameDetailAdapterSparseArray.size() - 1; i >= 0; i--) {
                if (headFrameDetailAdapterSparseArray.valueAt(i) == holder) {
                    headFrameDetailAdapterSparseArray.removeAt(i);
                }
            }
            // put replaces any holder stored for this position, so a position never keeps the
            // holder it had before a rebind.
            headFrameDetailAdapterSparseArray.put(position, (HeadFrameDetailViewHolder) holder);
        }
    }
}
