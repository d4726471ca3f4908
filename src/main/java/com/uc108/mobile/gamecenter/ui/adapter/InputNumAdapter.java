/*
 * Displays InputNum entries as text cells in a RecyclerView; setData swaps in the caller's list
 * and redraws, and each bind shows the entry's number or hides the text when it is empty.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.InputNum;

import java.util.ArrayList;
import java.util.List;

public class InputNumAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Empty until setData is called, so no rows show; the list given to setData is kept as is and
     * must not be null because getItemCount calls size on it.
     */
    private List<InputNum> inputNums = new ArrayList<>();
    private RecyclerView recyclerView;

    public InputNumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInputNumHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInputNumHolder((InputNumViewHolder) holder, position);
    }

    public InputNumViewHolder createInputNumHolder(ViewGroup parent, int viewType) {
        return new InputNumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_input_num, parent, false));
    }

    public void bindInputNumHolder(InputNumViewHolder holder, int position) {
        InputNum num = inputNums.get(position);
        // Null and empty numbers both count as empty; INVISIBLE rather than GONE keeps the text
        // view's space in the layout.
        if (TextUtils.isEmpty(num.getNum())) {
            holder.numText.setVisibility(View.INVISIBLE);
        } else {
            holder.numText.setVisibility(View.VISIBLE);
            holder.numText.setText(num.getNum());
        }
    }

    public void setData(List<InputNum> inputNums) {
        this.inputNums = inputNums;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return inputNums.size();
    }

    public class InputNumViewHolder extends RecyclerView.ViewHolder {
        TextView numText;

        public InputNumViewHolder(View itemView) {
            super(itemView);

            numText = itemView.findViewById(R.id.tv_input_num);
        }
    }
}
