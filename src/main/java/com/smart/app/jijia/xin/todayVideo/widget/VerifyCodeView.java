/*
 * A numeric edit text capped at four characters whose text watcher hands the whole code to the
 * listener each time an edit leaves the text at that length; clear empties it for another try.
 */
package com.smart.app.jijia.xin.todayVideo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of a 4-digit code; the listener gets the code as soon as the fourth digit is typed.
 */
public class VerifyCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 4;

    private VerifyCodeListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numeric password variation hides the digits; the length filter drops any typed or
        // pasted character past the fourth.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        // Letter spacing is in ems, so 1f puts one em between the centered digits.
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs after every edit, so deleting a digit and retyping it notifies
                // again, and a listener set after the code is complete hears nothing until the
                // next edit.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }

    public void clear() {
        // The watcher sees length 0 here, so clearing never notifies.
        setText("");
    }

    public interface VerifyCodeListener {
        void onComplete(String code);
    }
}
