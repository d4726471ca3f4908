/*
 * The measure pass decides both the fold and the button. Each onMeasure first measures the text
 * without a line limit to count its lines. Only when there are more than COLLAPSED_LINES does it
 * show the button, and it clamps the text only while not expanded. setText and the button click
 * just set expanded and request a layout, leaving the real work to onMeasure. Both children must
 * be present in the inflated layout, because onFinishInflate looks them up and every later method
 * uses them directly.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * Text (child R.id.expandable_text) folded to its first lines, with a button (child
 * R.id.expand_collapse) that unfolds and folds it; the button shows only for longer text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Line count of the folded text, and the threshold above which the button appears.
     */
    private static final int COLLAPSED_LINES = 3;
    private TextView textView;
    private ImageButton toggleButton;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.expandable_text);
        toggleButton = findViewById(R.id.expand_collapse);
        toggleButton.setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        // New text always starts folded, even if the previous text was expanded.
        expanded = false;
        textView.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The limit and the button are reset on every pass, so this first measure sees the text
        // without an earlier fold.
        textView.setMaxLines(Integer.MAX_VALUE);
        toggleButton.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Three lines or fewer: the text shows in full and the button stays gone, whatever
        // expanded holds.
        if (textView.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        toggleButton.setVisibility(VISIBLE);
        if (!expanded) {
            textView.setMaxLines(COLLAPSED_LINES);
        }
        // A second measure is needed because the clamp and the now-visible button change the size.
        // For example, 5 lines folded measure as 3 lines plus the button.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Only flips the flag; the next onMeasure applies the fold or unfold.
        expanded = !expanded;
        requestLayout();
    }
}
