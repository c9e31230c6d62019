/*
 * Current-weather card that fills its views from a WeatherBean and lets the user start or stop
 * text-to-speech of that weather. The constructor inflates the layout, wires the broadcast button
 * and gives the AQI block and the extra-info line rounded solid backgrounds. updateWeather stores
 * the bean and speech text, which arms the broadcast button, then writes condition, temperature,
 * AQI, feels-like, wind, humidity and update time, and shows the button. toggleBroadcast keeps the
 * active TTS request id in the button's tag: non-null means speaking, so a click stops playback;
 * null means idle, so a click starts it.
 */
package com.smart.system.weather.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.SpeakItem;
import com.smart.system.commonlib.module.tts.SpeakParams;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.databinding.SmartInfoWeatherCurWeather2Binding;
import com.smart.system.weather.WeatherUtils;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.c.WeatherAnalytics;
import com.smart.system.weather.util.AqiResources;
import com.smart.system.weather.util.DateUtil;

/**
 * 当前天气
 */

public class CurrentWeatherView2 extends RelativeLayout implements View.OnClickListener {

    private WeatherBean weather;
    private String speechText;
    private String scene;

    private SmartInfoWeatherCurWeather2Binding binding;

    public CurrentWeatherView2(Context context) {
        this(context, null);
    }

    public CurrentWeatherView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SmartInfoWeatherCurWeather2Binding.inflate(LayoutInflater.from(context), this);
        binding.btnBroadcast.setOnClickListener(this);

        // 圆角背景
        DrawableCreater drawableCreater = DrawableCreater.create(context);
        // Integer.MAX_VALUE is passed as the corner radius for the AQI block's opaque white
        // background.
        drawableCreater.setRadius(Integer.MAX_VALUE);
        drawableCreater.setSolidColor(0xFFFFFFFF);
        drawableCreater.into(binding.aqiContent);

