/*
 * Concrete binding for the image-text detail layout: it locates each view once and gives both the
 * back and debug buttons the listener held in mClickListener. setClickListener sets bit 0x1 and
 * invalidateAll sets bit 0x2 in mDirtyFlags, under this object's lock, to record that the buttons
 * need updating. executeBindings copies and clears those bits and, if either is set, assigns the
 * listener. Because one listener serves both buttons, it has to tell them apart by the clicked
 * view.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class SmartInfoActivityCustomDetailImgTextBindingImpl extends SmartInfoActivityCustomDetailImgTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 9; slots 0 to 2 hold the root and the two buttons, which
     * mapBindings finds by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.buttonGroup, 6);
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.errorPage, 9);
    }

    /**
     * Ten slots: seven id-mapped views plus the three tagged ones.
     */
    public SmartInfoActivityCustomDetailImgTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SmartInfoActivityCustomDetailImgTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.btnBack.setTag(null);
        this.btnDebug.setTag(null);
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so both buttons get the current listener, which is null if none was
        // set yet.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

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
