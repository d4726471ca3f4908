/*
 * Shows province groups, each as a heading plus a nested four-column grid driven by
 * ProvinceChildAdapter. Each view holder creates its inner adapter once. Binding only gives that
 * adapter the group's list, so a recycled row reuses its grid and adapter.
 */
package com.uc108.mobile.gamecenter.ui.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.uc108.mobile.gamecenter.bean.ProvinceBean
import com.uc108.mobile.gamecenter.databinding.ItemProvinceSortLayoutBinding

class ProvinceSortAdapter(val context: Context, val items: List<ProvinceBean.ItemBean>?) :
    RecyclerView.Adapter<ProvinceSortAdapter.ProvinceSortViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceSortViewHolder {
        val binding = ItemProvinceSortLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ProvinceSortViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProvinceSortViewHolder, position: Int) {
        val itemBean = items?.get(position)
        holder.binding.typeOfTv.text = itemBean?.typeOf
        // The holder's init always installs a ProvinceChildAdapter, so this cast succeeds for
        // holders made by this adapter.
        val recyclerAdapter = holder.binding.recyclerView.adapter as? ProvinceChildAdapter
        // A group with a null list passes null, which the child adapter shows as an empty grid.
        recyclerAdapter?.updateData(itemBean?.list)
    }

    override fun getItemCount(): Int {
        // A null items list shows no groups.
        return items?.size ?: 0
    }

    inner class ProvinceSortViewHolder(val binding: ItemProvinceSortLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Four columns per row; for example, 10 provinces lay out as rows of 4, 4 and 2.
            binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
            binding.recyclerView.adapter = ProvinceChildAdapter(context, emptyList())
        }
    }
}
