/*
 * Lists the province names of one group as the inner grid of a ProvinceSortAdapter row. Its data
 * is swapped through updateData, which redraws every item. Tapping a name posts that name through
 * postValue on the object returned by FirstRecommendActivity.getSelectedProvince().
 */
package com.uc108.mobile.gamecenter.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.uc108.mobile.basecontent.utils.setonMyClickListener
import com.uc108.mobile.gamecenter.bean.ProvinceBean
import com.uc108.mobile.gamecenter.databinding.ItemProvinceChildLayoutBinding
import com.uc108.mobile.gamecenter.ui.FirstRecommendActivity

class ProvinceChildAdapter(
    val context: Context,
    var data: List<ProvinceBean.ListDataBean>?
) : RecyclerView.Adapter<ProvinceChildAdapter.ProvinceChildViewHolder>() {

    /**
     * Replaces the list reference and redraws all items; a null list shows as zero items.
     */
    fun updateData(data: List<ProvinceBean.ListDataBean>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceChildViewHolder {
        val binding = ItemProvinceChildLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ProvinceChildViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProvinceChildViewHolder, position: Int) {
        val item = data?.get(position)
        holder.binding.addressTv.text = item?.provinceName
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so onBindViewHolder is never asked for a position of a
        // null list.
        return data?.size ?: 0
    }

    inner class ProvinceChildViewHolder(val binding: ItemProvinceChildLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is attached once per holder and reads the position at click time, so it
         * follows the holder when it is recycled for another row.
         */
        init {
            binding.addressTv.setonMyClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // The name is taken from whichever list is current when the click happens, not
                    // the one present when the row was bound.
                    FirstRecommendActivity.getSelectedProvince().postValue(data?.get(pos)?.provinceName)
                }
            }
        }
    }
}
