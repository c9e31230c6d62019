package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

/**
 * Holder of the video detail page's portrait full-screen mode: a tap on the full screen button or
 * a long enough pull down on the page moves the player into the full-screen layer; back or the
 * layer's close button moves it back.
 */
public class PortraitPlayerView extends FrameLayout {
    private static final String TAG = "PortraitPlayerView";
    @Nullable
    private DetailPageVideoView mVideoView;
    @Nullable
    private CustomDetailActivity mDetailActivity;
    @Nullable
    private String mBottomAdId;
    @Nullable
    private String mIntentBarrageAdId;
    @Nullable
    private FullVLayerView mLayerView;
    @Nullable
    private InfoStreamNewsBean mDraggingNews;

    public PortraitPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitPlayerView setVideoView(DetailPageVideoView videoView) {
        mVideoView = videoView;
        return this;
    }

    public PortraitPlayerView setDetailActivity(CustomDetailActivity activity) {
        mDetailActivity = activity;
        return this;
    }

    public PortraitPlayerView setBottomAdId(String bottomAdId) {
        mBottomAdId = bottomAdId;
        return this;
    }

    public PortraitPlayerView setIntentBarrageAdId(String intentBarrageAdId) {
        mIntentBarrageAdId = intentBarrageAdId;
        return this;
    }

    private FullVLayerView getLayerView() {
        if (mLayerView == null) {
            mLayerView = new FullVLayerView(mDetailActivity, mBottomAdId, InfoStreamManager.getConfig().getFullscreenVideoConfigBean());
            mLayerView.setIntentBarrageAdId(mIntentBarrageAdId);
            mLayerView.setOnCloseClickListener(v -> exit());
            addView(mLayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mLayerView;
    }

    public void processClickEnter(@Nullable InfoStreamNewsBean newsBean) {
        enter(newsBean);
    }

    public void processDragEnterStart(@Nullable InfoStreamNewsBean newsBean) {
        mDraggingNews = newsBean;
    }

    public void processEnterDragging(float deltaX, float deltaY) {
        DebugLogUtil.d(TAG, "processEnterDragging dy[%f]", deltaY);
    }

    /**
     * A pull over a fifth of the view's height enters the full-screen mode.
     */
    public void processDragEnterEnd(float deltaX, float deltaY, @Nullable Runnable onCompletedRunnable) {
        if (deltaY > getHeight() / 5f) {
            enter(mDraggingNews);
        }
        mDraggingNews = null;
        if (onCompletedRunnable != null) {
            onCompletedRunnable.run();
        }
    }

    private void enter(@Nullable InfoStreamNewsBean newsBean) {
        if (mVideoView == null || mDetailActivity == null) {
            return;
        }
        FullVLayerView layerView = getLayerView();
        if (!layerView.isShowing()) {
            mDetailActivity.setSwipeEnable(false);
            layerView.handleEnter(newsBean, mVideoView);
        }
    }

    private boolean exit() {
        if (mLayerView == null || !mLayerView.isShowing()) {
            return false;
        }
        mLayerView.handleExit();
        if (mDetailActivity != null) {
            mDetailActivity.setSwipeEnable(true);
        }
        return true;
    }

    /**
     * Leaves landscape first, then the full-screen layer.
     */
    public boolean onBackPressed() {
        if (mLayerView != null && mLayerView.isShowing() && mVideoView != null && mVideoView.isFullScreen()) {
            mLayerView.toggleFullScreen(mDetailActivity);
            return true;
        }
        return exit();
    }

    public void setLifecycleStateChanged(Lifecycle.Event event) {
        if (mLayerView != null) {
            mLayerView.setLifecycleStateChanged(event);
        }
    }

    public void destroy() {
        if (mLayerView != null) {
            mLayerView.destroy();
        }
    }
}
