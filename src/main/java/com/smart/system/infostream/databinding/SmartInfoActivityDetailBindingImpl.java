/*
 * Connects the detail layout's views to the binding and pushes the click listener onto btnBack
 * through dirty flags. Bit 0x1 marks a new listener and bit 0x2 is the bit invalidateAll sets.
 * setClickListener and invalidateAll raise these bits under the object's lock and request a
 * rebind. executeBindings later takes and clears the bits, and applies the listener when either
 * was set. The constructor maps the layout into four slots, clears the tags it used and forces the
 * first bind.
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
 * Fills in SmartInfoActivityDetailBinding from the views of smart_info_activity_detail: the root and the click targets are tagged, the other views are found by id.
 */
public class SmartInfoActivityDetailBindingImpl extends SmartInfoActivityDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by id, while slots 0 and 1 are the views whose tags the
        // constructor clears. These slot numbers must match the indices cast in the private
        // constructor.
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.buttonGroup, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartInfoActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SmartInfoActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.smart.system.infostream.widget.SwipeBackLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.smart.system.infostream.ui.widget.DetailPageButtonGroup) bindings[3]
            );
        this.swipeBackLayout.setTag(null);
        this.btnBack.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass, so btnBack receives the current listener (null at
        // this point) even if setClickListener is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any pending bits are replaced by 0x2, which the
            // 0x3 mask in executeBindings also accepts.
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
        if (BR.clickListener == variableId) {
            // A value of another type makes this cast throw ClassCastException. Unknown ids return
            // false instead.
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
        // The read and clear happen under the same lock as the setters, so a listener set while
        // bindings run raises a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both bits: the flags are 0x1 after setClickListener and 0x2 after
        // invalidateAll, and either gives a non-zero result. A null listener removes btnBack's
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(clickListener);
        }
    }
}
