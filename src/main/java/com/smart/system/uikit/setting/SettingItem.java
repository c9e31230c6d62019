/*
 * Horizontal row that inflates its child views into itself, looks them up by id, and applies the
 * UikitSettingItem attributes to them. Visibility is decided here only for the icon, subtitle and
 * value. The icon appears only when one is given, the subtitle only when it is non-empty, and the
 * value by attribute or by whether it has text. Later changes go through the setters or the
 * exposed title and value TextViews.
 */
package com.smart.system.uikit.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.uikit.R$drawable;
import com.smart.system.uikit.R$id;
import com.smart.system.uikit.R$layout;
import com.smart.app.jijia.xin.todayVideo.R;

/**
 * A setting row: icon, title with an optional subtitle, a value on the right and an arrow
 * (UikitSettingItem attributes).
 */
public class SettingItem extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mSubtitle;
    private final TextView mValue;
    private final ImageView mArrow;

    public SettingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A background given in XML is kept; only a row without one gets the selector.
        if (getBackground() == null) {
            setBackgroundResource(R$drawable.uikit_setting_btn_selector);
        }
        // The inflated children are attached to this row, which is why the findViewById calls
        // below can reach them.
        inflate(context, R$layout.uikit_setting_item, this);
        mIcon = findViewById(R$id.icon);
        mTitle = findViewById(R$id.tvTitle);
        mSubtitle = findViewById(R$id.tvSubtitle);
        mValue = findViewById(R$id.tvValue);
        mArrow = findViewById(R$id.arrow);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UikitSettingItem);
        Drawable icon = ta.getDrawable(R.styleable.UikitSettingItem_uikit_set_icon);
        // Without an icon attribute, the icon keeps the visibility given by the inflated layout.
        if (icon != null) {
            mIcon.setImageDrawable(icon);
            mIcon.setVisibility(VISIBLE);
        }
        mTitle.setText(ta.getString(R.styleable.UikitSettingItem_uikit_set_title));
        applyText(ta, mTitle, R.styleable.UikitSettingItem_uikit_set_title_text_color, R.styleable.UikitSettingItem_uikit_set_title_text_size);
        setSubtitleText(ta.getString(R.styleable.UikitSettingItem_uikit_set_subtitle));
        applyText(ta, mSubtitle, R.styleable.UikitSettingItem_uikit_set_subtitle_text_color, R.styleable.UikitSettingItem_uikit_set_subtitle_text_size);
        mValue.setText(ta.getString(R.styleable.UikitSettingItem_uikit_set_value));
        // uikit_set_value_enable wins when present. Otherwise the value shows only when its text
        // is non-empty, so a row with no value attribute hides it.
        mValue.setVisibility(ta.getBoolean(R.styleable.UikitSettingItem_uikit_set_value_enable, !TextUtils.isEmpty(mValue.getText())) ? VISIBLE : GONE);
        applyText(ta, mValue, R.styleable.UikitSettingItem_uikit_set_value_text_color, R.styleable.UikitSettingItem_uikit_set_value_text_size);
        // The arrow is tinted only when the attribute is set; otherwise its drawable is left as
        // inflated.
        if (ta.hasValue(R.styleable.UikitSettingItem_uikit_set_arrow_tint_color)) {
            mArrow.setImageTintList(ColorStateList.valueOf(ta.getColor(R.styleable.UikitSettingItem_uikit_set_arrow_tint_color, 0)));
        }
        ta.recycle();
    }

    /**
     * Applies colour and size only for attributes that are present, so the layout's own styling
     * stays for the rest. getDimension returns pixels, which is why the size is set in
     * COMPLEX_UNIT_PX.
     */
    static void applyText(TypedArray ta, TextView tv, int colorIndex, int sizeIndex) {
        if (ta.hasValue(colorIndex)) {
            tv.setTextColor(ta.getColor(colorIndex, 0));
        }
        if (ta.hasValue(sizeIndex)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(sizeIndex, 0));
        }
    }

    /**
     * Null or empty text hides the subtitle, so no blank line takes up room under the title.
     */
    private void setSubtitleText(@Nullable CharSequence subtitle) {
        mSubtitle.setText(subtitle);
        mSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public TextView getValueTextView() {
        return mValue;
    }

    public void setTitleText(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * Shows the text on the right of the row.
     */
    public void setValueText(CharSequence value) {
        // Always shows the value view, even for empty text, overriding the visibility chosen in
        // the constructor.
        mValue.setText(value);
        mValue.setVisibility(VISIBLE);
    }
}
