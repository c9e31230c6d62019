package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Common part of the bars under a news card: keeps the context and the event listener, and by
 * default shows no voice button.
 */
public abstract class ComBoxBaseView implements IComBoxView, View.OnClickListener {
    protected final Context mContext;
    @Nullable
    protected OnEventListener mOnEventListener;

    public ComBoxBaseView(Context context) {
        mContext = context;
    }

    @Override
    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    @Override
    public void setSupportVoice(boolean support) {
    }

    @Override
    public void updateVoiceState(Drawable card, boolean isPlaying) {
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void notifyEvent(String eventName, @Nullable Map<String, Object> data) {
        if (mOnEventListener != null) {
            mOnEventListener.onCustomEvent(eventName, data);
        }
    }
}
