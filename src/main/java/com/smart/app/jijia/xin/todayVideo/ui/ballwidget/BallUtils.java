/*
 * Decides which configured floating balls can be shown now and runs a ball's click action.
 * checkBall stamps each BallBean with its current period and, for type 1, whether its deeplink can
 * be handled. isBallValid and isBallSupported only read those stamped fields, so checkBall must
 * run before them for their answers to reflect the current time. The two resolve methods prefer
 * the ball's own value over the global config.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.smart.app.jijia.xin.todayVideo.CrystalBallConfigManager;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.ui.WeChatDialog;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.UrlIntentUtils;
import com.smart.system.weather.WeatherSdk;

import java.util.Calendar;
import java.util.List;

public class BallUtils {
	public static void checkBall(Context context, BallBean ballBean) {
		List<BallPeriod> periods = ballBean.getPeriods();
		if (!ChannelUtils2.isEmptyList(periods)) {
			Calendar calendar = Calendar.getInstance();
			// Cleared first so that a ball whose periods no longer cover the current time ends
			// with no period, not a stale one.
			ballBean.setVailPeriod(null);

			for (int i = 0; i < periods.size(); i++) {
				BallPeriod period = periods.get(i);
				// The first match wins because of the break: with periods A and B both covering
				// now, A is stored.
				if (period.isVailRange(calendar)) {
					DebugLogUtil.logFormat("Utils", "checkBallPeriod 有效时间段 %s", period);
					ballBean.setVailPeriod(period);
					break;
				} else {
					DebugLogUtil.logFormat("Utils", "checkBallPeriod 无效时间段 %s", period);
				}
			}
		}

		if (ballBean.getType() == 1) {
			// Starts false, so a blank deeplink or one that no activity can handle disables the
			// ball.
			boolean enable = false;

			if (!TextUtils.isEmpty(ballBean.getDeeplink())) {
				if (ChannelUtils2.canHandleIntent(context, ChannelUtils2.parseDeeplink(ballBean.getDeeplink()))) {
					enable = true;
				}
			}

			DebugLogUtil.logFormat("Utils", "checkBallPeriod %s queryIntentActivities[%s]", ballBean, enable);
			ballBean.setDeeplinkEnable(enable);
		}
	}

	public static void checkBalls(Context context, List<BallBean> balls) {
		if (!ChannelUtils2.isEmptyList(balls)) {
			for (BallBean ballBean : balls) {
				checkBall(context, ballBean);
			}
		}
	}

	/**
	 * Empty strings count as absent, and null is returned when neither the ball nor the global
	 * config has a value.
	 */
	public static String resolveCorpId(BallBean ball) {
		if (!TextUtils.isEmpty(ball.getWxCorpId())) {
			return ball.getWxCorpId();
		}
		String id = CrystalBallConfigManager.getGlobalCfg().getWxCorpId();
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		return null;
	}

	public static String resolveCustomerServiceUrl(BallBean ball) {
		if (!TextUtils.isEmpty(ball.getWxCustomerServiceUrl())) {
			return ball.getWxCustomerServiceUrl();
		}
		String url = CrystalBallConfigManager.getGlobalCfg().getWxCustomerServiceUrl();
		if (!TextUtils.isEmpty(url)) {
			return url;
		}
		return null;
	}

	public static void openBall(Activity activity, BallBean ball) {
		// The type 3 launch waits for the dialog's callback, and types other than 1, 2 and 3 do
		// nothing.
		if (ball.getType() == 3) {
			WeChatDialog.show(activity, new Callback2<Void>() {
				@Override
				public void call(Void aVoid) {
					ChannelUtils2.launchWechatMiniProgram(activity,
							"YOUR_WX_APP_ID",
							resolveCorpId(ball),
							resolveCustomerServiceUrl(ball));
				}
			});
		} else if (ball.getType() == 2) {
			WeatherSdk.startActivity(activity, "ballWidget");
		} else if (ball.getType() == 1) {
			UrlIntentUtils.openUrl(activity, ball.getDeeplink());
		}
	}

	public static boolean isBallValid(BallBean ball) {
		if (!isBallSupported(ball)) {
			return false;
		}
		List<BallPeriod> periods = ball.getPeriods();
		// With no periods the ball has no time limit; with periods, it needs the one that
		// checkBall found.
		if (!ChannelUtils2.isEmptyList(periods)) {
			BallPeriod period = ball.getVailPeriod();
			if (period == null) {
				return false;
			}
		}

		if (ball.getType() == 1) {
			// A null flag counts as true, so a deeplink ball that checkBall never saw still
			// passes.
			if (!CommonUtils2.booleanOrDefault(ball.getDeeplinkEnable(), true)) {
				return false;
			}
		} else if (ball.getType() == 3) {
			if (resolveCorpId(ball) == null ||
					resolveCustomerServiceUrl(ball) == null) {
				return false;
			}
		}

		return true;
	}

	public static boolean isBallSupported(BallBean ball) {
		if (ball.getType() == 2) {
			return true;
		} else if (ball.getType() == 3) {
			return resolveCorpId(ball) != null &&
					resolveCustomerServiceUrl(ball) != null;
		} else if (ball.getType() == 1) {
			return CommonUtils2.booleanOrDefault(ball.getDeeplinkEnable(), true);
		} else {
			return false;
		}
	}
}
