/*
 * Sizes a TextureView to the largest box with the video's aspect ratio that fits the measure specs
 * it is given. setVideoSize stores the size and asks for a new layout only when the size actually
 * changes.
 */
package com.smart.system.videoplayer.videoplayer.player;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * A TextureView that keeps the video's aspect ratio inside the space it is given.
 */
public class RenderView extends TextureView {
    private int mVideoWidth;
    private int mVideoHeight;

    public RenderView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        if (width != mVideoWidth || height != mVideoHeight) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec, getDefaultSize falls back to the video size; otherwise it
        // takes the spec's size.
        int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Until both video sides and both space sides are above zero, the view keeps the sizes
        // from the specs unchanged.
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            // Compares the two ratios by cross-multiplying in long so large sizes cannot overflow
            // int. For example, a 1920x1080 video in a 1000x1000 space gives 1920000 > 1080000, so
            // the height becomes 1000*1080/1920 = 562 and the width stays 1000.
            if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                height = (int) ((long) width * mVideoHeight / mVideoWidth);
            } else {
                width = (int) ((long) height * mVideoWidth / mVideoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
