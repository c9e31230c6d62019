/*
 * Each of the three listener callbacks has an empty body here, so a subclass compiles while
 * overriding only the events it needs, and any event it does not override is dropped with no side
 * effect.
 */
package com.smart.system.commonlib.widget;

import android.view.View;

import java.util.Map;

/**
 * An OnRvItemEventListener that ignores every event; override the ones of interest.
 */
public class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

    @Override
    public void onCustomEvent(String event, View view, Object data, int position, int viewType, Map<String, Object> extras) {
    }

    @Override
    public void onItemClick(View view, Object data, int position, int viewType, Map<String, Object> extras) {
    }

    @Override
    public void onItemExposure(View view, Object data, int position, int viewType, Map<String, Object> extras) {
    }
}
