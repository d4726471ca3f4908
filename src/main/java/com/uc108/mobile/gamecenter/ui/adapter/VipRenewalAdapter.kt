/*
 * Lists the user's auto-renewal signings by product name and opens the management screen for the
 * one tapped. The rows come from an internal list that updateItems replaces in full. A click hands
 * the item at the clicked position to GameDetailLauncher.openVipRenewalManage.
 */
package com.uc108.mobile.gamecenter.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.uc108.mobile.basecontent.utils.setonMyClickListener
import com.uc108.mobile.gamecenter.bean.VipRenewalBean
import com.uc108.mobile.gamecenter.databinding.ItemVipRenewalLayoutBinding
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher

class VipRenewalAdapter(val context: Context) : RecyclerView.Adapter<VipRenewalAdapter.VipRenewalViewHolder>() {
    /**
     * The adapter owns this list, and updateItems copies entries into it, so later changes to the
     * caller's list do not show until the next update.
     */
    private val items: ArrayList<VipRenewalBean.ItemDetailBean> = ArrayList()

    fun updateItems(list: List<VipRenewalBean.ItemDetailBean>?) {
        items.clear()
        // A null or empty input leaves the list empty, but the adapter is still notified so old
        // rows disappear.
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        // A full refresh is needed so every row is rebound and the divider rule below is applied
        // again to the new last row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipRenewalViewHolder {
        val binding = ItemVipRenewalLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return VipRenewalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VipRenewalViewHolder, position: Int) {
        val itemBean = items[position]
        holder.binding.titleTv.text = itemBean.productName
        // The divider is hidden only on the last row: with 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        holder.binding.line.visibility = if (position == itemCount-1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class VipRenewalViewHolder(val binding: ItemVipRenewalLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder and looks up the position at click time, so
            // it always opens the item the row currently shows.
            itemView.setonMyClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    GameDetailLauncher.openVipRenewalManage(context, items[pos])
                }
            }
        }
    }
}
