/*
 * Binds one HeadFrameBean into a head frame cell, drawing the current user's portrait from
 * UserDataCenter inside the bean's frame. The bound bean is kept in headFrameBean, so the two
 * public setters can change the selected and worn state later without a rebind. Each setter writes
 * its flag back into that bean and updates the view, so bean and screen stay in step for the next
 * bind.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.viewholder;

import android.view.View;

import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameBean;
import com.uc108.mobile.gamecenter.profilemodule.databinding.LayoutHeadframeDetailRowBinding;

/**
 * A head frame cell: the user's portrait in the frame, its name, a lock when not owned, a mark
 * when worn and a highlight when selected. Empty cells (isShow false) show nothing.
 */
public class HeadFrameDetailViewHolder extends BaseViewHolder<HeadFrameBean> {
    /**
     * The bean of the last bind. It is null until the first bind, and until then the setters
     * change only the view.
     */
    public HeadFrameBean headFrameBean;
    private final LayoutHeadframeDetailRowBinding binding;

    public HeadFrameDetailViewHolder(View itemView) {
        super(itemView);
        binding = LayoutHeadframeDetailRowBinding.bind(itemView);
    }

    @Override
    public void onBindViewHolder(HeadFrameBean bean) {
        headFrameBean = bean;
        // INVISIBLE keeps an empty cell's size, so the grid stays aligned.
        int visibility = bean.isShow ? View.VISIBLE : View.INVISIBLE;
        binding.headFrame.setVisibility(visibility);
        binding.headFrameName.setVisibility(visibility);
        binding.headFrameTime.setVisibility(View.GONE);
        // An empty cell drops the lock, the worn mark and the highlight, which a recycled holder
        // may still show from a former bean.
        if (!bean.isShow) {
            binding.lockImageView.setVisibility(View.GONE);
            binding.dressImageView.setVisibility(View.GONE);
            binding.headframeRelativeLayout.setBackgroundResource(0);
            return;
        }
        binding.headFrame.loadPortrait(UserDataCenter.getInstance().getPortraitData().portraiturl, bean.headFrameUrl);
        binding.headFrameName.setText(bean.headFrameName);
        // Status 1 hides the lock, and any other status shows it.
        binding.lockImageView.setVisibility(bean.status == 1 ? View.GONE : View.VISIBLE);
        // Going through the setters writes the bean's own values back into it, which leaves the
        // bean unchanged.
        isWearingCurrentViewHolder(bean.isWearing);
        isSelectCurrentViewHolder(bean.isSelected);
    }

    public void isSelectCurrentViewHolder(boolean selected) {
        if (headFrameBean != null) {
            headFrameBean.isSelected = selected;
        }
        // A background resource of 0 removes the highlight.
        binding.headframeRelativeLayout.setBackgroundResource(selected ? R.color.payitem_click_money : 0);
    }

    public void isWearingCurrentViewHolder(boolean wearing) {
        if (headFrameBean != null) {
            headFrameBean.isWearing = wearing;
        }
        binding.dressImageView.setVisibility(wearing ? View.VISIBLE : View.GONE);
    }
}
