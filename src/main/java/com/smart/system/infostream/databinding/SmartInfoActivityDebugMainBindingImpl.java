/*
 * Concrete binding for the debug main layout, which has no variables to bind. Construction maps
 * the root's views, clears the root's tag, registers itself on the root, and schedules the first
 * rebind. With nothing to bind, executeBindings only clears the pending flags. mDirtyFlags is read
 * and written under the object's lock.
 */
package com.smart.system.infostream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;

/**
 * Fills in SmartInfoActivityDebugMainBinding from the views of smart_info_activity_debug_main: the root and the click targets are tagged, the other views are found by id.
 */
public class SmartInfoActivityDebugMainBindingImpl extends SmartInfoActivityDebugMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map is empty because no view of this layout is looked up by id.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * All bits are set until invalidateAll runs in the constructor, so a pending rebind is
     * reported from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartInfoActivityDebugMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the bindings array, which holds only the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SmartInfoActivityDebugMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root, so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the rebind-everything bit. This layout has no variable bits besides it.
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
        // There are no variables, so every id is refused with false.
        return false;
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
            // Taking and zeroing the flags is the whole bind. Afterwards hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
