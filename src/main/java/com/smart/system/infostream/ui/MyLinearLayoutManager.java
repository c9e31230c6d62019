/*
 * Hands orientation and reverse-layout to LinearLayoutManager and overrides nothing, so items are
 * laid out as in the base class.
 */
package com.smart.system.infostream.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager of the module's lists.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
