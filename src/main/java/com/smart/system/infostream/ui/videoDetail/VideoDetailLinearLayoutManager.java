package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout manager of the video detail list.
 */
public class VideoDetailLinearLayoutManager extends LinearLayoutManager {

    public VideoDetailLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }
}
