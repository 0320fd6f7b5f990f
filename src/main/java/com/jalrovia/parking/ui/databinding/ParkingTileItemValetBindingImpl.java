/*
 * Drives the valet parking tile: the ParkingValetViewModel in mItem feeds the included
 * vehicle-details binding and sets the button's label, visibility, enabled state and click
 * handling. The enabled state comes from a LiveData<Boolean> that is registered as local field 0,
 * so a new value sets bit 0x1 and leads to a rebind of just that property. setItem sets bit 0x2
 * and invalidateAll sets 0x4. executeBindings copies and clears the mask under the lock and uses
 * it to choose which reads and view updates to repeat. Clicks go through mCallback1 to
 * _internalCallbackOnClick, which calls the item's onValetCTAClick only when an item is set.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;

public class ParkingTileItemValetBindingImpl extends ParkingTileItemValetBinding implements com.jalrovia.parking.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes vehicle details at slot 2; slot 1 is the button, so the array
        // holds three views.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_parking_vehicle_details"},
            new int[] {2},
            new int[] {com.jalrovia.parking.ui.R.layout.layout_parking_vehicle_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @NonNull
    private final com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ParkingTileItemValetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParkingTileItemValetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the LiveData for the button's enabled state, watched in onFieldChange
        // case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        this.valetCTAbutton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalrovia.parking.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh: 0x4 falls in every mask below, so the label, visibility, enabled
                // state and click listener are all re-applied.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.jalrovia.parking.viewmodel.ParkingValetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalrovia.parking.viewmodel.ParkingValetViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the enabled-state LiveData registered in executeBindings; any other
                // id returns false.
                return onChangeItemValetCTAEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemValetCTAEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ItemValetCTAEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int itemValetCTAVisibility = 0;
        boolean itemValetCTAEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemValetCTAEnabledLiveData = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovia.parking.viewmodel.ParkingValetViewModel item = mItem;
        java.lang.CharSequence itemValetCTALabelItem = null;

        // 0x7 covers all three flags, so any change re-reads the LiveData. Re-registering it here
        // moves observation to the current item's LiveData when the item has been replaced.
        if ((dirtyFlags & 0x7L) != 0) {

            // The label and visibility are read only when the item changed or on a full refresh.
            // Example: if only the LiveData fired (0x1), 0x1 & 0x6 = 0, so they are skipped and
            // are not applied below either.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.valetCTALabel(getRoot().getContext())
                    itemValetCTALabelItem = item.valetCTALabel(getRoot().getContext());
                    // read item.valetCTAVisibility()
                    itemValetCTAVisibility = item.valetCTAVisibility();
                }
            }

            if (item != null) {
                // read item.getValetCTAEnabled()
                itemValetCTAEnabledLiveData = item.getValetCTAEnabled();
            }
            // With a null item the LiveData is null, which drops any earlier registration on field
            // 0.
            updateLiveDataRegistration(0, itemValetCTAEnabledLiveData);

            // read safeUnbox(itemValetCTAEnabled.getValue())
            itemValetCTAEnabled = androidx.databinding.ViewDataBinding.safeUnbox(itemValetCTAEnabledLiveData != null ? itemValetCTAEnabledLiveData.getValue() : null);
        }
        // When the item is null here, the label applied is null and the visibility is 0
        // (View.VISIBLE), because neither default was overwritten.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setItem(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valetCTAbutton, itemValetCTALabelItem);
            this.valetCTAbutton.setVisibility(itemValetCTAVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.valetCTAbutton.setEnabled(itemValetCTAEnabled);
        }
        // The click listener is set only on a full refresh; later item changes need no new
        // listener, because the callback reads mItem when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.valetCTAbutton.setOnClickListener(mCallback1);
        }
        executeBindingsOn(mboundView0);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalrovia.parking.viewmodel.ParkingValetViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onValetCTAClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemValetCTAEnabled
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
