package com.smart.system.commonlib.module.tts;

import android.support.annotation.NonNull;

/**
 * An OnTTSProgressListener whose callbacks do nothing; override the ones needed.
 */
public abstract class OnTTSProgressListenerAdapter implements OnTTSProgressListener {

    @Override
    public void onStart(@NonNull SpeakItem speakItem) {
    }

    @Override
    public void onDone(@NonNull SpeakItem speakItem, boolean interrupted) {
    }

    @Override
    public void onError(@NonNull SpeakItem speakItem, int errCode) {
    }
}
