package com.caltenex.strangerchat.interfaces;

import android.text.Editable;

/**
 * Text changes of an input view, as android.text.TextWatcher reports them.
 */
public interface SmartTextChangedListener {

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
