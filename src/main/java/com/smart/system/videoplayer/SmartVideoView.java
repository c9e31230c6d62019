/*
 * Builds the whole control overlay in code on the inherited root view and drives it from the base
 * class's callbacks: onStateChanged picks the layers for each playback state, onProgress fills the
 * seek bar and time labels, and onScreenChanged and onBufferingChanged adjust the fullscreen
 * button, top bar and loading circle. Whether the controls are up is kept in mControlsShowing,
 * which only setControlsVisible changes; that method also re-arms the auto-hide timer and tells
 * the listener. refreshTopBar reads that flag together with the state, fullscreen and mShowBack.
 * Views are added to mRoot bottom to top, so the cover lies lowest and the ad layer covers
 * everything.
 */
package com.smart.system.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.util.Utils;

/**
 * The standard look of {@link SmartAbsVideoView}: cover picture, start/pause button, loading
 * circle, top bar (back, title), bottom bar (time, seek bar, length, fullscreen button), replay and
 * related-videos buttons at the end, a retry text on error, and a layer for ads over it all. A tap
 * shows the bars, which hide again after a while during play.
 */
public class SmartVideoView extends SmartAbsVideoView {

    /**
     * Delay in ms before the controls hide on their own; the timer only runs while playing (see
     * scheduleHideControls).
     */
    private static final int CONTROL_TIMEOUT = 3000;

    private final ImageView mThumbImageView;
    private final ImageView mStartButton;
    private final ProgressBar mLoading;
    private final LinearLayout mTopContainer;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final LinearLayout mBottomContainer;
    private final TextView mCurrentTimeTextView;
    private final SeekBar mSeekBar;
    private final TextView mTotalTimeTextView;
    private final ImageView mFullscreenButton;
    private final LinearLayout mCompleteLayer;
    private final TextView mRelationTextView;
    private final TextView mRetryTextView;
    private final FrameLayout mAdPlaceView;
    /**
     * The fullscreen bubble while it is on screen, null otherwise; kept so a later
     * showFullscreenTips or removeFullscreenTips can take it off again.
     */
    @Nullable
    private TextView mFullscreenTips;
    /**
     * Asks for the back button, and for the top bar when not playing, outside fullscreen; read by
     * refreshTopBar.
     */
    private boolean mShowBack;
    /**
     * Kept so onScreenChanged can re-apply the fullscreen button's visibility after each screen
     * change.
     */
    private boolean mSupportFullscreen = true;
    /**
     * Whether the bottom bar is up; it can only be true in playing or paused state, and
     * refreshTopBar shows the top bar whenever it is.
     */
    private boolean mControlsShowing;

