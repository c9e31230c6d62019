package com.smart.system.infostream.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CpuLpFontSize;

import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.widget.SwipeBackLayout;

/**
 * Small view helpers of the info stream pages.
 */
public class UiUtils {

    public static String toVisibilityString(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return "VISIBLE";
            case View.INVISIBLE:
                return "INVISIBLE";
            case View.GONE:
                return "GONE";
            default:
                return String.valueOf(visibility);
        }
    }

    /**
     * Sets the prefersfontsize parameter of a Baidu content (CPU) page URL to the given size:
     * replaces its value when the URL has it, appends it otherwise.
     */
    public static String resetBaiduClickUrlPrefersfontsize(String url, CpuLpFontSize fontSize) {
        if (url == null || fontSize == null) {
            return url;
        }
        String value = fontSize.getValue();
        if (url.matches(".*[?&]prefersfontsize=[^&#]*.*")) {
            return url.replaceFirst("([?&]prefersfontsize=)[^&#]*", "$1" + value);
        }
        return url + (url.contains("?") ? "&" : "?") + "prefersfontsize=" + value;
    }

    public static void hideSoftInputFromWindow(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * @return the furthest position played as a whole percentage of the duration, 0..100; 0 when
     * the duration is unknown
     */
    public static int getMaxPlayPercent(long totalDuration, long maxPlayPosition) {
        if (totalDuration <= 0 || maxPlayPosition <= 0) {
            return 0;
        }
        long percent = maxPlayPosition * 100 / totalDuration;
        return (int) Math.min(100, percent);
    }

    /**
     * Text drawn over a list item when debug logging is on: its position, channel and item type.
     */
    public static String getDebugMessage(@Nullable Object item, @Nullable MultiChannel multiChannel, int position) {
        StringBuilder sb = new StringBuilder();
        sb.append("pos:").append(position);
        if (multiChannel != null) {
            sb.append(" ch:").append(multiChannel.getName());
        }
        if (item instanceof NewsCardItem) {
            sb.append(' ').append(InfoNewsUtils.getDebugItemViewLabel((NewsCardItem) item));
        }
        return sb.toString();
    }

    /**
     * The title with the drawable in front of it (and the end drawable after it, when given), each
     * drawn at the height of the text.
     */
    public static CharSequence newTitleSpannable(String title, @Nullable Drawable startDrawable, @Nullable Drawable endDrawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (startDrawable != null) {
            setBoundsIfNeed(startDrawable);
            builder.append("  ");
            builder.setSpan(new ImageSpan(startDrawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (title != null) {
            builder.append(title);
        }
        if (endDrawable != null) {
            setBoundsIfNeed(endDrawable);
            int start = builder.length();
            builder.append("  ");
            builder.setSpan(new ImageSpan(endDrawable, ImageSpan.ALIGN_BASELINE), start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static void setBoundsIfNeed(Drawable drawable) {
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * Sets a detail page's root up so that a swipe from the left edge closes the page.
     */
    public static void settingSwipeBackLayout(@Nullable SwipeBackLayout swipeBackLayout) {
        setSwipeEnable(swipeBackLayout, true);
    }

    public static void setSwipeEnable(@Nullable SwipeBackLayout swipeBackLayout, boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setSwipeEnable(enable);
        }
    }
}
