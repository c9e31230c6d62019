package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen layer over the Activity's content that holds one ball view per configured ball, all
 * at the right edge; only the selected ball (the main ball) is shown, the others stay gone.
 */
public class BallsViewContainer extends FrameLayout {
    private static final String TAG = "BallsViewContainer";

    private final List<BaseBallView> ballViews = new ArrayList<>();
    @Nullable
    private BaseBallView mainBallView;
    @Nullable
    private TextView guideView;
    private BallClickListener ballClickListener;

    public BallsViewContainer(@NonNull Context context) {
        super(context);
        setClipChildren(false);
    }

    public interface BallClickListener {
        void onBallLongPress(BaseBallView ballView, BallBean bean);

        void onGuideCompleted();

        void onBallClick(BaseBallView ballView, BallBean ballBean);

        void onBallExposed(BaseBallView ballView, BallBean ballBean);
    }

    public void setOnBallClickListener(BallClickListener ballClickListener) {
        this.ballClickListener = ballClickListener;
    }

    /**
     * The main ball's drag setting; false while no ball is shown.
     */
    public boolean isKeepRightEdge() {
        return mainBallView != null && mainBallView.isKeepRightEdge();
    }

    /**
     * Keeps the views whose bean is still in the list, adds one for each new bean, removes the rest,
     * then selects the given ball. A null list removes every ball.
     */
    public void setBalls(@Nullable List<BallBean> balls, @Nullable BallBean selected) {
        List<BaseBallView> views = new ArrayList<>();
        if (balls != null) {
            for (int i = 0; i < balls.size(); i++) {
                BallBean bean = balls.get(i);
                BaseBallView view = findBallView(bean, true);
                if (view == null) {
                    view = createBallView(bean);
                    addView(view, createBallLayoutParams());
                }
                view.setIndexOfArray(i);
                view.setFirstBall(i == 0);
                views.add(view);
            }
        }
        for (BaseBallView old : ballViews) {
            if (!views.contains(old)) {
                removeView(old);
            }
        }
        ballViews.clear();
        ballViews.addAll(views);
        if (mainBallView != null && !ballViews.contains(mainBallView)) {
            mainBallView = null;
        }
        DebugLogUtil.logFormat(TAG, "setBalls %s", ballViews);
        selectBall(selected);
    }

    /**
     * Shows the view of the given ball as the main ball and hides the others; null hides them all.
     */
    public void selectBall(@Nullable BallBean ballBean) {
        BaseBallView selected = ballBean != null ? findBallView(ballBean, false) : null;
        for (BaseBallView view : ballViews) {
            boolean main = view == selected;
            view.setMainBall(main);
            view.setVisibility(main ? View.VISIBLE : View.GONE);
            view.setMainShown(main);
        }
        if (selected != null) {
            // The period may have changed the ball's image since it was last filled.
            selected.refresh();
        } else {
            hideLongClickGuide(false);
        }
        if (selected != mainBallView) {
            mainBallView = selected;
            DebugLogUtil.logFormat(TAG, "selectBall %s", selected);
            if (selected != null && ballClickListener != null) {
                ballClickListener.onBallExposed(selected, selected.getBallBean());
            }
        }
    }

    public void pauseBalls() {
        for (BaseBallView view : ballViews) {
            view.pause();
        }
    }

    public void resumeBalls() {
        for (BaseBallView view : ballViews) {
            view.resume();
        }
    }

    /**
     * Shows a tip beside the main ball; tapping the tip, or long-pressing the ball, completes it.
     */
    public void showLongClickGuide() {
        if (mainBallView == null || guideView != null) {
            return;
        }
        int pad = getResources().getDimensionPixelSize(R.dimen.balls_guide_padding);
        TextView guide = new TextView(getContext());
        guide.setText(R.string.balls_long_click_guide);
        guide.setTextColor(getResources().getColor(R.color.balls_guide_text));
        guide.setBackgroundColor(getResources().getColor(R.color.balls_guide_bg));
        guide.setPadding(pad, pad, pad, pad);
        guide.setOnClickListener(v -> hideLongClickGuide(true));

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.balls_margin_end)
                + getResources().getDimensionPixelSize(R.dimen.balls_ball_size)
                + getResources().getDimensionPixelSize(R.dimen.balls_guide_gap);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.balls_margin_bottom);
        // Follows the ball where it was dragged to.
        guide.setTranslationX(mainBallView.getMoveX());
        guide.setTranslationY(mainBallView.getMoveY());
        addView(guide, lp);
        guideView = guide;
        DebugLogUtil.log(TAG, "showLongClickGuide");
    }

    private void hideLongClickGuide(boolean completed) {
        if (guideView != null) {
            ChannelUtils2.removeFromParent(guideView);
            guideView = null;
            if (completed && ballClickListener != null) {
                ballClickListener.onGuideCompleted();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            for (BaseBallView view : ballViews) {
                view.setHidden(visibility != View.VISIBLE);
            }
        }
    }

    /**
     * The view holding this bean: the same object first, else an equal config when not exact.
     */
    @Nullable
    private BaseBallView findBallView(BallBean bean, boolean exact) {
        for (BaseBallView view : ballViews) {
            if (view.getBallBean() == bean) {
                return view;
            }
        }
        if (!exact) {
            for (BaseBallView view : ballViews) {
                if (view.getBallBean().equals(bean)) {
                    return view;
                }
            }
        }
        return null;
    }

    private BaseBallView createBallView(BallBean bean) {
        final BaseBallView view;
        if (bean.getType() == 2) {
            view = new WeatherBallView(getContext(), bean);
        } else {
            view = new CommonBallView(getContext(), bean);
        }
        view.setHidden(getVisibility() != View.VISIBLE);
        view.setOnBallViewListener(() -> {
            if (ballClickListener != null) {
                ballClickListener.onBallClick(view, view.getBallBean());
            }
        });
        view.setOnLongClickListener(v -> {
            hideLongClickGuide(true);
            if (ballClickListener != null) {
                ballClickListener.onBallLongPress(view, view.getBallBean());
            }
            return true;
        });
        // The ball's own images take the touches, so they pass a long press on to the ball, which
        // ignores it while dragging.
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setOnLongClickListener(v -> view.performLongClick());
        }
        return view;
    }

    private LayoutParams createBallLayoutParams() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.balls_margin_end);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.balls_margin_bottom);
        return lp;
    }
}
