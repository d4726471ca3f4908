/*
 * Shows coupon and silver-gift award items in a RecyclerView, inflating each row through a
 * generated view binding. setItems copies the given items into a list the adapter owns.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which pass each
 * ItemBean to CouponViewHolder.bind. bind picks one of two layouts by awardItemType, switches
 * which view groups are visible and fills in the text, while a posted task sizes the count
 * background once the row has been measured.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.CouponInfoBean;
import com.uc108.mobile.gamecenter.databinding.ItemDialogCouponInfoLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Final and owned by the adapter; setItems refills it instead of keeping the caller's list, so
     * later changes to that list do not reach the adapter.
     */
    private final List<CouponInfoBean.ItemBean> items = new ArrayList<>();

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CouponInfoBean.ItemBean> items) {
        // Clearing first means a null argument leaves the adapter empty rather than keeping the
        // old items.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders here, and it always
        // returns a CouponViewHolder.
        bindHolder((CouponViewHolder) holder, position);
    }

    public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(ItemDialogCouponInfoLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void bindHolder(CouponViewHolder holder, int position) {
        if (holder != null) {
            holder.bind(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CouponInfoBean.ItemBean getItem(int index) {
        return items.get(index);
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        public CouponViewHolder(ItemDialogCouponInfoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Posted so the sizing runs after the row is laid out and getHeight returns a real
            // value; it runs once, when the holder is created, and not on each bind.
            itemView.post(() -> adjustCountBackground(binding));
        }

        private void adjustCountBackground(ItemDialogCouponInfoLayoutBinding binding) {
            ViewGroup.LayoutParams params = binding.couponCountBg.getLayoutParams();
            // The background is 4 px taller than the row and 5/6 of the row height wide; a 120 px
            // row gives a background 124 px tall and 100 px wide.
            params.height = itemView.getHeight() + 4;
            params.width = (int) (itemView.getHeight() * 5 / 6f);
            binding.couponCountBg.setLayoutParams(params);
        }

        public ItemDialogCouponInfoLayoutBinding binding;

        public void bind(CouponInfoBean.ItemBean itemBean) {
            if (itemBean == null) {
                return;
            }
            // Type 1 shows the coupon layout (amount, threshold text and right-hand coupon group)
            // and hides the silver-gift views, and type 2 does the reverse; any other type leaves
            // the views as an earlier bind set them.
            if (itemBean.awardItemType == 1) {
                binding.yinziGiftIv.setVisibility(View.INVISIBLE);
                binding.amountTv.setVisibility(View.VISIBLE);
                binding.amountDescTv.setVisibility(View.VISIBLE);
                binding.couponRightGroup.setVisibility(View.VISIBLE);
                binding.yinziRightGroup.setVisibility(View.INVISIBLE);
                binding.yinziTv.setVisibility(View.INVISIBLE);
                binding.couponRightCountGroup.setVisibility(View.GONE);
                // A null price description becomes an empty string, so the amount view never
                // receives null.
                SpannableString spannableString = new SpannableString(itemBean.priceDesc == null ? "" : itemBean.priceDesc);
                if (!TextUtils.isEmpty(itemBean.priceDesc) && itemBean.priceDesc.startsWith("")) {
                    // When the guard passes, only the first character (range 0 to 1) is drawn at
                    // 12 dip, and fake bold is turned off for it.
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setFakeBoldText(false);
                        }
                    }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // With more than one unit, the count badge is shown and the title narrows to 7 ems
                // to make room; a single coupon hides the badge and lets the title use 11 ems.
                if (itemBean.quantity > 1) {
                    binding.couponRightCountGroup.setVisibility(View.VISIBLE);
                    binding.couponCountTv.setText(String.valueOf(itemBean.quantity));
                    binding.titleTv.setEms(7);
                } else {
                    binding.couponRightCountGroup.setVisibility(View.GONE);
                    binding.titleTv.setEms(11);
                }
                binding.amountTv.setText(spannableString);
                binding.leftCl.setBackgroundResource(R.drawable.ic_home_coupon_left1);
                binding.amountDescTv.setText(itemBean.minConsumeDesc);
                binding.titleTv.setText(itemBean.couponUseScope);
                binding.tagTv.setText(itemBean.couponClassName);
                binding.dateTv.setText(itemBean.expiredTimeDesc);
            } else if (itemBean.awardItemType == 2) {
                binding.yinziGiftIv.setVisibility(View.VISIBLE);
                binding.amountTv.setVisibility(View.INVISIBLE);
                binding.amountDescTv.setVisibility(View.INVISIBLE);
                binding.couponRightGroup.setVisibility(View.INVISIBLE);
                binding.yinziRightGroup.setVisibility(View.VISIBLE);
                binding.yinziTv.setVisibility(View.VISIBLE);
                binding.leftCl.setBackgroundResource(R.drawable.ic_home_coupon_leftt2);
                binding.yinziTv.setText(itemBean.itemName);
                ViewGroup.LayoutParams layoutParams = binding.yinziTv.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                    // The name's baseline is aligned with the count text only when quantity is
                    // above 1, and the constraint is cleared to UNSET otherwise.
                    params.baselineToBaseline = itemBean.quantity > 1 ? R.id.yinzi_count_tv : ConstraintLayout.LayoutParams.UNSET;
                    // Setting the params again is what applies the changed constraint to the view.
                    binding.yinziTv.setLayoutParams(params);
                }
                if (itemBean.quantity > 1) {
                    binding.yinziRightGroup.setVisibility(View.VISIBLE);
                    binding.yinziCountTv.setText(String.valueOf(itemBean.quantity));
                } else {
                    binding.yinziRightGroup.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
