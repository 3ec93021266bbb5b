package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.widget.Toast;

import com.talvefen.saswell.e.smart.R;

/**
 * The hint shown while a program is edited: the change is kept only once it is submitted.
 */
public class ToastView extends Toast {

    /**
     * Each instance carries the submit hint with the short duration; nothing else varies.
     */
    public ToastView(Context context) {
        super(context);
        setText(R.string.program_submit_hint);
        setDuration(Toast.LENGTH_SHORT);
    }
}
