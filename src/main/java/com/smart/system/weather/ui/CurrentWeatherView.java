/*
 * Current-weather panel whose only behaviour is a broadcast button that starts or stops
 * text-to-speech of the weather text. The button view's tag holds the active TTS request id:
 * non-null means a broadcast is running, so a click stops it; null means a click starts one. The
 * TTS listener and the start call both update that tag and switch the button between its play and
 * stop states. Starting needs a stored weather and uses the stored speech text and scene.
 */
package com.smart.system.weather.ui;

import android.content.Context;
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
import com.smart.system.infostream.databinding.SmartInfoWeatherCurWeatherBinding;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.c.WeatherAnalytics;

/**
 * 当前天气
 */

public class CurrentWeatherView extends RelativeLayout implements View.OnClickListener {

    /**
     * Starting a broadcast requires this to be non-null; with it null, a click while idle does
     * nothing.
     */
    private WeatherBean weather;
    private String speechText;
    private String scene;

    private SmartInfoWeatherCurWeatherBinding binding;

    public CurrentWeatherView(Context context) {
        this(context, null);
    }

    public CurrentWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SmartInfoWeatherCurWeatherBinding.inflate(LayoutInflater.from(context), this);
        binding.btnBroadcast.setOnClickListener(this);
    }

    /**
     * Uses the clicked view's tag as the running or idle state. Every branch that changes the tag
     * also updates the button label and horn animation, so the two stay in step.
     */
    private void toggleBroadcast(View view) {
        String oldReqId = (String) view.getTag();
        if(oldReqId != null) {
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            StatsParams statsParams = StatsParams.create();
            statsParams.setCancelReason("clickCancel");
            // Cancellation is tagged "clickCancel" for stats; the tag is cleared at once rather
            // than waiting for a TTS callback.
            ttsManager.stop(oldReqId, statsParams);
            view.setTag(null);

            // 切换按钮
            binding.tvTextSpeech.setText("语音播报");
            binding.hornView.stopAnim();
        } else {
            if(weather == null) {
                return;
            }

            // The start event is reported before speaking begins, with false for the non-auto-play
            // case that statsParams also records.
            WeatherAnalytics.reportBroadcastStart(scene, false);
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();

            Context context = getContext();

            SpeakParams ttsParams = SpeakParams.obtain();
            ttsParams.setSpeakStr(speechText);
            ttsParams.setScene(scene);
            ttsParams.setForce(true);
            // Every broadcast from this view uses the same fixed request id; force and
            // requestFocus are set too.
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
                    // Replaces the tag with the utterance id, so a later stop targets the id the
                    // TTS engine is actually using.
                    view.setTag(utterance.getUtteranceId());
                    // 切换按钮
                    binding.tvTextSpeech.setText("停止播报");
                    binding.hornView.startAnim();
                }
            });

            // A null id from start leaves the button idle; playback then shows only if onStart
            // fires.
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
}
