package com.telvolia.ylmc.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the text of one input field after every change, tagged with the field's view id, so
 * that one listener can serve several fields.
 */
public class FieldTextWatcher implements TextWatcher {
    private int viewId;
    private FieldChangeListener listener;

    public FieldTextWatcher(int viewId, FieldChangeListener listener) {
        this.viewId = viewId;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null)
            listener.onTextChanged(viewId, s.toString());
    }

    public interface FieldChangeListener {
        void onTextChanged(int viewId, String text);
    }
}
