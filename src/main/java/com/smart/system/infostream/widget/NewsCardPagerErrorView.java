/*
 * Overlay that switches between a centred spinner and a centred error block (a message plus a
 * retry button), and shows or hides itself along with them. Both children are built in code in the
 * constructor and start hidden. The show methods make the overlay visible and pick one child,
 * while the hide methods drop the spinner or everything. Each error entry point ends in the
 * private showErrorPage(CharSequence, listener), which sets the text, wires the retry listener and
 * decides whether the button appears.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * Covers a list while its data loads (a spinner) or after the load failed (a message and a retry
 * button). It hides itself once the content is there.
 */
public class NewsCardPagerErrorView extends FrameLayout {
    private static final String TAG = "NewsCardPagerErrorView";
    private final ProgressBar mLoadingView;
    private final LinearLayout mErrorLayout;
    private final TextView mErrorText;
    private final TextView mBtnRetry;

    public NewsCardPagerErrorView(Context context) {
        this(context, null);
    }

    public NewsCardPagerErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Swallows touches so the list under the page cannot be scrolled while it is shown.
        setClickable(true);

        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mErrorLayout = new LinearLayout(context);
        mErrorLayout.setOrientation(LinearLayout.VERTICAL);
        mErrorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mErrorText = new TextView(context);
        mErrorText.setId(R.id.smart_info_error_text);
        mErrorText.setTextColor(Color.DKGRAY);
        mErrorText.setGravity(Gravity.CENTER);
        mErrorLayout.addView(mErrorText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mBtnRetry = new TextView(context);
        mBtnRetry.setId(R.id.smart_info_error_retry);
        mBtnRetry.setText(R.string.smart_info_error_retry);
        mBtnRetry.setTextColor(Color.WHITE);
        mBtnRetry.setBackgroundColor(0xffef3737);
        // Eight dp converted to px and truncated. The button gets twice that on its sides and as
        // its top margin, e.g. density 3 gives pad 24, so 48 px side padding and a 48 px margin.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mBtnRetry.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLp.topMargin = pad * 2;
        mErrorLayout.addView(mBtnRetry, btnLp);
        addView(mErrorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Both children start hidden, so the overlay shows nothing until a show method runs, while
        // the overlay's own visibility is left as it was inflated.
        mLoadingView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    public void showLoadingPage() {
        DebugLogUtil.d(TAG, "showLoadingPage");
        setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the page only while it shows the spinner; an error page stays.
     */
    public void hideLoadingPage() {
        DebugLogUtil.d(TAG, "hideLoadingPage");
        mLoadingView.setVisibility(View.GONE);
        // The overlay stays up while the error block is visible, so a late load-finished call
        // cannot hide a failure message.
        if (mErrorLayout.getVisibility() != View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    public void showNetErrorPage(@Nullable View.OnClickListener retryListener) {
        showErrorPage(R.string.smart_info_error_net, retryListener);
    }

    public void showLoadErrorPage(@Nullable View.OnClickListener retryListener) {
        showErrorPage(R.string.smart_info_error_load, retryListener);
    }

    /**
     * Error page with the given message and picture above it.
     */
    public void showLoadErrorPage(CharSequence msg, int drawableRes, @Nullable View.OnClickListener retryListener) {
        // The drawable goes above the message text, and a resource id of 0 leaves no picture.
        mErrorText.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        showErrorPage(msg, retryListener);
    }

    private void showErrorPage(int textRes, @Nullable View.OnClickListener retryListener) {
        // The resource-string variants clear any picture left behind by the drawable variant of
        // showLoadErrorPage, because the same TextView is reused.
        mErrorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        showErrorPage(getResources().getString(textRes), retryListener);
    }

    private void showErrorPage(CharSequence msg, @Nullable View.OnClickListener retryListener) {
        DebugLogUtil.d(TAG, "showErrorPage %s", msg);
        setVisibility(View.VISIBLE);
        // The spinner is hidden first, so loading and error are never shown together.
        mLoadingView.setVisibility(View.GONE);
        mErrorText.setText(msg);
        mBtnRetry.setOnClickListener(retryListener);
        // A null listener both clears the previous click handler and hides the button, leaving
        // only the message.
        mBtnRetry.setVisibility(retryListener != null ? View.VISIBLE : View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both children as well as the overlay, so the next show method starts from a clean
     * state.
     */
    public void hideSelf() {
        mLoadingView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}
