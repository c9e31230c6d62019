/*
 * Base binding for a screen with a back button and four setting items, all of which share one
 * click listener. Subclasses store the listener and push it to those views. Callers get an
 * instance through inflate, which inflates the layout resource without a parent and returns the
 * concrete binding, and then call setClickListener.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.uikit.setting.SettingGroup;
import com.smart.system.uikit.setting.SettingItem;

public abstract class ActivityAbloutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final SettingItem settingItem1;
    @NonNull
    public final SettingItem settingItem2;
    @NonNull
    public final SettingItem settingItem3;
    @NonNull
    public final SettingItem settingItem4;

    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected ActivityAbloutBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView actionBarTitle, android.widget.FrameLayout actionbarLayout, android.widget.ImageButton backButton
        , SettingItem settingItem1, SettingItem settingItem2, SettingItem settingItem3, SettingItem settingItem4
        , SettingGroup pureSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.settingItem1 = settingItem1;
        this.settingItem2 = settingItem2;
        this.settingItem3 = settingItem3;
        this.settingItem4 = settingItem4;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    /**
     * Uses the process-wide default binding component.
     */
    public static @NonNull ActivityAbloutBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(
            inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false, so the caller must place the returned
     * root in a parent or window.
     */
    @Deprecated
    public static @NonNull ActivityAbloutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {

        return androidx.databinding.ViewDataBinding.<ActivityAbloutBinding>inflateInternal(
            inflater, 2131427356, null,
                false, component);
    }

}
