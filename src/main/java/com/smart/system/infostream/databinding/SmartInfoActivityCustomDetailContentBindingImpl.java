/*
 * Concrete binding for the custom detail content layout: it finds every view once and keeps the
 * back button's click listener equal to mClickListener. setClickListener and invalidateAll each
 * set a bit in mDirtyFlags under this object's lock and ask for a rebind. executeBindings later
 * takes and clears the bits in one locked step and applies the listener if either bit was set. The
 * constructor ends with invalidateAll, so the first pass runs even if no listener is ever set.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class SmartInfoActivityCustomDetailContentBindingImpl extends SmartInfoActivityCustomDetailContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1, the root SwipeBackLayout
     * and the back button, are found by their binding tags instead of ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.buttonGroup, 5);
        sViewsWithIds.put(R.id.contentView, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.bottomAdContainer, 8);
        sViewsWithIds.put(R.id.videoPlayerContainer, 9);
        sViewsWithIds.put(R.id.errorPage, 10);
        sViewsWithIds.put(R.id.portraitPlayerView, 11);
    }

    /**
     * mapBindings walks root once and fills 12 slots: the 10 ids above plus the two tagged views.
     */
    public SmartInfoActivityCustomDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Hands each slot to the base constructor cast to its field type, for example slot 4 to
     * actionBar and slot 0 to swipeBackLayout; the 0 means no observable fields.
     */
    private SmartInfoActivityCustomDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (com.smart.system.infostream.ui.widget.DetailPageButtonGroup) bindings[5]
            , (com.smart.system.infostream.ui.videoDetail.PullDownEnterFullscreenView) bindings[6]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.smart.system.infostream.ui.videoDetail.PortraitPlayerView) bindings[11]
            , (com.smart.system.infostream.newscard.view.SmartInfoRecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (com.smart.system.infostream.widget.SwipeBackLayout) bindings[0]
            , (com.smart.system.uikit.widget.CustomFrameLayout) bindings[9]
            );
        // Clears the tags mapBindings used to find these views.
        this.btnBack.setTag(null);
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the catch-all bit; executeBindings tests 0x3, so overwriting a pending 0x1
                // bit loses nothing.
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
        // Because the flags are taken and cleared in one locked step, a setClickListener during
        // this pass sets a new bit and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
