/*
 * Concrete binding for smart_info_native_ad_img_txt_4: it resolves every view once at construction
 * and then keeps the click listener in step with three text views. mapBindings fills a 22-slot
 * array, using layout tags for slots 0 to 3 and sViewsWithIds for slots 4 to 21, and the private
 * constructor casts each slot into a superclass field. Bits in mDirtyFlags, guarded by this
 * object's lock, record pending work. setClickListener and invalidateAll set bits and request a
 * rebind, and executeBindings takes and clears them and gives the listener to tvAppFunction,
 * tvAppPermission and tvAppPrivacy.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class SmartInfoNativeAdImgTxt4BindingImpl extends SmartInfoNativeAdImgTxt4Binding {

    /**
     * This layout has no included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view id to array slot; here comBoxAdView sits at 13 and the publisher and app-info
        // views follow it. Slots 0 to 3 are absent because tags locate them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adView, 4);
        sViewsWithIds.put(R.id.thumbCntr, 5);
        sViewsWithIds.put(R.id.videoViewContainer, 6);
        sViewsWithIds.put(R.id.ivThumbBlur, 7);
        sViewsWithIds.put(R.id.ivThumb, 8);
        sViewsWithIds.put(R.id.videoViewClickStub, 9);
        sViewsWithIds.put(R.id.adLogoCntr, 10);
        sViewsWithIds.put(R.id.ivAdLogo, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.comBoxAdView, 13);
        sViewsWithIds.put(R.id.appPublisherArea, 14);
        sViewsWithIds.put(R.id.tvAppPublisher, 15);
        sViewsWithIds.put(R.id.tvAppVersion, 16);
        sViewsWithIds.put(R.id.appInfoArea, 17);
        sViewsWithIds.put(R.id.tvAppPermissionDivider, 18);
        sViewsWithIds.put(R.id.tvAppFunctionDivider, 19);
        sViewsWithIds.put(R.id.comBoxDownload, 20);
        sViewsWithIds.put(R.id.btnDebug, 21);
    }

    public SmartInfoNativeAdImgTxt4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one more than the highest index used (21); an index above 21 would need a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SmartInfoNativeAdImgTxt4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0 because no observable fields are tracked. The cast order must
        // match the superclass constructor: slot 13 becomes comBoxAdView, slot 20 comBoxDownload,
        // and slot 0, the root, nativeAdContainer.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout) bindings[14]
            , (android.widget.Button) bindings[21]
            , (com.smart.system.infostream.ui.combox.ComBoxAdView) bindings[13]
            , (com.smart.system.infostream.ui.combox.ComBoxDownload2) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.smart.system.infostream.ui.widget.InfoFrameLayout) bindings[0]
            , (com.smart.system.uikit.widget.CustomFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (com.smart.system.infostream.widget.SpaceView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate slots 0 to 3.
        this.nativeAdContainer.setTag(null);
        this.tvAppFunction.setTag(null);
        this.tvAppPermission.setTag(null);
        this.tvAppPrivacy.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings applies the listener, or null if none was
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; bit 0x2 alone still passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickListener is handled; other ids return false. A value of the wrong type
        // throws ClassCastException at the cast.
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
        // Written before the flag is set under the lock, so an executeBindings that sees bit 0x1
        // also reads this listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks on this binding that clickListener changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.clickListener);
        // requestRebind schedules executeBindings rather than running it now, so rapid calls lead
        // to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setter that runs during this
            // pass marks a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: flags of 0x1 after setClickListener alone give 0x1 & 0x3 = 0x1, which is
        // non-zero, so all three views get the listener. Flags of 0 skip the block.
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
