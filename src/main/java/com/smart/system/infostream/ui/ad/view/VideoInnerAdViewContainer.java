/*
 * Frame for an ad shown inside a video: it inflates its layout into itself and exposes the ad
 * slot, start button and close button as final fields for callers to fill and wire up.
 */
package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

/**
 * 视频内部广告父布局
 */
public class VideoInnerAdViewContainer extends LimitSizeFrameLayout {

    /**
     * 广告内容
     */
    public final FrameLayout adViewContainer;
    /**
     * 开始按钮
     */
    public final View btnStart;
    /**
     * 关闭按钮
     */
    public final TextView btnClose;

    public VideoInnerAdViewContainer(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.smart_info_video_inner_ad_container, this);
        adViewContainer = findViewById(R.id.adView);
        btnStart = findViewById(R.id.ivStart);
        btnClose = findViewById(R.id.tvClose);

        // Only the close button is styled here. It gets a 12 dp rounded background in black at
        // alpha 0x99 (153/255, about 60%), with white for the two remaining colour arguments.
        ViewUtils.setGradientDrawable(btnClose,  DeviceUtils.dp2px(context, 12), 0x99000000, Color.WHITE, Color.WHITE);
    }
}
