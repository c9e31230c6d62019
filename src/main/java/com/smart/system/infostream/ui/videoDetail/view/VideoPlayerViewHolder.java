/*
 * Hosts the video player view in a row of the video detail list. addVideoPlayerView moves a given
 * player view into videoPlayerContainer2, first detaching it from any earlier parent, so a single
 * player instance can be reused here. Click and bind handling are left to the base class.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoVideoDetailVhPlayerBinding;

public class VideoPlayerViewHolder extends BaseViewHolder<DataHolder<Void>> {

    private SmartInfoVideoDetailVhPlayerBinding mBinding;

    public VideoPlayerViewHolder(Context context, @NonNull SmartInfoVideoDetailVhPlayerBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
    }

    /**
     * Null is ignored, and a view already inside the container is left alone. Otherwise the view
     * is removed from its current parent, since a view can have only one parent. It is then added
     * filling the container (-1 is MATCH_PARENT for both sides).
     */
    public void addVideoPlayerView(View videoPlayer) {
        if (videoPlayer != null) {
            int index = mBinding.videoPlayerContainer2.indexOfChild(videoPlayer);
            if (index == -1) {
                ViewUtils.removeFromParent(videoPlayer);
                mBinding.videoPlayerContainer2.addView(videoPlayer, new ViewGroup.LayoutParams(-1,-1));
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onBindViewHolder(DataHolder<Void> entity, int positionInAdapter) {
        super.onBindViewHolder(entity, positionInAdapter);
    }
}
