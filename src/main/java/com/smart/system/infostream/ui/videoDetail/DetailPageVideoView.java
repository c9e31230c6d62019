/*
 * Builds a video view whose player controller is assembled once, in the constructor, from gesture,
 * playback-control, error, prepare, pause and complete components, and keeps references to the
 * custom ones so callers can reach them after construction. Later calls go straight to the shared
 * controller or to several components at once: adding or removing components, passing one mid-roll
 * ad id to both the pause and complete views, and passing one event listener to the
 * playback-control and complete views.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.OnCustomEventListener;
import com.smart.system.infostream.ui.videoDetail.view.ComponentCompleteView;
import com.smart.system.infostream.ui.videoDetail.view.ComponentPauseView;
import com.smart.system.infostream.ui.videoDetail.view.ComponentVodControlView;
import com.smart.system.videoplayer.videocontroller.StandardVideoController;
import com.smart.system.videoplayer.videocontroller.component.ErrorView;
import com.smart.system.videoplayer.videocontroller.component.GestureView;
import com.smart.system.videoplayer.videocontroller.component.PrepareView;
import com.smart.system.videoplayer.videocontroller.component.TitleView;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;
import com.smart.system.videoplayer.videoplayer.player.VideoView;

public class DetailPageVideoView extends VideoView {
    /**
     * Public index values handed to components through setViewExpectedIndex; pause gets 101 and
     * complete gets 102 below.
     */
    public static final int EXPECTED_INDEX_BARRAGE_AD_VIEW = 100;
    public static final int EXPECTED_INDEX_PAUSE_VIEW = 101;
    public static final int EXPECTED_INDEX_COMPLETE_VIEW = 102;

    private final PrepareView mPrepareView;
    private final ComponentPauseView mPauseView;
    private final ComponentCompleteView mCompleteView;
    private final ComponentVodControlView mVodControlView;
    private final TitleView mTitleView;
    private final StandardVideoController mStandardVideoController;

    public DetailPageVideoView(@NonNull Context context) {
        this(context,null);
    }

    public DetailPageVideoView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors both end here, so every instance gets the same controller setup
     * whether it is inflated from XML or created in code.
     */
    public DetailPageVideoView(@NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);

        // The controller is kept in a local variable and stored in the final field only after
        // setVideoController, since final fields must be assigned within the constructor.
        StandardVideoController controller = new StandardVideoController(context);
        //手势
        controller.addControlComponent(new GestureView(context));
        //播放控制组件
        mVodControlView = new ComponentVodControlView(context);
        // Components are added in this order (gesture, playback control, error, prepare, pause,
        // complete), and the pause and complete views get their expected indexes before they are
        // added.
        controller.addControlComponent(mVodControlView);
        //错误时控制组件
        controller.addControlComponent(new ErrorView(context));
        //准备播放控制组
        mPrepareView = new PrepareView(context);
        mPrepareView.setClickStart();
        controller.addControlComponent(mPrepareView);
        //暂停播放时控制组件
        mPauseView = new ComponentPauseView(context);
        mPauseView.setViewExpectedIndex(EXPECTED_INDEX_PAUSE_VIEW);
        controller.addControlComponent(mPauseView);
        //完成播放控制组件
        mCompleteView = new ComponentCompleteView(context);
        mCompleteView.setViewExpectedIndex(EXPECTED_INDEX_COMPLETE_VIEW);
        controller.addControlComponent(mCompleteView);
        //标题
        mTitleView = new TitleView(context);
        setVideoController(controller);
        mStandardVideoController = controller;
    }

    /**
     * Passes atFirst and the components unchanged to the controller, so extra components can be
     * placed ahead of or after the ones added in the constructor.
     */
    public void addControlComponent(boolean atFirst, IControlComponent... component) {
        mStandardVideoController.addControlComponent(atFirst, component);
    }

    public ComponentCompleteView getCompleteView() {
        return mCompleteView;
    }

    public ComponentPauseView getPauseView() {
        return mPauseView;
    }

    public PrepareView getPrepareView() {
        return mPrepareView;
    }

    public StandardVideoController getStandardVideoController() {
        return mStandardVideoController;
    }

    public TitleView getTitleView() {
        return mTitleView;
    }

    public ComponentVodControlView getVodControlView() {
        return mVodControlView;
    }

    public void removeControlComponents(IControlComponent... component) {
        mStandardVideoController.removeControlComponents(component);
    }

    /**
     * The same ad id goes to both the pause and complete views, so both use one mid-roll ad slot.
     */
    public void setMidRollAdId(String adId) {
        mPauseView.setMidRollAdId(adId);
        mCompleteView.setMidRollAdId(adId);
    }

    /**
     * Only the playback-control and complete views receive the listener; the pause and prepare
     * views are not wired to it.
     */
    public void setOnCustomEventListener(OnCustomEventListener listener) {
        mVodControlView.setOnCustomEventListener(listener);
        mCompleteView.setOnCustomEventListener(listener);
    }
}