    /**
     * Posted by scheduleHideControls and cancelled at the start of each setControlsVisible, so a
     * hide posted earlier cannot override a later call.
     */
    private final Runnable mHideControls = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(false);
        }
    };

    public SmartVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SmartVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Sizes are dp turned into pixels; at density 2, for example, buttons are 96 px square and
        // bars 80 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        int buttonSize = (int) (48 * density);
        int barHeight = (int) (40 * density);

        // The cover fills the root and is added first, so every later view is drawn above it.
        mThumbImageView = new ImageView(context);
        mThumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mRoot.addView(mThumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        // A semi-opaque black gradient fading downward lies behind the white back button and
        // title.
        mTopContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x99000000, 0x00000000}));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        mBackButton.setContentDescription("back");
        mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) (10 * density);
        mTitleTextView.setPadding(pad, pad / 2, pad, pad / 2);
        // Zero width with weight 1 gives the title all the width the back button leaves; it wraps
        // to two lines, then ellipsizes.
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mRoot.addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x99000000, 0x00000000}));
        // Left padding only, so the fullscreen button at the right end sits flush with the edge.
        mBottomContainer.setPadding(pad, 0, 0, 0);
        mCurrentTimeTextView = timeText(context);
        mBottomContainer.addView(mCurrentTimeTextView);
        mSeekBar = new SeekBar(context);
        // The seek bar works in percent of the length; onProgress sets it and onStopTrackingTouch
        // turns it back into ms.
        mSeekBar.setMax(100);
        mBottomContainer.addView(mSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = timeText(context);
        mBottomContainer.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setContentDescription("fullscreen");
        mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        mRoot.addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setContentDescription("start");
        // Start button and loading circle share the centre; which of them shows is set by
        // onStateChanged, setControlsVisible and onBufferingChanged.
        mRoot.addView(mStartButton, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));

        mLoading = new ProgressBar(context);
        mRoot.addView(mLoading, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));

        // Shown only in STATE_AUTO_COMPLETE; the related-videos text inside it also depends on the
        // data source's isSupportRelation.
        mCompleteLayer = new LinearLayout(context);
        mCompleteLayer.setOrientation(LinearLayout.HORIZONTAL);
        mCompleteLayer.setGravity(Gravity.CENTER);
        TextView replay = layerText(context, "重播");
        mCompleteLayer.addView(replay);
        mRelationTextView = layerText(context, "相关视频");
        mCompleteLayer.addView(mRelationTextView);
        mRoot.addView(mCompleteLayer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRetryTextView = layerText(context, "视频加载失败，点击重试");
        mRoot.addView(mRetryTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Added last, so ads cover every control; showFullscreenTips inserts its bubble just below
        // this layer.
        mAdPlaceView = new FrameLayout(context);
        mRoot.addView(mAdPlaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // performClickStart decides what a press does in the current state; if the state right
        // after the call is playing or paused, the controls come up and their hide timer starts.
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickStart();
                if (mState == STATE_PLAYING || mState == STATE_PAUSE) {
                    setControlsVisible(true);
                }
            }
        });
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickStart();
            }
        });
        // Only reports the click; with no listener set it does nothing.
        mRelationTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRelation(SmartVideoView.this);
                }
            }
        });
        mRetryTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickStart();
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullscreen()) {
                    exitFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        });
        // A tap on the picture toggles the controls while a video is playing or paused, starts it
        // from the cover in normal or idle state, and does nothing in others such as preparing,
        // completed or error.
        mRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_PLAYING || mState == STATE_PAUSE) {
                    setControlsVisible(!mControlsShowing);
                } else if (mState == STATE_NORMAL || mState == STATE_IDLE) {
                    performClickStart();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending hide so the controls stay on screen while the thumb is
                // dragged.
                removeCallbacks(mHideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The product comes first because progress / 100 alone is 0 in integer division
                // for any progress below 100; e.g. a 200000 ms video released at 25 seeks to 50000
                // ms. The hide timer restarts afterwards.
                seekTo(getDuration() * seekBar.getProgress() / 100);
                scheduleHideControls();
            }
        });
        // Applies the current state once so the views start out matching it before any state
        // change arrives.
        onStateChanged(mState);
    }

    /**
     * Time labels start at 0 ms, shown in the mm:ss form.
     */
    private static TextView timeText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setText(Utils.stringForTime(0));
        return tv;
    }

    /**
     * 10 dp padding on every side enlarges the tap area of these clickable texts.
     */
    private static TextView layerText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public ImageView getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * The layer over everything where the owner puts its ad views.
     */
    public FrameLayout getAdPlaceView() {
        return mAdPlaceView;
    }

    /**
     * Whether the back button shows outside fullscreen (it always shows in fullscreen).
     */
    public void setShowBack(boolean showBack) {
        mShowBack = showBack;
        // Recomputed at once so the change shows without waiting for the next state change.
        refreshTopBar();
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
        mFullscreenButton.setVisibility(supportFullscreen ? VISIBLE : GONE);
    }

    /**
     * A bubble over the fullscreen button, inviting to watch in fullscreen; a click on it goes to
     * the given listener.
     */
    public void showFullscreenTips(View.OnClickListener listener) {
        // Removing any earlier bubble first keeps at most one on screen, the one held in
        // mFullscreenTips.
        removeFullscreenTips();
        TextView tips = new TextView(getContext());
        tips.setText("点击全屏观看");
        tips.setTextColor(Color.WHITE);
        tips.setTextSize(12);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        float density = getResources().getDisplayMetrics().density;
        bg.setCornerRadius(4 * density);
        tips.setBackground(bg);
        int pad = (int) (6 * density);
        tips.setPadding(pad, pad / 2, pad, pad / 2);
        tips.setOnClickListener(listener);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // Anchored bottom-end; 44 dp up clears the 40 dp bottom bar by 4 dp, putting the bubble
        // just above the fullscreen button.
        lp.bottomMargin = (int) (44 * density);
        lp.rightMargin = (int) (4 * density);
        // Inserted at the ad layer's index, which moves that layer up one, so the bubble lies
        // under the ads and over every control.
        mRoot.addView(tips, mRoot.indexOfChild(mAdPlaceView), lp);
        mFullscreenTips = tips;
    }

    public void removeFullscreenTips() {
        if (mFullscreenTips != null) {
            mRoot.removeView(mFullscreenTips);
            mFullscreenTips = null;
        }
    }

    @Override
    public void setUp(@NonNull SmartDataSource dataSource) {
        // Same url while the old video is past idle/normal means it is still going: the base class
        // gets the new source but the labels and seek bar keep their values. Read before
        // super.setUp, which may replace mDataSource.
        boolean keepsPlaying = mDataSource != null && mState != STATE_IDLE && mState != STATE_NORMAL
                && TextUtils.equals(mDataSource.getUrl(), dataSource.getUrl());
        super.setUp(dataSource);
        if (keepsPlaying) {
            return;
        }
        // A new video, or none before: the title, the length from the source (00:00 when it is 0)
        // and the progress are reset.
        mTitleTextView.setText(dataSource.getTitle());
        mTotalTimeTextView.setText(Utils.stringForTime(dataSource.getDuration()));
        mCurrentTimeTextView.setText(Utils.stringForTime(0));
        mSeekBar.setProgress(0);
    }

    @Override
    protected void onStateChanged(int state) {
        boolean normal = state == STATE_NORMAL || state == STATE_IDLE;
        // The cover shows before start, while preparing and at the end, and hides in every other
        // state, error included.
        mThumbImageView.setVisibility(normal || state == STATE_PREPARING || state == STATE_AUTO_COMPLETE ? VISIBLE : GONE);
        mLoading.setVisibility(state == STATE_PREPARING || state == STATE_PREPARING_CHANGING_URL ? VISIBLE : GONE);
        mCompleteLayer.setVisibility(state == STATE_AUTO_COMPLETE ? VISIBLE : GONE);
        // Re-read on each state change, so a change to the source's relation flag takes effect at
        // the next state change.
        mRelationTextView.setVisibility(mDataSource != null && mDataSource.isSupportRelation() ? VISIBLE : GONE);
        mRetryTextView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        // Pause icon only while playing; the play icon everywhere else, paused included.
        mStartButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        switch (state) {
            case STATE_PLAYING:
                // Keeps whatever was shown; calling setControlsVisible again re-arms the hide
                // timer if the controls are up, e.g. when play resumes after a pause.
                setControlsVisible(mControlsShowing);
                break;
            case STATE_PAUSE:
                // Paused controls stay up, because scheduleHideControls posts nothing outside
                // playing.
                setControlsVisible(true);
                break;
            default:
                // Outside play and pause setControlsVisible leaves the start button alone, so it
                // is set here: visible only before start.
                setControlsVisible(false);
                mStartButton.setVisibility(normal ? VISIBLE : GONE);
                break;
        }
        refreshTopBar();
    }

    private void setControlsVisible(boolean visible) {
        // Cancelling first means a hide posted earlier cannot undo this call.
        removeCallbacks(mHideControls);
        boolean on = mState == STATE_PLAYING || mState == STATE_PAUSE;
        // Controls can only be on in playing or paused state; in any other state a request to show
        // them becomes a hide.
        boolean show = visible && on;
        // Compared with the old flag so the listener hears only real transitions, not repeated
        // calls with the same result.
        boolean changed = show != mControlsShowing;
        mControlsShowing = show;
        mBottomContainer.setVisibility(show ? VISIBLE : GONE);
        // In play and pause the start button belongs to the controls and follows them.
        if (on) {
            mStartButton.setVisibility(show ? VISIBLE : GONE);
        }
        refreshTopBar();
        if (show) {
            scheduleHideControls();
        }
        if (changed && mListener != null) {
            mListener.onControlPanelVisibilityChanged(this, show);
        }
    }

    private void scheduleHideControls() {
        removeCallbacks(mHideControls);
        if (mState == STATE_PLAYING) {
            postDelayed(mHideControls, CONTROL_TIMEOUT);
        }
    }

    /**
     * The top bar shows with the cover (title) and with the controls; the back button in
     * fullscreen or when asked for.
     */
    private void refreshTopBar() {
        boolean normal = mState == STATE_NORMAL || mState == STATE_IDLE;
        boolean fullscreen = isFullscreen();
        mBackButton.setVisibility(fullscreen || mShowBack ? VISIBLE : GONE);
        // Read from the view, so it reflects the title set by the last setUp.
        boolean hasTitle = !TextUtils.isEmpty(mTitleTextView.getText());
        // && binds tighter than ||, so the last term is (fullscreen or mShowBack) and not playing.
        // Example: fullscreen and paused shows the bar; fullscreen and playing shows it only while
        // the controls are up; before start it shows with a title or mShowBack.
        mTopContainer.setVisibility((normal && (hasTitle || mShowBack)) || mControlsShowing
                || (fullscreen || mShowBack) && mState != STATE_PLAYING ? VISIBLE : GONE);
    }

    @Override
    protected void onProgress(int progress, long position, long duration) {
        // While the bar is pressed its thumb is left alone, so playback updates do not pull it
        // away from the drag.
        if (!mSeekBar.isPressed()) {
            mSeekBar.setProgress(progress);
        }
        mCurrentTimeTextView.setText(Utils.stringForTime(position));
        // The length label takes the duration the player reports, replacing the one from the data
        // source.
        mTotalTimeTextView.setText(Utils.stringForTime(duration));
    }

    @Override
    protected void onScreenChanged(int screen) {
        // Re-applied after each screen change so the button follows mSupportFullscreen in either
        // mode.
        mFullscreenButton.setVisibility(mSupportFullscreen ? VISIBLE : GONE);
        // The back button and top bar depend on isFullscreen, so they are recomputed.
        refreshTopBar();
    }

    @Override
    protected void onBufferingChanged(boolean buffering) {
        // Only during play; in other states onStateChanged owns the loading circle, e.g. preparing
        // shows it whatever the buffering.
        if (mState == STATE_PLAYING) {
            mLoading.setVisibility(buffering ? VISIBLE : GONE);
        }
    }
}
