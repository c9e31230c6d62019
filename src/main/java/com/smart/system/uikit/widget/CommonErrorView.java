/*
 * Shows one of two overlaid panels inside a frame: an inflated error panel with an image and a
 * message, or a loading panel built in code with a spinner and a text. Callers move between
 * showLoadingPage, showLoadErrorPage and hideSelf. Each of these sets mState, both panels'
 * visibility and the view's own visibility together, so getState matches what is on screen. Text
 * colors and sizes come from UikitErrorView attributes, with resource values as defaults.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.uikit.R$color;
import com.smart.system.uikit.R$dimen;
import com.smart.system.uikit.R$drawable;
import com.smart.system.uikit.R$id;
import com.smart.system.uikit.R$layout;
import com.smart.system.uikit.R$string;
import com.smart.app.jijia.xin.todayVideo.R;

/**
 * The page that stands in for content while it loads ({@link #showLoadingPage}) or after it failed
 * ({@link #showLoadErrorPage}: a picture, a message, and a click to retry). States: 0 hidden,
 * 1 loading, 2 error.
 */
public class CommonErrorView extends FrameLayout {

    /**
     * Exposed so callers can pass the stock failure picture as drawRes to showLoadErrorPage.
     */
    public static final int DRAW_RES_LOAD_FAIL = R$drawable.uikit_error_load_fail;

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    private final View mErrorPanel;
    private final ImageView mErrImage;
    private final TextView mErrMessage;
    private final LinearLayout mLoadingPanel;
    /**
     * Only the three show/hide methods below change this.
     */
    private int mState = STATE_HIDDEN;

    public CommonErrorView(@NonNull Context context) {
        this(context, null);
    }

    public CommonErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R$layout.uikit_error_view, this);
        mErrorPanel = findViewById(R$id.errorPanel);
        mErrImage = findViewById(R$id.errImage);
        mErrMessage = findViewById(R$id.errMessage);

        // With a null attrs from the shorter constructors, each read below falls back to the theme
        // or to the resource default given.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UikitErrorView);
        String loadingText = ta.getString(R.styleable.UikitErrorView_uikit_error_loading_text);
        int loadingColor = ta.getColor(R.styleable.UikitErrorView_uikit_error_loading_text_color,
                getResources().getColor(R$color.uikit_pref_subtitle_text_color));
        float loadingSize = ta.getDimension(R.styleable.UikitErrorView_uikit_error_loading_text_size,
                getResources().getDimension(R$dimen.uikit_error_loading_text_size));
        int errorColor = ta.getColor(R.styleable.UikitErrorView_uikit_error_text_color,
                getResources().getColor(R$color.uikit_pref_subtitle_text_color));
        float errorSize = ta.getDimension(R.styleable.UikitErrorView_uikit_error_text_size,
                getResources().getDimension(R$dimen.uikit_error_text_size));
        ta.recycle();

        mErrMessage.setTextColor(errorColor);
        // getDimension already returns pixels, so the size is set in PX; the default SP unit would
        // scale it a second time.
        mErrMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorSize);

        mLoadingPanel = new LinearLayout(context);
        mLoadingPanel.setOrientation(LinearLayout.VERTICAL);
        mLoadingPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        mLoadingPanel.addView(new ProgressBar(context));
        TextView loading = new TextView(context);
        // Without the attribute, the uikit_loading_text string is used.
        loading.setText(loadingText != null ? loadingText : context.getString(R$string.uikit_loading_text));
        loading.setTextColor(loadingColor);
        loading.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingSize);
        mLoadingPanel.addView(loading);
        // Starts GONE; only showLoadingPage makes it visible.
        mLoadingPanel.setVisibility(GONE);
        // Added after inflation, so it is drawn above the inflated error panel, and it is centred
        // in the frame.
        addView(mLoadingPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoadingPage() {
        mState = STATE_LOADING;
        // Drops any retry listener left by an error page, so a click during loading runs nothing.
        setOnClickListener(null);
        // Staying clickable makes the page consume touches, so they do not reach the content
        // beneath it.
        setClickable(true);
        mErrorPanel.setVisibility(GONE);
        mLoadingPanel.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * @param drawRes  the picture to show (e.g. {@link #DRAW_RES_LOAD_FAIL})
     * @param listener gets a click anywhere on the page
     */
    public void showLoadErrorPage(CharSequence message, int drawRes, @Nullable OnClickListener listener) {
        mState = STATE_ERROR;
        mErrMessage.setText(message);
        mErrImage.setImageResource(drawRes);
        mLoadingPanel.setVisibility(GONE);
        mErrorPanel.setVisibility(VISIBLE);
        // With a null listener the page still consumes clicks but nothing runs.
        setOnClickListener(listener);
        setClickable(true);
        setVisibility(VISIBLE);
    }

    public void hideSelf() {
        mState = STATE_HIDDEN;
        setOnClickListener(null);
        mLoadingPanel.setVisibility(GONE);
        mErrorPanel.setVisibility(GONE);
        setVisibility(GONE);
    }

    public int getState() {
        return mState;
    }
}
