package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Place in a news card layout where the card's bar (author, label, buttons) is put by an
 * IComBoxView.
 */
public class ComBoxViewStub extends FrameLayout {

    public ComBoxViewStub(Context context) {
        super(context);
    }

    public ComBoxViewStub(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflate(IComBoxView comBoxView, NewsCardParams params) {
        removeAllViews();
        comBoxView.inflate(getContext(), this, params);
    }
}
