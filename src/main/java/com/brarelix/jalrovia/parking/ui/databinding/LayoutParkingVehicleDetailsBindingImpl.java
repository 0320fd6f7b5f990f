/*
 * Fills the vehicle details tile's text views from a ParkingTileModel, using a dirty-flag word to
 * decide when to re-read the model. Bit 0x1 is set by setItem and bit 0x2 by invalidateAll;
 * executeBindings snapshots and clears both under the object lock, then re-reads every model value
 * when either bit was set. Each value is fetched with the root view's Context and handed to
 * BindingAdapters.formatText, and the re-entry conditions view is also shown or hidden depending
 * on whether its text is null. The constructor must run invalidateAll so the first pass binds even
 * before any item arrives.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.R;

import adapters.BindingAdapters;

public class LayoutParkingVehicleDetailsBindingImpl extends LayoutParkingVehicleDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // icon and background_img are found by id at array slots 6 and 7; they carry no
        // expressions, which is why the constructor never clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.background_img, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately narrows it to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutParkingVehicleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slot 0 is the root ConstraintLayout, slots 1 to 5
        // the bound text views, and slots 6 and 7 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutParkingVehicleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps to the parent's parameters as backgroundImg 7, description 4, icon 6,
        // reEntryConditions 5, status 3, title 1, vehicleType 2; swapping an index would bind text
        // to the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared on each view that receives bound values, along with the root container.
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reEntryConditions.setTag(null);
        this.status.setTag(null);
        this.title.setTag(null);
        this.vehicleType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so any pending 0x1 is folded into a full
                // rebind, which reads everything anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each setItem
            // until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than the item is rejected with false, so generic callers can tell
        // the value was not taken.
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flag is set under the lock before the rebind request, so the next
            // executeBindings is sure to see it; notifyPropertyChanged then lets observers of the
            // item property react.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together means a setItem arriving during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemVehicleType = null;
        java.lang.String itemReEntryConditions = null;
        java.lang.CharSequence androidxDatabindingViewDataBindingSafeUnboxItemDescriptionJavaLangCharSequence = null;
        com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel item = mItem;
        java.lang.String contentItemVehicleTypeContentDescription = null;
        java.lang.String itemStatus = null;
        java.lang.String itemTitle = null;

        // Mask 0x3 covers both bits; for example, after setItem alone the snapshot is 0x1, and 0x1
        // AND 0x3 is nonzero, so all six values are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local stays null, so each text view is formatted with
                // null and re-entry conditions is hidden.
                if (item != null) {
                    // read item.vehicleType(getRoot().getContext())
                    itemVehicleType = item.vehicleType(getRoot().getContext());
                    // read item.vehicleTypeContentDescription(getRoot().getContext())
                    contentItemVehicleTypeContentDescription = item.vehicleTypeContentDescription(getRoot().getContext());
                    // read item.status(getRoot().getContext())
                    itemStatus = item.status(getRoot().getContext());
                    // read item.description(getRoot().getContext())
                    androidxDatabindingViewDataBindingSafeUnboxItemDescriptionJavaLangCharSequence = item.description(getRoot().getContext());
                    // read item.additionalConditions(getRoot().getContext())
                    itemReEntryConditions = item.additionalConditions(getRoot().getContext());
                    // read item.title(getRoot().getContext())
                    itemTitle = item.title(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.formatText(this.description, androidxDatabindingViewDataBindingSafeUnboxItemDescriptionJavaLangCharSequence);
            BindingAdapters.formatText(this.reEntryConditions, itemReEntryConditions);
            // Visible only when additionalConditions returned a non-null string; an empty string
            // still counts as present.
            com.brarelix.jalrovia.parking.ui.BindingAdaptersKt.visibility(this.reEntryConditions, itemReEntryConditions != null);
            BindingAdapters.formatText(this.status, itemStatus);
            BindingAdapters.formatText(this.title, itemTitle);
            BindingAdapters.formatText(this.vehicleType, itemVehicleType);
            // The content description is applied only when getBuildSdkInt reports at least 4.
            if (getBuildSdkInt() >= 4) {
                this.vehicleType.setContentDescription(contentItemVehicleTypeContentDescription);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
