/*
 * Contract for a card's bottom bar: inflate it into a stub, bind a bean per position, and release
 * resources on recycle. Close and voice clicks go out through OnEventListener as the named events
 * below, each with a data map, while voice support and playing state are pushed in.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.NewsCardParams;

import java.util.Map;

public interface IComBoxView {
    String EVENT_CLICK_BTN_CLOSE = "click_btn_close";
    String EVENT_CLICK_BTN_VOICE = "click_btn_voice";

    void inflate(Context context, ComBoxViewStub inflate, NewsCardParams params);

    void onBindViewHolder(InfoStreamNewsBean newsBean, int position);

    void setOnEventListener(OnEventListener listener);

    void setSupportVoice(boolean support);

    void updateVoiceState(Drawable card, boolean isPlaying);

    void onViewRecycled();

    interface OnEventListener {
        void onCustomEvent(String eventName, Map<String,Object> data);
    }
}
