/*
 * An EditText that only takes numeric input and at most CODE_LENGTH characters, and reports its
 * text through the listener after every edit. A text watcher restores the colour captured at
 * construction on each edit, passes the text to afterTextChanged, and calls input whenever the
 * text is exactly six characters long. verifyCodeError turns the text red, and the next edit
 * restores it.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** Input of the SMS verification code: digits only, reports the code once all digits are in. */
public class CodeEditView extends EditText {
    /**
     * Shared by the length filter and the completion check, so both change together.
     */
    public static final int CODE_LENGTH = 6;

    private inputEndListener listener;
    private final int normalColor;

    public interface inputEndListener {
        void input(String s);

        void afterTextChanged(String s);
    }

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before any recolouring, so the reset restores the colour from layout or theme
        // rather than red.
        normalColor = getCurrentTextColor();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Longer input, such as a pasted string, is cut to six characters, so length six is the
        // only complete case.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the listener check, so the red error colour clears even when no
                // listener is set.
                setTextColor(normalColor);
                if (listener == null) {
                    return;
                }
                listener.afterTextChanged(s.toString());
                // Fires on every edit that leaves six characters. Deleting the last digit and
                // retyping it reports the code again.
                if (s.length() == CODE_LENGTH) {
                    listener.input(s.toString());
                }
            }
        });
    }

    public void setOnInputEndCallBack(inputEndListener listener) {
        this.listener = listener;
    }

    /** Marks the code as wrong: red until the user types again. */
    public void verifyCodeError() {
        setTextColor(Color.RED);
    }
}
