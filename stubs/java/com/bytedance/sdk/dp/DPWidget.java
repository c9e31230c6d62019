/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * the widget made by DPSdk.factory(): its page is an empty view labelled "暂无内容"; when the page
 * is shown the listener hears onDPRequestStart and then onDPRequestFail.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

class DPWidget implements IDPWidget {
    static final int ERROR_NO_CONTENT = -1;

    private final IDPBaseListener listener;
    private boolean destroyed;

    DPWidget(IDPBaseListener listener) {
        this.listener = listener;
    }

    View createPage(Context context) {
        TextView page = new TextView(context);
        page.setText("暂无内容");
        page.setTextColor(Color.DKGRAY);
        page.setBackgroundColor(Color.WHITE);
        page.setGravity(Gravity.CENTER);
        return page;
    }

    /**
     * Unlike the Pangle SDK, no content is requested: each showing of the page fires
     * onDPRequestStart with a null map and then onDPRequestFail with code -1.
     */
    void onPageShown() {
        if (listener != null && !destroyed) {
            listener.onDPRequestStart(null);
            listener.onDPRequestFail(ERROR_NO_CONTENT, "no content service", null);
        }
    }

    @Override
    public Fragment getFragment() {
        PageFragment fragment = new PageFragment();
        fragment.widget = this;
        return fragment;
    }

    @Override
    public android.app.Fragment getFragment2() {
        PageFragment2 fragment = new PageFragment2();
        fragment.widget = this;
        return fragment;
    }

    /**
     * This is always false, since the empty page has no inner page to go back from.
     */
    @Override
    public boolean canBackPress() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public static class PageFragment extends Fragment {
        DPWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return widget != null ? widget.createPage(inflater.getContext()) : new View(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (widget != null) {
                widget.onPageShown();
            }
        }
    }

    public static class PageFragment2 extends android.app.Fragment {
        DPWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return widget != null ? widget.createPage(inflater.getContext()) : new View(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (widget != null) {
                widget.onPageShown();
            }
        }
    }
}
