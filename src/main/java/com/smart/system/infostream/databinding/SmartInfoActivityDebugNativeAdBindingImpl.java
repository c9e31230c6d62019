/*
 * Concrete binding for the native-ad debug layout. The constructor maps five slots (root 0, button
 * 1, spinners 2 and 3, container 4), clears tags, and schedules the first rebind. Setting the
 * listener stores it, sets bit 0x1, notifies observers and requests a rebind. Later,
 * executeBindings copies the listener to the button when bit 0x1 or the rebind-all bit 0x2 is set.
 * All flag changes happen under the object's lock.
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
 * Fills in SmartInfoActivityDebugNativeAdBinding from the views of smart_info_activity_debug_native_ad: the root and the click targets are tagged, the other views are found by id.
 */
public class SmartInfoActivityDebugNativeAdBindingImpl extends SmartInfoActivityDebugNativeAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor; a mismatch would
        // hand a view to the wrong field.
        sViewsWithIds.put(R.id.spinnerAdId, 2);
        sViewsWithIds.put(R.id.spinnerAdPosition, 3);
        sViewsWithIds.put(R.id.adViewContainer, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartInfoActivityDebugNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of slots: the root plus the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SmartInfoActivityDebugNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the tag that mapping used to find the button, so no binding tag remains on it.
        this.btnLoadAd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. Together with 0x1 for the listener it forms the mask 0x3
            // tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the clickListener id is accepted. A value that is not an OnClickListener makes the
        // cast throw ClassCastException.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about the change at once, while the button is updated only when the
        // scheduled rebind runs.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setClickListener the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // button receives the listener. A null listener is applied the same way and clears the
        // button's listener.
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLoadAd.setOnClickListener(clickListener);
        }
    }
}
