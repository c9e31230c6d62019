/*
 * Ball view that shows an icon for the current weather. loadWeather runs at construction and each
 * time the ball becomes visible to the user. Its callback stores the result and sets the icon from
 * PermissionUtil.getWeatherIcon. Clicks on the mask image reach the listener, and
 * setBtnCloseVisible toggles that same mask.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.databinding.FloatBallWeatherViewBinding;
import com.smart.system.commonlib.Callback2;
import com.smart.system.weather.PermissionUtil;
import com.smart.system.weather.WeatherSdk;
import com.smart.system.weather.bean.WeatherBean;

public class WeatherBallView extends BaseBallView implements View.OnClickListener {
	private FloatBallWeatherViewBinding binding;
	private WeatherBean weather;
	private boolean loadingWeather = false;

	public WeatherBallView(@NonNull Context context, BallBean ballBean) {
		super(context, ballBean);
		binding = FloatBallWeatherViewBinding.inflate(LayoutInflater.from(context), this);
		binding.imageMask.setOnClickListener(this);

		loadWeather();
	}

	private void loadWeather() {
		if (weather == null || weather.getCurrent() != null) {
			// loadingWeather keeps at most one request pending, and only the callback clears it.
			if (!loadingWeather) {
				loadingWeather = true;
				WeatherSdk.getCurrentWeather(new Callback2<WeatherBean>() {
					@Override
					public void call(WeatherBean bean) {
						loadingWeather = false;
						weather = bean;
						DebugLogUtil.logFormat(tag, "getCurrentWeatherData %s", bean);

						int icon = PermissionUtil.getWeatherIcon(bean);
						binding.image.setImageResource(icon);
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == binding.imageMask) {
			if (onBallViewListener != null) {
				onBallViewListener.onBallClick();
			}
		}
	}

	@Override
	public void setBtnCloseVisible(boolean visible) {
		// Hiding the mask also removes the view that forwards clicks.
		binding.imageMask.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 当界面可见性发生变化的时候回调
	 */
	@Override
	public void setUserVisible(boolean visible) {
		super.setUserVisible(visible);
		// Reloads on each change to visible, not on becoming hidden.
		if (visible) {
			loadWeather();
		}
	}
}
