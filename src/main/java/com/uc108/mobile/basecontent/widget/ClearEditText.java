/*
 * Shows the clear icon based on text length. The right compound drawable is captured once at
 * construction; a text watcher then shows or hides it whenever the text changes, and onTouchEvent
 * turns a release over it into clearing the text.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** EditText whose right drawable (from the layout) shows while there is text and clears it on tap. */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right drawable set in the layout. If none is set, clearDrawable is null
        // and no clear icon ever appears.
        clearDrawable = getCompoundDrawables()[2];
        // Runs once at construction so an empty field starts without the icon.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and only swaps the right one. The
        // WithIntrinsicBounds variant gives the icon its natural size.
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the strip at the right edge as wide as the icon. For width 300, right
        // padding 10 and icon width 40, a release at x > 250 clears the text. Only ACTION_UP is
        // intercepted; the DOWN still reaches the EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Clearing fires the text watcher, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
