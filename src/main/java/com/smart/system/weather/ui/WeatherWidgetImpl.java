/*
 * Runs a weather widget. On creation it shows any cached weather, subscribes to pushed updates
 * under "current_location" and starts a refresh. A refresh goes loadWeather, then ConfigCallback,
 * which picks the location, then fetchWeather, which asks the weather model; the result comes back
 * to refreshIfNeed's callback. Both refresh results and pushed updates go through setWeatherBean,
 * which stores the data, updates the widget, may schedule a one-time auto play and notifies the
 * listener. destroy unsubscribes and cancels pending posts so late results are dropped.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.WeatherWidgetContract;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.d.ConfigManager;
import com.smart.system.weather.d.WeatherInfoModel;

public class WeatherWidgetImpl implements WeatherWidgetContract, WeatherInfoModel.WeatherCallback {
    private Context context;
    private WeatherBean weatherBean;
    /**
     * Set by destroy; refresh results that arrive afterwards are ignored.
     */
    private boolean isDestroyed = false;
    /**
     * True from the start of refreshIfNeed until its callback runs, so overlapping calls and retry
     * clicks in that window do nothing.
     */
    private boolean isRefreshing = false;
    @Nullable
    private WeatherWidgetContract.WeatherListener listener;
    /**
     * Ensures startAutoPlay is scheduled at most once per instance, however many fresh loads
     * follow.
     */
    private boolean autoPlayDone = false;
    private boolean autoPlay = false;
    /**
     * Main-looper handler for the delayed auto play; destroy clears its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    
    @Nullable
    private WeatherWidget2 widget;

    public WeatherWidgetImpl(Context context, @NonNull WeatherWidget2 widget, @Nullable WeatherWidgetContract.WeatherListener listener) {
        this.context = context;
        this.listener = listener;
        this.widget = widget;
        // Registered before the first refresh so pushed weather reaches setWeatherBean through
        // onWeatherLoaded; destroy removes it with the same key.
        ConfigManager.getWeatherModel().addListener("current_location", this);

        WeatherBean cachedWeather = ConfigManager.getWeatherModel().getCachedWeather();
        if (cachedWeather != null) {
            // Cached weather goes to the widget only and is not stored in weatherBean, so a failed
            // first refresh still shows the retry view.
            widget.setWeather(cachedWeather);
        }
        refreshIfNeed(false);
    }

    private void refreshIfNeed(final boolean force) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        if (widget != null) {
            widget.showLoading();
        }
        this.loadWeather(context, force, new Callback2<Result<WeatherBean>>() {
            @Override
            public void call(Result<WeatherBean> result) {
                // Cleared before the destroyed check so the flag cannot stay set and block later
                // refreshes.
                isRefreshing = false;
                DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed. result:%s, mWeatherBean:%s", result.getData(), WeatherWidgetImpl.this.weatherBean);
                if (!CommonUtils2.isContextUsable(context) || WeatherWidgetImpl.this.isDestroyed) {
                    return;
                }
                // Weather already stored stays on screen after a failed refresh; the retry view
                // appears only when nothing has been stored yet.
                if (result.getData() != null) {
                    setWeatherBean(result.getData());
                } else if (WeatherWidgetImpl.this.weatherBean == null) {
                    if (widget != null) {
                        // Nothing to show yet: let the user retry with the same force flag
                        widget.showLoadFailed(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshIfNeed(force);
                            }
                        });
                    }
                }
                if (widget != null) {
                    widget.hideLoading();
                }
            }
        });
    }

    private void setWeatherBean(WeatherBean weatherBean) {
        // Reference check: the same object twice is ignored, but an equal new object is applied
        // again and notifies again.
        if (WeatherWidgetImpl.this.weatherBean != weatherBean) {
            if (weatherBean != null) {
                WeatherWidgetImpl.this.weatherBean = weatherBean;
                if (widget != null) {
                    widget.setWeather(weatherBean);
                }
                DebugLogUtil.d("WeatherWidgetImpl", "setWeatherBean isFromCache[%s], mCnaAutoPlay[%s], mAutoPlayDone[%s]",
                        weatherBean.isFromCache(), autoPlay, autoPlayDone);
                // Only non-cached data can start auto play. With autoPlay on, the first such bean
                // schedules startAutoPlay 1000 ms later.
                if (!weatherBean.isFromCache()) {
                    if(autoPlay && !autoPlayDone) {
                        autoPlayDone = true;
                        if (widget != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    widget.startAutoPlay();
                                }
                            }, 1000);
                        }
                    }
                }
                if (listener != null) {
                    listener.onWeatherChanged(WeatherWidgetImpl.this.weatherBean);
                }
            }
        }
    }

    @Override
    public void onWeatherLoaded(WeatherBean weatherBean) {
        DebugLogUtil.d("WeatherWidgetImpl", "onChanged");
        setWeatherBean(weatherBean);
    }

    public void loadWeather(final Context context, final boolean force, final Callback2<Result<WeatherBean>> resultCallback) {
        // Config comes first; ConfigCallback later calls fetchWeather with this same force flag
        // and callback.
        ConfigManager.getConfigRepository().getConfigAsync(context, true, new ConfigCallback(this, resultCallback, force, context));
    }

    final void fetchWeather(LocationBean locationBean, final boolean force, final Callback2<Result<WeatherBean>> resultCallback) {
        ConfigManager.getWeatherModel().requestWeather(locationBean, force, new Callback2<WeatherBean>() {
            @Override
            public void call(WeatherBean weatherBean) {
                // A null bean becomes an ERROR result, so refreshIfNeed can test getData() for
                // null.
                Callback2.call(resultCallback, new Result<>(weatherBean, weatherBean == null ? InfoCode.ERROR : null));
            }
        });
    }

    /**
     * Takes effect on the next non-cached weather. Loads set while this is false do not use up the
     * one-time play.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * For the widget's owner when its screen closes: later pushes and loads no longer reach it.
     */
    public void destroy() {
        isDestroyed = true;
        ConfigManager.getWeatherModel().removeListener("current_location", this);
        // Drops a startAutoPlay still waiting on its 1000 ms delay.
        handler.removeCallbacksAndMessages(null);
    }
}
