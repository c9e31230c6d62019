/*
 * Puts a full-screen layer over the detail page's parent view and drives entering and leaving that
 * mode for the shared video view. On enter the status bar turns black with light text and the
 * activity's swipe is turned off; on exit both are restored before or after the layer's own exit.
 * Back presses are handled in a fixed order: leave landscape full screen first, then the layer
 * mode, otherwise report the press as unhandled. The layer is created once in the constructor and
 * reused for every enter and exit.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

public class FullVHelper implements View.OnClickListener {
    static final String TAG = "FullVHelper";
    private final CustomDetailActivity mActivity;
    private final DetailPageVideoView mVideoView;
    private final FullVLayerView mLayerView;

    public FullVHelper(CustomDetailActivity activity,
                       CustomDetailActivityIntentParams intentParams,
                       FrameLayout parentView,
                       DetailPageVideoView videoView
    ) {
        mActivity = activity;
        mVideoView = videoView;
        FullscreenVideoConfigBean fullscreenVideoConfigBean = InfoStreamManager.getConfig().getFullscreenVideoConfigBean();
        String bottomAdId;
        // An ad id passed in the intent wins; a null or empty one falls back to the id from the
        // full-screen video config.
        if (!TextUtils.isEmpty(intentParams.getFullBottomAdId())) {
            bottomAdId = intentParams.getFullBottomAdId();
        } else {
            bottomAdId = fullscreenVideoConfigBean.getBottomAdId();
        }
        mLayerView = new FullVLayerView(activity, bottomAdId, fullscreenVideoConfigBean);
        mLayerView.setIntentBarrageAdId(intentParams.getBarrageAdId());

        // -1 for both sizes is MATCH_PARENT, so the layer covers the whole parent.
        ViewUtils.addView(parentView, mLayerView, new FrameLayout.LayoutParams(-1, -1), 2);
        // The close button goes through handleExitFullVMode, so the status bar and swipe state are
        // restored the same way as on back press.
        mLayerView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExitFullVMode();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        mLayerView.destroy();
    }

    public void handleEnterFullVMode(InfoStreamNewsBean newsBean) {
        DetailPageVideoView videoView = mVideoView;
        FullVLayerView reusedLayerView = mLayerView;
        // Entering while the layer is already showing does nothing, so the status bar setup is not
        // applied again.
        if (!reusedLayerView.isShowing()) {
            {
                ImmersionBar bar = ImmersionBar.with(mActivity);
                bar.statusBarDarkFont(false);
                bar.statusBarColorInt(Color.BLACK);
                bar.init();
                mActivity.setSwipeEnable(false);
            }
            reusedLayerView.handleEnter(newsBean, videoView);
        }
    }

    /**
     * Returns false only when the layer is not showing, so the caller can go on with its own
     * handling; true means the exit was done or, during an animation, deliberately ignored.
     */
    public boolean handleExitFullVMode() {
        FullVLayerView reusedLayerView = mLayerView;
        if (!reusedLayerView.isShowing()) {
            return false;
        }
        if (reusedLayerView.isEnterOrExitAnimRunning()) {
            // 正在播放动画期间，不允许退出
            return true;
        }
        {
            ImmersionBar bar = ImmersionBar.with(mActivity);
            bar.statusBarDarkFont(true);
            bar.statusBarColorInt(Color.WHITE);
            bar.init();
        }
        reusedLayerView.handleExit();
        mActivity.setSwipeEnable(true);
        return true;
    }

    public boolean isShowing() {
        return mLayerView.isShowing();
    }

    /**
     * Handles one step per press: from landscape full screen the first press only toggles back,
     * and a second press leaves the layer mode.
     */
    public boolean onBackPressed() {
        DetailPageVideoView videoView = mVideoView;
        if (videoView.isFullScreen()) {
            DebugLogUtil.d(TAG, "onBackPressed 退出横屏");
            mLayerView.toggleFullScreen(mActivity);
            return true;
        }
        if (handleExitFullVMode()) {
            DebugLogUtil.d(TAG, "onBackPressed 退出全屏");
            return true;
        }
        return false;
    }

    /**
     * Lifecycle events are passed to the layer, which holds the playback state for this mode.
     */
    public void setLifecycleStateChanged(Lifecycle.Event event) {
        mLayerView.setLifecycleStateChanged(event);
    }
}
