/*
 * Builds a horizontal, vertically centred setting row by inflating a layout into itself, then
 * fills the title and subtitle from UikitSettingItem attributes. The row keeps no checked state of
 * its own: the Switch holds it, and it changes through a row click, setChecked, or the Switch
 * returned by getSwitch.
 */
package com.smart.system.uikit.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.uikit.R$drawable;
import com.smart.system.uikit.R$id;
import com.smart.system.uikit.R$layout;
import com.smart.app.jijia.xin.todayVideo.R;

/**
 * A setting row with a title (and optional subtitle) and a switch; a click on the row flips the
 * switch.
 */
public class SettingItemSwitch extends LinearLayout {

    private final TextView mTitle;
    private final TextView mSubtitle;
    private final Switch mSwitch;

    public SettingItemSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A background set in XML or a style is kept, and the selector is only a fallback; the
        // View constructor has already applied any background attribute by this point.
        if (getBackground() == null) {
            setBackgroundResource(R$drawable.uikit_setting_btn_selector);
        }
        // Inflating with this as the parent must come before the lookups below, which find the
        // layout's views as children of this row.
        inflate(context, R$layout.uikit_setting_item_switch, this);
        mTitle = findViewById(R$id.tvTitle);
        mSubtitle = findViewById(R$id.tvSubtitle);
        mSwitch = findViewById(R$id.btnSwitch);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UikitSettingItem);
        mTitle.setText(ta.getString(R.styleable.UikitSettingItem_uikit_set_title));
        SettingItem.applyText(ta, mTitle, R.styleable.UikitSettingItem_uikit_set_title_text_color, R.styleable.UikitSettingItem_uikit_set_title_text_size);
        String subtitle = ta.getString(R.styleable.UikitSettingItem_uikit_set_subtitle);
        mSubtitle.setText(subtitle);
        // A missing or empty subtitle is set GONE, so it takes no space in the row.
        mSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        SettingItem.applyText(ta, mSubtitle, R.styleable.UikitSettingItem_uikit_set_subtitle_text_color, R.styleable.UikitSettingItem_uikit_set_subtitle_text_size);
        // Recycled only after the last read; the array must not be touched after this.
        ta.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling goes through the Switch, so a checked-change listener set on
                // getSwitch() also sees row clicks.
                mSwitch.toggle();
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    /**
     * A checked-change listener on the Switch fires here too when the value actually changes.
     */
    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }
}
