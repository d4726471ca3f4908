/*
 * Lays out one block of a list as headers, then data rows, then footers, with positions counted
 * from its first header. Header and footer holders are stored ready-made and returned unchanged by
 * onCreateViewHolder, while data rows get new holders from the ItemViewDelegateManager. Every
 * viewType, for headers, footers and delegates, comes from one static counter, so hasViewType
 * tells which section owns a type. Binding sets the data index and click listeners on data rows
 * only.
 */
package com.cymevo.m.widgets.recyclerview.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegateManager;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 列表中的一段：头部ViewHolder、数据项、尾部ViewHolder依次排列。
 * 数据项的布局由ItemViewDelegateManager决定。
 */
public class Section<T> {
    /**
     * Shared by all sections; the first type handed out is 1001.
     */
    private static final AtomicInteger viewTypeCounter = new AtomicInteger(1000);

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int position);

        /** Long press on a row; true consumes it. */
        default boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T data, int position) {
            return false;
        }
    }

    private List<T> dataList;
    private final ItemViewDelegateManager<T> itemViewDelegateManager = new ItemViewDelegateManager<>();
    private final Map<Integer, BaseViewHolder> headers = new LinkedHashMap<>();
    private final Map<Integer, BaseViewHolder> footers = new LinkedHashMap<>();
    private OnItemClickListener<T> onItemClickListener;

    public Section(List<T> dataList) {
        // The caller's list is kept, not copied, and null becomes a new empty list.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    /**
     * 新的全局唯一的viewType
     */
    public static int newViewType() {
        return viewTypeCounter.incrementAndGet();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public void addData(T data) {
        dataList.add(data);
    }

    public void addDataToPosition(int pos, T data) {
        dataList.add(pos, data);
    }

    public void addDataList(List<T> list) {
        if (list != null) dataList.addAll(list);
    }

    public void clearDataList() {
        dataList.clear();
    }

    public void removeData(T data) {
        // Removes the first element equal to data.
        dataList.remove(data);
    }

    public void removeDataInPosition(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < dataList.size()) dataList.remove(position);
    }

    public ItemViewDelegateManager<T> getItemViewDelegateManager() {
        return itemViewDelegateManager;
    }

    /**
     * @return 头部的viewType
     */
    public int addHeaderViewHolder(BaseViewHolder headerViewHolder) {
        int viewType = newViewType();
        headers.put(viewType, headerViewHolder);
        return viewType;
    }

    public void removeHeaderViewHolder(BaseViewHolder headerViewHolder) {
        // Removes the first entry holding that holder, and its viewType is not handed out again.
        headers.values().remove(headerViewHolder);
    }

    /**
     * @return 尾部的viewType
     */
    public int addFootViewHolder(BaseViewHolder footViewHolder) {
        int viewType = newViewType();
        footers.put(viewType, footViewHolder);
        return viewType;
    }

    public void removeFootViewHolder(BaseViewHolder footViewHolder) {
        footers.values().remove(footViewHolder);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getItemCount() {
        // For example, 1 header, 3 data rows and 1 footer give 5.
        return headers.size() + dataList.size() + footers.size();
    }

    /**
     * @param position 在本段中的位置（含头部）
     */
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Headers keep their add order, so position 0 is the first header added.
            return new ArrayList<>(headers.keySet()).get(position);
        }
        int dataPosition = position - headers.size();
        if (dataPosition < dataList.size()) {
            // A data row with no matching delegate gets -1 from the manager.
            return itemViewDelegateManager.getItemViewType(dataList.get(dataPosition), dataPosition);
        }
        // With 1 header and 3 data rows, position 4 gives dataPosition 3, which is footer 0; a
        // position past the end throws.
        return new ArrayList<>(footers.keySet()).get(dataPosition - dataList.size());
    }

    /**
     * viewType不属于本段时返回null
     */
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same holder object comes back each time, so each header or footer is a single view.
        if (headers.containsKey(viewType)) return headers.get(viewType);
        if (footers.containsKey(viewType)) return footers.get(viewType);
        return itemViewDelegateManager.createHolderView(parent, viewType);
    }

    public boolean hasViewType(int viewType) {
        return headers.containsKey(viewType) || footers.containsKey(viewType)
                || itemViewDelegateManager.hasViewType(viewType);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final int dataPosition = position - headers.size();
        if (dataPosition < 0 || dataPosition >= dataList.size()) {
            // Headers and footers are bound with null data and position -1.
            holder.setPosition(-1);
            holder.onBindViewHolder(null);
            return;
        }
        final T data = dataList.get(dataPosition);
        // The stored position is the data index, not the position in the section.
        holder.setPosition(dataPosition);
        holder.onBindViewHolder(data);
        if (onItemClickListener != null) {
            // The listeners capture this bind's data and index, so a click reports those values
            // until the row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, holder, data, dataPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemClickListener.onItemLongClick(v, holder, data, dataPosition);
                }
            });
        }
    }
}
