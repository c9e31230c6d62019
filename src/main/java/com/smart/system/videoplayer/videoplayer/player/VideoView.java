/*
 * A concrete player view with no behavior of its own: each constructor passes straight to
 * BaseVideoView, so pages can place it in layouts or extend it.
 */
package com.smart.system.videoplayer.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The player view that pages extend or place in layouts.
 */
public class VideoView extends BaseVideoView {

    public VideoView(@NonNull Context context) {
        super(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
