/*
 * Wraps a single Section so callers can treat the multi-section adapter as one flat list of items
 * of type T. The constructor builds that Section from the given list and registers it with the
 * inherited section manager. Every data, click-listener, delegate and header/footer method then
 * forwards to it. The ctNotify wrappers pass the same Section up to the parent, which turns
 * positions counted inside the section into adapter positions before notifying RecyclerView.
 */
package com.cymevo.m.widgets.recyclerview.adapter;

import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegateManager;
import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 说明: 简单的Adapter封装，一个Adapter下只有一个Section
 */
public abstract class MultiItemTypeAdapter<T> extends MultiSectionAdapter {

    /**
     * The only section this adapter manages. It is set once in the constructor, so every
     * forwarding method below acts on the same instance.
     */
    private Section section;

    public MultiItemTypeAdapter(List<T> dataList) {
        section = new Section<>(dataList);
        // Registering the section is what makes its items count toward getItemCount and take part
        // in view-type lookup in the parent adapter.
        getSectionManager().addSection(section);
    }

    public void setOnItemClickListener(Section.OnItemClickListener<T> onItemClickListener) {
        section.setOnItemClickListener(onItemClickListener);
    }

    public List<T> getDataList() {
        return section.getDataList();
    }

    public void setDataList(List<T> dataList) {
        section.setDataList(dataList);
    }

    public void addData(T data) {
        section.addData(data);
    }

    public void addDataToPosition(int pos, T data) {
        section.addDataToPosition(pos, data);
    }

    public void addDataList(List<T> dataList) {
        section.addDataList(dataList);
    }

    public void clearDataList() {
        section.clearDataList();
    }

    public void removeData(T data) {
        section.removeData(data);
    }

    public void removeDataInPosition(int position) {
        section.removeDataInPosition(position);
    }

    public ItemViewDelegateManager getItemViewDelegateManager() {
        return section.getItemViewDelegateManager();
    }

    public int addHeaderViewHolder(BaseViewHolder headerViewHolder) {
        return section.addHeaderViewHolder(headerViewHolder);
    }

    public void removeHeaderViewHolder(BaseViewHolder headerViewHolder) {
        section.removeHeaderViewHolder(headerViewHolder);
    }

    public int addFootViewHolder(BaseViewHolder footViewHolder) {
        return section.addFootViewHolder(footViewHolder);
    }

    public void removeFootViewHolder(BaseViewHolder footViewHolder) {
        section.removeFootViewHolder(footViewHolder);
    }

    /**
     * Positions given to the ctNotify methods are counted inside the section. The parent maps them
     * to adapter positions and adds one when a refresh view sits in front.
     */
    public void ctNotifyItemChanged(int position) {
        super.ctNotifyItemChanged(section, position);
    }

    public void ctNotifyItemRangeChanged(int positionStart, int itemCount) {
        super.ctNotifyItemRangeChanged(section, positionStart, itemCount);
    }

    public void ctNotifyItemInserted(int position) {
        super.ctNotifyItemInserted(section, position);
    }

    public void ctNotifyItemRangeInserted(int positionStart, int itemCount) {
        super.ctNotifyItemRangeInserted(section, positionStart, itemCount);
    }

    public void ctNotifyItemRemoved(int position) {
        super.ctNotifyItemRemoved(section, position);
    }

    public void ctNotifyItemRangeRemoved(int positionStart, int itemCount) {
        super.ctNotifyItemRangeRemoved(section, positionStart, itemCount);
    }

    public void ctNotifyItemMoved(int fromPosition, int toPosition) {
        super.ctNotifyItemMoved(section, fromPosition, toPosition);
    }

}
