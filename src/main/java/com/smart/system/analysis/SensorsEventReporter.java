package com.smart.system.analysis;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.analysis.AnalysisReporter;

import java.util.Map;

/**
 * Reports the events meant for user-behaviour analysis. They go to the app's stats endpoint like
 * the other events (AnalysisReporter).
 */
public class SensorsEventReporter {

    public static void onEvent(String eventId, @Nullable Map<String, ?> params) {
        AnalysisReporter.onEvent(AppContextHolder.getContext(), eventId, params);
    }
}
