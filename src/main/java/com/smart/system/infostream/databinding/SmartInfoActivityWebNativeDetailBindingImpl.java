/*
 * Binds the web/native detail activity layout to a binding object. It holds one variable, a click
 * listener, and puts it on the back and debug buttons. The constructor collects ten views into an
 * array. Indices 3 to 9 come from the id table, and 0 to 2 are the back button, the debug button
 * and the swipe-back root. A dirty-flag bitmask, guarded by the object's monitor, records pending
 * work. setClickListener and invalidateAll set bits and request a rebind, and executeBindings
 * takes the bits and clears them before it applies the listener.
 */
package com.smart.system.infostream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class SmartInfoActivityWebNativeDetailBindingImpl extends SmartInfoActivityWebNativeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array; slots 0 to 2 are absent here
        // because those views are found without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.buttonGroup, 6);
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.errorPage, 9);
    }

    public SmartInfoActivityWebNativeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the bindings array length and covers slots 0 through 9, so a new view slot
        // must raise it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SmartInfoActivityWebNativeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.smart.system.infostream.ui.widget.DetailPageButtonGroup) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.smart.system.infostream.newscard.view.SmartInfoRecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (com.smart.system.infostream.widget.SwipeBackLayout) bindings[0]
            );
        // The three views taken from slots 0 to 2 have their tags cleared here, and the root gets
        // the binding tag just after.
        this.btnBack.setTag(null);
        this.btnDebug.setTag(null);
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so a listener set before the first frame still reaches
        // the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "null" flag from the mapping below and stands for a full rebind;
                // it replaces, rather than ORs into, the current flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // clickListener is the only variable this layout accepts; any other id leaves state
        // untouched and returns false.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed so the next executeBindings reapplies it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a listener set during binding
            // adds fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Either bit triggers the update: after setClickListener the flags are 0x1, and 0x1 & 0x3
        // = 1, so both buttons receive the listener; a null listener is applied as is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(clickListener);
            this.btnDebug.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
