/*
 * Process-wide singleton that puts one container of floating balls on the current activity and
 * keeps it in step with the config and the time. setBalls stores the list, and refreshBalls checks
 * the balls, picks one to select and hands the list and the selection to the container.
 * onTimeChanged repeats the check and the selection. The container is created once from the
 * application context and moved between activities by attach and detach. Pause, resume and detach
 * act only for the attached activity, and preferences are cached after the first load and saved
 * whole.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.TimeChangedManager;
import com.smart.app.jijia.xin.todayVideo.analysis.AnalysisEvents;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FloatBallsUiHelper implements TimeChangedManager.OnTimeChangedListener {
	private static final FloatBallsUiHelper INSTANCE = new FloatBallsUiHelper();
	private ViewGroup parentView;
	private BallsViewContainer container;
	@Nullable
	private Activity activity;
	private SharePrefParams prefParams;

	private List<BallBean> ballList = new ArrayList<>();
	private boolean visible = true;
	/**
	 * A reason present as a key hides the container; the values are unused and always false.
	 */
	private HashMap<String, Boolean> hideReasons = new HashMap<>();

	private FloatBallsUiHelper() {
		TimeChangedManager.getInstance().addListener(this);
	}

	public static FloatBallsUiHelper getInstance() {
		return INSTANCE;
	}

	@Nullable
	private BallBean pickBall(List<BallBean> ballBeans, @Nullable String lastClickId) {
		BallBean ball = null;
		if (lastClickId != null) {
			ball = ChannelUtils2.findFirst(ballBeans, v -> lastClickId.equals(v.getId()));
		}

		if (ball != null && BallUtils.isBallValid(ball)) {
			return ball;
		}
		for (int i = 0; i < ballBeans.size(); i++) {
			BallBean ballBean = ballBeans.get(i);
			if (BallUtils.isBallValid(ballBean)) {
				return ballBean;
			}
		}
		return null;
	}

	private SharePrefParams loadPrefParams() {
		// Loaded once; a missing stored object gives defaults, and later edits change this cached
		// instance before it is saved whole.
		if (prefParams == null) {
			SharePrefParams params = (SharePrefParams) PreferenceUtils.getObject("ball_widget_prefs", new TypeToken<SharePrefParams>() {
			}.getType());
			prefParams = params != null ? params : new SharePrefParams();
		}
		return prefParams;
	}

	private void recordBallClick(BallBean ball) {
		BallUtils.openBall(activity, ball);

		SharePrefParams prefParams = loadPrefParams();
		// Saving the id makes pickBall prefer this ball next time and arms the long-press guide in
		// onActivityResume.
		prefParams.setLastClickBallId(ball.getId());
		savePrefParams(prefParams);
	}

	private void addContainer() {
		MyApplication context = MyApplication.getInstance();
		if (container == null) {
			container = new BallsViewContainer(context);
			container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

			container.setOnBallClickListener(new BallsViewContainer.BallClickListener() {
				@Override
				public void onBallLongPress(BaseBallView ballView, BallBean bean) {
					SharePrefParams prefParams = loadPrefParams();
					if (!prefParams.isLongClickGuideCompleted()) {
						prefParams.setHasLongClickBall(true);
						savePrefParams(prefParams);
					}

					AnalysisEvents.reportWidgetLongPress(bean, ballView.isMainBall());
				}

				@Override
				public void onGuideCompleted() {
					SharePrefParams prefParams = loadPrefParams();
					prefParams.setLongClickGuideCompleted(true);
					savePrefParams(prefParams);
				}

				@Override
				public void onBallClick(BaseBallView ballView, BallBean ballBean) {
					recordBallClick(ballBean);

					AnalysisEvents.reportWidgetClick(ballBean, ballView.isMainBall(),
							"entry", container.isKeepRightEdge(), null);
				}

				@Override
				public void onBallExposed(BaseBallView ballView, BallBean ballBean) {
					AnalysisEvents.reportWidgetExposure(ballView.getBallBean(), ballView.isMainBall());
				}
			});
		}

		// Added only when not already under this parent; removing it first detaches it from a
		// previous activity's view.
		if (parentView != null && parentView.indexOfChild(container) == -1) {
			ChannelUtils2.removeFromParent(container);
			ViewUtils.addView(parentView, container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 999);
		}
	}

	private void refreshBalls(List<BallBean> balls) {
		SharePrefParams prefParams = loadPrefParams();

		// An empty list clears any container and adds the checkBallsEmpty hide reason; a non-empty
		// list adds the container and removes that reason.
		if (!balls.isEmpty()) {
			addContainer();
			BallUtils.checkBalls(MyApplication.getInstance(), balls);
			@Nullable BallBean ball = pickBall(balls, prefParams.getLastClickBallId());
			container.setBalls(balls, ball);
			setVisibleByReason("checkBallsEmpty", true);
		} else {
			if (container != null) {
				container.setBalls(null, null);
			}
			setVisibleByReason("checkBallsEmpty", false);
		}
	}

	private void savePrefParams(SharePrefParams prefParams) {
		PreferenceUtils.putObject("ball_widget_prefs", prefParams);
	}

	@Override
	public void onTimeChanged() {
		DebugLogUtil.log("FloatBallsUiHelper", "onTimeChanged");

		// Only re-selects within the existing list; the container's list is not reset.
		List<BallBean> balls = this.ballList;
		if (!ChannelUtils2.isEmptyList(balls)) {
			BallUtils.checkBalls(MyApplication.getInstance(), balls);
			SharePrefParams prefParams = loadPrefParams();
			@Nullable BallBean ball = pickBall(balls, prefParams.getLastClickBallId());
			if (container != null) {
				container.selectBall(ball);
			}
		}
	}

	public void attachToActivity(Activity activity, ViewGroup parentView) {
		// When getBoolean2 returns false for ball_widget_enable, nothing is attached.
		if (!PreferenceUtils.getBoolean2("ball_widget_enable", true)) {
			DebugLogUtil.log("FloatBallsUiHelper", "attachToActivity isAppMarketAuditMode return");
			return;
		}

		// Attaching the same activity again does nothing; a new activity triggers a refresh that
		// moves the container to its parent.
		if (this.activity != activity) {
			this.activity = activity;
			this.parentView = parentView;
			refreshBalls(ballList);
		}
	}

	public void detachFromActivity(Activity activity) {
		// Ignores a late detach from an activity that is no longer the attached one, so it cannot
		// remove the container from its successor.
		if (this.activity == activity) {
			ChannelUtils2.removeFromParent(container);
			this.activity = null;
			this.parentView = null;
		}
	}

	public void onActivityPause(Activity activity) {
		if (this.activity == activity) {
			if (container != null) {
				container.pauseBalls();
			}
		}
	}

	public void onActivityResume(Activity activity) {
		if (this.activity == activity) {
			if (PreferenceUtils.getBoolean2("ball_widget_enable", true)) {
				if (container != null) {
					container.resumeBalls();

					SharePrefParams prefParams = loadPrefParams();
					DebugLogUtil.logFormat("FloatBallsUiHelper", "onActivityResume [长按引导参数]:%s ", prefParams);

					// The guide shows once the user has clicked a ball but never long-pressed one,
					// until the guide is completed.
					if (!prefParams.isLongClickGuideCompleted() &&
							prefParams.getLastClickBallId() != null &&
							!prefParams.isHasLongClickBall()) {
						container.showLongClickGuide();
					}
				}
			} else {
				detachFromActivity(this.activity);
			}

		}
	}

	public void setVisibleByReason(String reason, boolean isVisible) {
		DebugLogUtil.logFormat("FloatBallsUiHelper", "setVisible reason[%s], mVisible[%s]-enable[%s]", reason, visible, isVisible);
		// Example: hide a, hide b, then show a keeps it hidden because b remains; show b then
		// makes it visible. Repeating one reason counts once.
		if (isVisible) {
			hideReasons.remove(reason);
		} else {
			hideReasons.put(reason, false);
		}
		boolean visible = hideReasons.isEmpty();
		if (this.visible != visible) {
			this.visible = visible;
			if (visible) {
				if (container != null) {
					container.setVisibility(View.VISIBLE);
				}
			} else {
				if (container != null) {
					container.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	public void setBalls(List<BallBean> balls) {
		// Refresh runs only when the contents differ by List.equals, so resending an equal list
		// does no work.
		if (!ballList.equals(balls)) {
			ballList.clear();
			ChannelUtils2.addAll(ballList, balls);
			refreshBalls(ballList);
		}
	}

}
