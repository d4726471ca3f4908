package com.ct108.sdk.identity.listener;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher whose callers only need afterTextChanged (and may call its empty super). */
public abstract class Ct108TextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
