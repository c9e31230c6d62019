/*
 * Concrete binding for the txt_img_3 layout. It resolves every referenced view into one slot of a
 * 22-entry array, passes those slots to the parent constructor, and gives the click listener to
 * the function, permission and privacy text views. Pending work is tracked in mDirtyFlags:
 * setClickListener sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings runs after
 * requestRebind; it reads and clears the flags under the object's lock before it touches any view.
 * All other views are only exposed as fields and receive nothing from binding.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class SmartInfoNativeAdTxtImg3BindingImpl extends SmartInfoNativeAdTxtImg3Binding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 4 to 21. Slots 0 to 3 hold the root and the three text
        // views, which are found through their binding tags; the constructor clears those tags
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adView, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.comBoxAdView, 6);
        sViewsWithIds.put(R.id.appPublisherArea, 7);
        sViewsWithIds.put(R.id.tvAppPublisher, 8);
        sViewsWithIds.put(R.id.tvAppVersion, 9);
        sViewsWithIds.put(R.id.appInfoArea, 10);
        sViewsWithIds.put(R.id.tvAppPermissionDivider, 11);
        sViewsWithIds.put(R.id.tvAppFunctionDivider, 12);
        sViewsWithIds.put(R.id.comBoxDownload, 13);
        sViewsWithIds.put(R.id.thumbCntr, 14);
        sViewsWithIds.put(R.id.videoViewContainer, 15);
        sViewsWithIds.put(R.id.ivThumbBlur, 16);
        sViewsWithIds.put(R.id.ivThumb, 17);
        sViewsWithIds.put(R.id.videoViewClickStub, 18);
        sViewsWithIds.put(R.id.adLogoCntr, 19);
        sViewsWithIds.put(R.id.ivAdLogo, 20);
        sViewsWithIds.put(R.id.btnDebug, 21);
    }

    public SmartInfoNativeAdTxtImg3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one slot per referenced view: the 4 tagged views plus the 18 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SmartInfoNativeAdTxtImg3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by index, so every index must agree with the numbering above. A
        // mismatch would give a ClassCastException or the wrong view. The 0 means no observable
        // fields are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout) bindings[7]
            , (android.widget.Button) bindings[21]
            , (com.smart.system.infostream.ui.combox.ComBoxAdView) bindings[6]
            , (com.smart.system.infostream.ui.combox.ComBoxDownload2) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (com.smart.system.infostream.ui.widget.InfoFrameLayout) bindings[0]
            , (com.smart.system.uikit.widget.CustomFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.smart.system.infostream.widget.SpaceView) bindings[18]
            , (android.widget.FrameLayout) bindings[15]
            );
        // Clears the tags that mapBindings used to locate these views, so the views' tags are free
        // again.
        this.nativeAdContainer.setTag(null);
        this.tvAppFunction.setTag(null);
        this.tvAppPermission.setTag(null);
        this.tvAppPrivacy.setTag(null);
        // Stores this binding on the root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first binding pass applies the current listener even
        // while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones starting value with bit
                // 0x2. Bit 0x2 alone is enough for executeBindings to reapply the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is handled here. Any other id returns false, so the caller can
        // tell the value was not applied. Passing an object that is not a listener for this id
        // throws ClassCastException.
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
            // Sets bit 0x1 under the lock, so a concurrent executeBindings either sees the bit or
            // runs again after it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable property, then asks for the rebind that pushes the
        // listener onto the views.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding tracks no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them under the lock. A change made while the
        // views are being updated then sets fresh flags and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both a changed listener and a full invalidation. For example, after
        // construction the flags are 0x2, so the three views are given the current listener, which
        // is null until one is set.
        if ((dirtyFlags & 0x3L) != 0) {
                this.tvAppFunction.setOnClickListener(clickListener);
                this.tvAppPermission.setOnClickListener(clickListener);
                this.tvAppPrivacy.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
