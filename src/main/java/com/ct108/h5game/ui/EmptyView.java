package com.ct108.h5game.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The H5 game's placeholder: a loading indicator while the game loads, or a failure text with a
 * reload button; an exit button is always there.
 */
public class EmptyView extends LinearLayout {
    private final ProgressBar loading;
    private final TextView message;
    private final Button reload;
    private final Button exit;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        loading = new ProgressBar(context);
        message = new TextView(context);
        reload = new Button(context);
        reload.setText("重新加载");
        exit = new Button(context);
        exit.setText("退出");
        addView(loading);
        addView(message);
        addView(reload);
        addView(exit);
        message.setVisibility(GONE);
        reload.setVisibility(GONE);
    }

    public void setExit(OnClickListener listener) {
        exit.setOnClickListener(listener);
    }

    /** Shows the failure text (a string resource) and the reload button instead of loading. */
    public void setReload(int messageRes, OnClickListener listener) {
        loading.setVisibility(GONE);
        message.setText(messageRes);
        message.setVisibility(VISIBLE);
        reload.setOnClickListener(listener);
        reload.setVisibility(VISIBLE);
    }

    /** Back to loading: the failure text and reload button go away. */
    public void setNoLoading() {
        message.setVisibility(GONE);
        reload.setVisibility(GONE);
        loading.setVisibility(View.VISIBLE);
    }
}
