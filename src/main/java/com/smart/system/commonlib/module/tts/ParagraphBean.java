/*
 * Holds status flags for one segment, all false at first, which SpeakItem sets as the engine
 * reports a start, a completion or a stop for that segment.
 */
package com.smart.system.commonlib.module.tts;

/**
 * TTS播报的某一段
 */
public class ParagraphBean {

    boolean start = false;
    boolean done = false;
    /**
     * SpeakItem.isStopped treats a segment as finished when either stopped or done is set.
     */
    boolean stopped = false;
    boolean interrupted = false;
    boolean errorOccurred = false;


    @Override
    public String toString() {
        return "{" +
                "start=" + start +
                ", done=" + done +
                ", stopped=" + stopped +
                ", interrupted=" + interrupted +
                ", errorOccurred=" + errorOccurred +
                '}';
    }
}