        drawableCreater = DrawableCreater.create(context);
        drawableCreater.setRadius(Integer.MAX_VALUE);
        // 0x17000000 is ARGB black with alpha 0x17 (23 of 255, about 9%), a faint grey wash behind
        // the extra-info text.
        drawableCreater.setSolidColor(0x17000000);
        drawableCreater.into(binding.tvOther);
    }

    /**
     * The tag on the clicked view is the state: a stored id is stopped with cancel reason
     * "clickCancel"; otherwise a new broadcast starts once updateWeather has stored a weather.
     * Each tag change also switches the label and horn animation.
     */
    private void toggleBroadcast(View view) {
        String oldReqId = (String) view.getTag();
        if(oldReqId != null) {
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            StatsParams statsParams = StatsParams.create();
            statsParams.setCancelReason("clickCancel");
            ttsManager.stop(oldReqId, statsParams);
            view.setTag(null);

            // 切换按钮
            binding.tvTextSpeech.setText("语音播报");
            binding.hornView.stopAnim();
        } else {
            if(weather == null) {
                return;
            }

            WeatherAnalytics.reportBroadcastStart(scene, false);
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();

            Context context = getContext();

            SpeakParams ttsParams = SpeakParams.obtain();
            ttsParams.setSpeakStr(speechText);
            ttsParams.setScene(scene);
            ttsParams.setForce(true);
            // All broadcasts share this fixed request id; onStart later swaps the tag for the
            // engine's utterance id.
            ttsParams.setReqId("req_id_weather");
            ttsParams.setRequestFocus(true);
            StatsParams statsParams = StatsParams.create();
            statsParams.setAutoPlay(false);
            ttsParams.addStatsParams(statsParams);
            String newReqId = ttsManager.start(ttsParams, new OnTTSProgressListenerAdapter() {
                @Override
                public void onDone(@NonNull SpeakItem utterance, boolean isQueueEmpty) {
                    view.setTag(null);
                    // 切换按钮
                    binding.tvTextSpeech.setText("语音播报");
                    binding.hornView.stopAnim();

                    String value = isQueueEmpty ? "interrupted" : "done";
                    WeatherAnalytics.reportBroadcastEnd(scene, true, value, null);
                }

                @Override
                public void onError(@NonNull SpeakItem utterance, int errorCode) {
                    view.setTag(null);
                    // 切换按钮
                    binding.tvTextSpeech.setText("语音播报");
                    binding.hornView.stopAnim();

                    WeatherAnalytics.reportBroadcastEnd(scene, true, "error", errorCode);
                }

                @Override
                public void onStart(@NonNull SpeakItem utterance) {
                    view.setTag(utterance.getUtteranceId());
                    // 切换按钮
                    binding.tvTextSpeech.setText("停止播报");
                    binding.hornView.startAnim();
                }
            });

            // Shows the stop state right away when start returns an id; otherwise the UI waits for
            // onStart.
            if(newReqId != null) {
                view.setTag(newReqId);
                // 切换按钮
                binding.tvTextSpeech.setText("停止播报");
                binding.hornView.startAnim();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == binding.btnBroadcast) {
            toggleBroadcast(v);
        }
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @SuppressLint("SetTextI18n")
    public void updateWeather(WeatherBean weatherBean, String speechText) {
        this.weather = weatherBean;
        this.speechText = speechText;

        WeatherBean.CurrentBean current = weatherBean.getCurrent();

        // 天气
        String weather = current.getWeather();
        binding.tvWeather.setText(weather);

        // 当前温度
        String temperature = current.getTemperature() + "°";
        // An integer temperature of 25 gives "25°".
        binding.tvTemperature.setText(temperature);

        // aqi 指数
        WeatherBean.AqiInfoBean aqiInfo = weatherBean.getAqiInfo();
        // Without AQI data the AQI text, colour and icon are left as they were. Colour and icon
        // are both picked from the numeric AQI value.
        if(aqiInfo != null) {
            // 空气指数
            String aqiDescription = aqiInfo.getQuality() + " " + aqiInfo.getAqi();
            binding.aqiDescription.setText(aqiDescription);
            int aqiDescriptionColor = AqiResources.getColorRes(aqiInfo.getAqi());
            binding.aqiDescription.setTextColor(getContext().getResources().getColor(aqiDescriptionColor));

            int aqiImageResId = AqiResources.getIconRes(aqiInfo.getAqi());
            binding.aqiImg.setImageResource(aqiImageResId);
        }

        // 其他描述
        String other = "体感 " + current.getHeatIndex() + "°  " + current.getWindDirection() + current.getWindPower() + "  湿度 " + current.getHumidity();
        // Example: heat index 27 gives "体感 27°", followed by wind direction and power with no
        // space between them, then the humidity label and value.
        binding.tvOther.setText(other);

        // 日出日落计算当前是否为夜间
        WeatherBean.TodayBean today = weatherBean.getToday();
        // Defaults are used unless today has a non-empty sunrise; then both times come from today,
        // and sunset is taken without its own empty check.
        String sunrise = "06:00";
        String sunset = "18:00";
        if(today != null && !TextUtils.isEmpty(today.getSunup())) {
            sunset = today.getSunset();
            sunrise = today.getSunup();
        }
        // Arguments go in sunset, sunrise, current-time order.
        DateUtil.isNight(sunset, sunrise, DateUtil.getCurrentTime());

        // 更新时间
        String lastUpdateTime = "上次更新 " + WeatherUtils.formatUpdateTime(weatherBean);
        binding.tvRefreshTime.setText(lastUpdateTime);
        binding.tvRefreshTime.setVisibility(VISIBLE);

        // Loaded data hides the error text and progress bar and shows the broadcast button, which
        // stays usable only once weather is stored.
        binding.tvError.setVisibility(GONE);
        binding.refreshProgressBar.setVisibility(GONE);
        binding.btnBroadcast.setVisibility(VISIBLE);
    }
}
