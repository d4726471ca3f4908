/*
 * A tap arrives through the GridView item-click listener set once in the constructor. That
 * listener reads the key's text back from the adapter and forwards it to the listener, if one is
 * set. setKeyboardKeys replaces the adapter and centres each key's text in the platform
 * single-line list row.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Number pad: the keys set by setKeyboardKeys in rows of three; a tap reports the key's position
 * and text.
 */
public class Keyboard extends GridView {

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String content);
    }

    private OnClickKeyboardListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three columns: positions 0-2 form the first row, 3-5 the second, and so on.
        setNumColumns(3);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is set are dropped.
                if (listener != null) {
                    // The cast relies on the adapter from setKeyboardKeys, whose items are
                    // Strings.
                    listener.onKeyClick(position, (String) parent.getItemAtPosition(position));
                }
            }
        });
    }

    public void setKeyboardKeys(String[] keys) {
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The simple_list_item_1 row is a TextView. Gravity is set on every call, so
                // recycled rows are centred too.
                TextView key = (TextView) super.getView(position, convertView, parent);
                key.setGravity(Gravity.CENTER);
                return key;
            }
        });
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }
}
