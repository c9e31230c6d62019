/*
 * Stand-in for the Baidu mobads SDK: the view that plays a native video ad. It shows the ad's
 * placeholder; render() starts it (onRenderingStart), pause/resume/stop are told to the listener.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private INativeVideoListener listener;
    private boolean playing;

    public XNativeView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    /**
     * Download-frame, mute and progress settings are ignored by this stub.
     */
    public void setUseDownloadFrame(boolean use) {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        this.listener = listener;
    }

    /**
     * No video is played here: render only shows a label with the title and calls
     * onRenderingStart.
     */
    public void render() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("AD\n" + (item == null ? "" : item.getTitle()));
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playing = true;
        if (listener != null) {
            listener.onRenderingStart();
        }
    }

    public void pause() {
        if (playing && listener != null) {
            listener.onPause();
        }
        playing = false;
    }

    public void resume() {
        if (!playing && listener != null) {
            listener.onResume();
        }
        playing = true;
    }

    public void stop() {
        playing = false;
        listener = null;
    }
}
