/*
 * Concrete binding that wires one shared click listener onto the back button and the four setting
 * items. A dirty bit mask, guarded by synchronized(this), records what changed: bit 0x1 for a new
 * listener and bit 0x2 for a full invalidation. Setters and invalidateAll set bits and request a
 * rebind. executeBindings later takes and clears the mask and, when either bit is set, assigns the
 * current listener to all five views.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.webview.R;

public class ActivityAbloutBindingImpl extends ActivityAbloutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed in fixed slots 6 to 8 of the
        // bindings array. Slots 0 to 5 hold the root and the five listener targets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.smart.app.jijia.xin.todayVideo.R.id.actionbar_layout, 6);
        sViewsWithIds.put(R.id.actionBarTitle, 7);
        sViewsWithIds.put(com.smart.app.jijia.xin.todayVideo.R.id.setting_group, 8);
    }

    public ActivityAbloutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAbloutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The slot order is not sequential: settingItem1 comes from slot 4, settingItem2 from 5,
        // settingItem3 from 3 and settingItem4 from 2. Reordering these casts would attach views
        // to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (com.smart.system.uikit.setting.SettingItem) bindings[4]
            , (com.smart.system.uikit.setting.SettingItem) bindings[5]
            , (com.smart.system.uikit.setting.SettingItem) bindings[3]
            , (com.smart.system.uikit.setting.SettingItem) bindings[2]
            , (com.smart.system.uikit.setting.SettingGroup) bindings[8]
            );
        // Clears the view tags now that the views are held in fields.
        this.backButton.setTag(null);
        this.settingItem1.setTag(null);
        this.settingItem2.setTag(null);
        this.settingItem3.setTag(null);
        this.settingItem4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty last, once every field is set, so the first executeBindings
        // applies the listener, which is null until setClickListener is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending bits with 0x2; the 0x3 mask
                // in executeBindings still picks it up.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet applied a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the listener variable, the same id that setClickListener announces. Any other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the dirty bit is set and before the rebind request, so the
        // rebind reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (local field count 0), so a field change never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask in one locked step. A change that arrives during binding then
        // sets a fresh bit and is applied by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: right after construction the mask is 0x2, and after setClickListener it is 0x3.
        // Either way, ANDing with 0x3 gives a nonzero value, and all five views receive the
        // listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
                this.backButton.setOnClickListener(clickListener);
                this.settingItem1.setOnClickListener(clickListener);
                this.settingItem2.setOnClickListener(clickListener);
                this.settingItem3.setOnClickListener(clickListener);
                this.settingItem4.setOnClickListener(clickListener);
        }
    }
}
