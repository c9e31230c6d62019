/*
 * Defines the callbacks for a speak item's start, its completion with an interruption flag, and an
 * error code.
 */
package com.smart.system.commonlib.module.tts;

import android.support.annotation.NonNull;

public interface OnTTSProgressListener {

    void onStart(@NonNull SpeakItem speakItem);

    void onDone(@NonNull SpeakItem speakItem, boolean interrupted);

    void onError(@NonNull SpeakItem speakItem, int errCode);

}
