/*
 * Delivers the progress events of one speak request to a list of OnTTSProgressListener callbacks.
 * Start, done and error each pass through at most once. Each package-private callX method sets its
 * one-shot flag and then calls the public onX method, which a subclass may override. By default,
 * onX walks the listeners in the order they were registered. Listeners come from the constructor
 * or addListener, and destroy empties the list so that later events reach none.
 */
package com.smart.system.commonlib.module.tts;

import android.support.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class OnProgressListener {

    private boolean mIsStarted = false;
    private boolean mIsDone = false;
    private boolean mIsErrorOccurred = false;
    /**
     * The onX loops read size() on every pass, so the list is walked in insertion order as it
     * stands at each step.
     */
    private List<OnTTSProgressListener> mListeners = new ArrayList<>();

    public OnProgressListener() {
    }

    public OnProgressListener(OnTTSProgressListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    final void addListener(OnTTSProgressListener listener) {
        CommonUtils2.addIfAbsent(mListeners, listener);
    }

    final void callDone(@NonNull SpeakItem speakItem, boolean interrupted) {
        // No method resets this flag, so a second done for the same request is dropped, even after
        // destroy.
        if (!mIsDone) {
            mIsDone = true;
            onDone(speakItem, interrupted);
        }
    }

    final void callError(@NonNull SpeakItem speakItem, int errCode) {
        if (!mIsErrorOccurred) {
            mIsErrorOccurred = true;
            onError(speakItem, errCode);
        }
    }

    final void callStart(@NonNull SpeakItem speakItem) {
        if (!mIsStarted) {
            mIsStarted = true;
            onStart(speakItem);
        }
    }

    final void destroy() {
        mListeners.clear();
    }

    final boolean isStarted() {
        return mIsStarted;
    }

    public void onDone(@NonNull SpeakItem mainTTSItem, boolean interrupted) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onDone(mainTTSItem, interrupted);
        }
    }

    public void onError(@NonNull SpeakItem mainTTSItem, int errCode) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onError(mainTTSItem, errCode);
        }
    }

    public void onStart(@NonNull SpeakItem mainTTSItem) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onStart(mainTTSItem);
        }
    }

    final void removeListener(OnTTSProgressListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Only the listener count is printed, not the listener objects.
     */
    public String toString() {
        return "{mIsStarted=" + mIsStarted + ", mIsDone=" + mIsDone + ", mIsErrorOccurred=" + mIsErrorOccurred + ", mListeners=" + CommonUtils2.sizeOfList(mListeners) + "}";
    }

}
