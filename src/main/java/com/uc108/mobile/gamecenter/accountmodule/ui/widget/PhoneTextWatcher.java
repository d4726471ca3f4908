/*
 * Reformats a phone number in place as it is typed and shows the optional clear view only while
 * the field has text. afterTextChanged first updates the clear view, then runs format and writes
 * the result back only if it differs. The formatting flag blocks the nested afterTextChanged call
 * that setText triggers.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Groups a phone number as it is typed, "138 1234 5678", and shows the clear button (when
 * given) only while there is text.
 */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;
    private final View clearView;
    /**
     * True only while this watcher's own setText runs.
     */
    private boolean formatting;

    public PhoneTextWatcher(EditText editText, View clearView) {
        this.editText = editText;
        this.clearView = clearView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (clearView != null) {
            clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        // The nested call from setText still updates the clear view above but skips reformatting.
        if (formatting) {
            return;
        }
        String formatted = format(s.toString());
        // Skipping equal text keeps unchanged edits from resetting the cursor.
        if (!formatted.equals(s.toString())) {
            formatting = true;
            editText.setText(formatted);
            // The cursor always moves to the end after a rewrite, even when the edit was made
            // mid-number.
            editText.setSelection(formatted.length());
            formatting = false;
        }
    }

    /** Digits only, with a space after the 3rd and the 7th. */
    public static String format(String text) {
        // Only spaces are removed, so any other character stays and counts toward the grouping
        // positions.
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // The index counts characters without spaces: "13812345678" becomes "138 1234 5678"
            // and "1381" becomes "138 1". Characters after the eleventh get no further space.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
