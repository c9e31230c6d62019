/*
 * Concrete binding for the home weather screen. mapBindings collects eight views into an array:
 * the root and the four click targets by their tags at indices 0 to 4, and the error page, list
 * and refresh layout by the ids in sViewsWithIds at 5 to 7. State is a dirty bitmask guarded by
 * synchronized(this): bit 0x1 means the listener changed, and bit 0x2 means everything is invalid.
 * executeBindings consumes the mask, so setClickListener and invalidateAll must precede a rebind
 * for their effect to show.
 */
package com.smart.system.infostream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

/**
 * Fills in SmartInfoWeatherActivityHomeWeatherBinding from the views of
 * smart_info_weather_activity_home_weather: the root and the click targets are tagged, the other
 * views are found by id.
 */
public class SmartInfoWeatherActivityHomeWeatherBindingImpl extends SmartInfoWeatherActivityHomeWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array. The slots start at 5 because 0 to 4 are
     * taken by tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorPage, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll immediately narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartInfoWeatherActivityHomeWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering the five tagged views plus the three
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SmartInfoWeatherActivityHomeWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.smart.system.weather.ui.WeatherRecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // The tags were only needed by mapBindings to locate these views, and are cleared once the
        // views are captured.
        this.rootView.setTag(null);
        this.btnBack.setTag(null);
        this.btnStartApp.setTag(null);
        this.locationTips.setTag(null);
        this.tvArea.setTag(null);
        setRootTag(root);
        // Forces a first binding pass: invalidateAll sets 0x2, which executeBindings sees through
        // its 0x3 mask, so the listener (still null) is applied to all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether 0x1 or 0x2, means a rebind has not yet run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the clickListener variable is known. Any other id returns false, telling the caller
        // the variable was not set.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // The bit is ORed in so that a pending invalidateAll (0x2) is not lost. Setting the
            // listener right after construction leaves the mask at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the mask under the lock, so changes made while the views are being
            // updated set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // The 0x3 mask covers both a listener change (0x1) and a full invalidation (0x2). After a
        // rebind with no change, the mask is 0 and nothing is reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(clickListener);
            this.btnStartApp.setOnClickListener(clickListener);
            this.locationTips.setOnClickListener(clickListener);
            this.tvArea.setOnClickListener(clickListener);
        }
    }
}
