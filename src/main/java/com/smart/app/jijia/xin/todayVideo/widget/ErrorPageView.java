package com.smart.app.jijia.xin.todayVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.R;

/**
 * Covers a page while its data loads, and when loading failed offers a tap to retry.
 */
public class ErrorPageView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView messageView;

    public ErrorPageView(Context context) {
        this(context, null);
    }

    public ErrorPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tv_error_page_view, this, true);
        progressBar = findViewById(R.id.error_page_progress);
        messageView = findViewById(R.id.error_page_message);
    }

    public void showLoadingPage() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(R.string.tv_error_page_loading);
        setOnClickListener(null);
        setClickable(true);
    }

    /**
     * Shows the failure; a tap on the page goes to retryListener with this view.
     */
    public void showLoadErrorPage(View.OnClickListener retryListener) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageView.setText(R.string.tv_error_page_load_failed);
        setOnClickListener(retryListener);
    }

    public void setGone() {
        setOnClickListener(null);
        setVisibility(View.GONE);
    }
}
