package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.widget.VoiceBtnView;

import java.util.Map;

/**
 * Common part of the bars under a news card: keeps the context and the event listener, and drives
 * the bar's voice button (when its layout has one): shown while the card supports reading aloud,
 * pulsing while the card is read, its click sent as EVENT_CLICK_BTN_VOICE.
 */
public abstract class ComBoxBaseView implements IComBoxView, View.OnClickListener {
    protected final Context mContext;
    @Nullable
    protected OnEventListener mOnEventListener;
    /** Set by the subclass's inflate when its layout has a voice button. */
    @Nullable
    protected VoiceBtnView mBtnVoice;

    public ComBoxBaseView(Context context) {
        mContext = context;
    }

    @Override
    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    @Override
    public void setSupportVoice(boolean support) {
        if (mBtnVoice != null) {
            mBtnVoice.setVisibility(support ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateVoiceState(Drawable card, boolean isPlaying) {
        if (mBtnVoice != null) {
            mBtnVoice.showPlaying(isPlaying);
        }
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnVoice) {
            notifyEvent(EVENT_CLICK_BTN_VOICE, null);
        }
    }

    protected void notifyEvent(String eventName, @Nullable Map<String, Object> data) {
        if (mOnEventListener != null) {
            mOnEventListener.onCustomEvent(eventName, data);
        }
    }
}
