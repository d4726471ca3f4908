/*
 * Shows a list of ready-made record strings in a RecyclerView, each in a single-line TextView
 * built in code rather than from a layout. onCreateViewHolder sets the text size and padding once
 * per view, and onBindViewHolder only swaps the text.
 */
package com.uc108.mobile.gamecenter.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the share dialog's scrolling record list ("time   player"), one line each.
 */
public class GameShareRecordAdapter extends RecyclerView.Adapter<GameShareRecordAdapter.RecordHolder> {

    private final Context context;
    private final List<String> records;

    public GameShareRecordAdapter(Context context, List<String> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setSingleLine(true);
        // Turns 4dp of vertical padding into pixels; at density 3.0 that is 12 px, and the int
        // cast truncates fractions.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        // RecyclerView layout params make each row fill the list's width, with a height that wraps
        // its text.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecordHolder(text);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        holder.text.setText(records.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return records == null ? 0 : records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RecordHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
