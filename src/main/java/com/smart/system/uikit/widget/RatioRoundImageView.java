/*
 * Turns the offered width into exact width and height specs before RoundImageView measures. The
 * ratio comes from XML or from setRatio.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.system.uikit.round.RoundImageView;

/**
 * A {@link RoundImageView} whose height follows its width by uikit_ratio (height / width); a ratio
 * of 0 keeps the normal measuring.
 */
public class RatioRoundImageView extends RoundImageView {

    private float mRatio;

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs the ratio keeps its field default of 0, which means normal measuring.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UikitRatioImageView);
            mRatio = ta.getFloat(R.styleable.UikitRatioImageView_uikit_ratio, 0);
            ta.recycle();
        }
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        // The new ratio only takes effect on the next measure pass, which this requests.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero and negative ratios both fall through to normal measuring.
        if (mRatio > 0) {
            // The size is used whatever the spec's mode is. For example, width 300 and ratio
            // 0.5625 give round(168.75) = 169. An UNSPECIFIED width can have size 0, which
            // measures to 0 × 0.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width * mRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
