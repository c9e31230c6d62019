/*
 * Routes the parent's onCustomClick callback to the abstract onSingleClick that subclasses
 * implement.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.view.View;

public abstract class BaseClickListener extends OnCustomClickListener {
    public abstract void onSingleClick(View v);

    @Override
    public void onCustomClick(View view) {
        onSingleClick(view);
    }
}
