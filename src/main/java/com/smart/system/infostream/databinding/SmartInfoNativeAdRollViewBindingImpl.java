/*
 * Binds a native ad roll layout through the data binding library. A static table gives each view
 * id a slot in a 27-entry array, and the constructor casts each slot into the base class fields.
 * The only variable is a click listener, which is pushed onto the tvAppFunction, tvAppPermission
 * and tvAppPrivacy views. Setting that listener, or calling invalidateAll, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * object's lock, and applies the listener only when a relevant bit is set.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class SmartInfoNativeAdRollViewBindingImpl extends SmartInfoNativeAdRollViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 4 to 26 are filled by id
        // lookup. Slots 0 to 3 have no entry here and are placed by mapBindings without this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adView, 4);
        sViewsWithIds.put(R.id.thumbCntr, 5);
        sViewsWithIds.put(R.id.videoViewContainer, 6);
        sViewsWithIds.put(R.id.ivThumbBlur, 7);
        sViewsWithIds.put(R.id.ivThumb, 8);
        sViewsWithIds.put(R.id.videoViewClickStub, 9);
        sViewsWithIds.put(R.id.bottomArea, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.adLogoCntr, 12);
        sViewsWithIds.put(R.id.ivAdLogo, 13);
        sViewsWithIds.put(R.id.topArea, 14);
        sViewsWithIds.put(R.id.comBoxDownload, 15);
        sViewsWithIds.put(R.id.appPublisherArea, 16);
        sViewsWithIds.put(R.id.tvAppPublisher, 17);
        sViewsWithIds.put(R.id.tvAppVersion, 18);
        sViewsWithIds.put(R.id.appInfoArea, 19);
        sViewsWithIds.put(R.id.tvAppPermissionDivider, 20);
        sViewsWithIds.put(R.id.tvAppFunctionDivider, 21);
        sViewsWithIds.put(R.id.download, 22);
        sViewsWithIds.put(R.id.tvDesc, 23);
        sViewsWithIds.put(R.id.topRightArea, 24);
        sViewsWithIds.put(R.id.btnMisLike, 25);
        sViewsWithIds.put(R.id.tvCounter, 26);
    }

    public SmartInfoNativeAdRollViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 27 must cover the highest slot used, 26, both here and in the casts of the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SmartInfoNativeAdRollViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // watch. Each cast takes a slot by index, so the argument order must match the base
        // constructor's parameters and the slot numbers above.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.smart.system.infostream.ui.widget.InfoFrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (com.smart.system.infostream.widget.SpaceView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            );
        // These four views are the ones not found through sViewsWithIds. Their tags are cleared
        // only after mapBindings has used them.
        this.nativeAdContainer.setTag(null);
        this.tvAppFunction.setTag(null);
        this.tvAppPermission.setTag(null);
        this.tvAppPrivacy.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass applies the current listener,
        // even while it is still null.
        invalidateAll();
    }

    /**
     * Bit 0x2 stands for a full rebind. It overwrites rather than ORs into the pending bits, which
     * is harmless because executeBindings treats both bits alike under its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter running during the pass sets
        // fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the pass uses the listener stored last. A null listener
        // removes click handling from the three views.
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x3 covers bit 0x1 from setClickListener and bit 0x2 from invalidateAll. With neither
        // bit set, the views are left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAppFunction.setOnClickListener(clickListener);
            this.tvAppPermission.setOnClickListener(clickListener);
            this.tvAppPrivacy.setOnClickListener(clickListener);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 2 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
