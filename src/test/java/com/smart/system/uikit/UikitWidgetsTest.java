/*
 * Builds the widgets directly from the application context, with no activity or layout file.
 * SettingItem is built from a Robolectric attribute set or from a null one, and SettingItemSwitch
 * from a null one. CommonErrorView's getState number is checked after each of its show and hide
 * calls.
 */
package com.smart.system.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;
import com.smart.system.uikit.widget.CommonErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The setting rows of the Mine tab take their titles from the layout's attributes and a row click
 * flips its switch; the error page of the detail pages moves between loading, error (clickable to
 * retry) and hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class UikitWidgetsTest {

    /**
     * The application context is enough to construct these views, since they are never attached to
     * a window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingRowsReadLayoutAttributes() {
        // Sets the title and the value through the widget's own attributes, as a layout file
        // would.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.uikit_set_title, "字体大小")
                .addAttribute(R.attr.uikit_set_value, "标准")
                .build();
        SettingItem item = new SettingItem(context, attrs);
        assertEquals("字体大小", item.getTitleTextView().getText().toString());
        // Giving a value attribute makes the value view visible.
        assertEquals(View.VISIBLE, item.getValueTextView().getVisibility());

        // With a null attribute set the value view starts hidden and appears once setValueText
        // gives it text.
        SettingItem plain = new SettingItem(context, null);
        assertEquals(View.GONE, plain.getValueTextView().getVisibility());
        plain.setValueText("QQ:1");
        assertEquals(View.VISIBLE, plain.getValueTextView().getVisibility());

        SettingItemSwitch row = new SettingItemSwitch(context, null);
        // Starting unchecked makes the flip observable: one row click must check the switch.
        row.setChecked(false);
        row.performClick();
        assertTrue(row.getSwitch().isChecked());
    }

    @Test
    public void errorViewStates() {
        CommonErrorView view = new CommonErrorView(context);
        view.showLoadingPage();
        assertEquals(1, view.getState());
        // In the loading state a click is not handled, so performClick returns false.
        assertFalse(view.performClick());

        // A one-element array lets the lambda count clicks, since a captured local must be
        // effectively final.
        final int[] clicks = {0};
        view.showLoadErrorPage("加载失败，点击重试", CommonErrorView.DRAW_RES_LOAD_FAIL, v -> clicks[0]++);
        assertEquals(2, view.getState());
        view.performClick();
        // The row click reached the listener passed to showLoadErrorPage exactly once.
        assertEquals(1, clicks[0]);

        view.hideSelf();
        // hideSelf returns the state to 0 and removes the view from layout with GONE.
        assertEquals(0, view.getState());
        assertEquals(View.GONE, view.getVisibility());
    }
}
