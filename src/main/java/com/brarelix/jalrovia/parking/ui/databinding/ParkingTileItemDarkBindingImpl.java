/*
 * Binds the dark parking tile by passing one parking session item to two included bindings,
 * vehicle details and timing details. The outer binding holds only the item and an invalidate bit.
 * It also watches both included bindings as local fields, so a change reported by either one can
 * set a dirty bit. Invalidation, pending-state checks, lifecycle owners and binding execution are
 * all passed down to the two children, so the tile binds as one unit.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.View;

import com.brarelix.jalrovia.parking.ui.BR;

public class ParkingTileItemDarkBindingImpl extends ParkingTileItemDarkBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers includes under the root at index 0. The vehicle details layout goes in slot 1
        // and timing details in slot 2, so the bindings array has 3 slots and no id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_parking_vehicle_details", "layout_parking_timing_details"},
            new int[] {1, 2},
            new int[] {com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_vehicle_details,
                com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_timing_details});
        sViewsWithIds = null;
    }
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ParkingTileItemDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // `mapBindings` inflates the two included layouts into binding objects in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParkingTileItemDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, for the two included bindings watched as local fields 0 and
        // 1. Timing comes from slot 2 and vehicle from slot 1, matching the include order above.
        super(bindingComponent, root, 2
            , (com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding) bindings[2]
            , (com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) bindings[1]
            );
        // Links each child to this binding, so child binding runs under the parent's scheduling.
        setContainedBinding(this.layoutParkingTimingDetails);
        setContainedBinding(this.layoutParkingVehicleDetails);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit `0x8`, which lies inside the `0xc` mask, so the
                // item is passed again to both children.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, otherwise their own stale state would survive a full
        // refresh of the tile.
        layoutParkingVehicleDetails.invalidateAll();
        layoutParkingTimingDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children after this binding's own flags, so a tile counts as pending if any
        // part of it is.
        if (layoutParkingVehicleDetails.hasPendingBindings()) {
            return true;
        }
        if (layoutParkingTimingDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit `0x4` marks the item as changed, and `executeBindings` then calls `setItem` on
            // both children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children need the same lifecycle owner as the parent for any `LiveData` inside them
        // to be observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutParkingVehicleDetails.setLifecycleOwner(lifecycleOwner);
        this.layoutParkingTimingDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutParkingVehicleDetails((com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) object, fieldId);
            case 1 :
                return onChangeLayoutParkingTimingDetails((com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutParkingVehicleDetails(com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding LayoutParkingVehicleDetails, int fieldId) {
        // Any whole-object change in a child sets its bit, but `executeBindings` does not test
        // bits `0x1` or `0x2`.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutParkingTimingDetails(com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding LayoutParkingTimingDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel item = mItem;



        // Mask `0xc` = `0x4` (item) + `0x8` (invalidate). A null item is passed on to both
        // children as is.
        if ((dirtyFlags & 0xcL) != 0) {


            this.layoutParkingTimingDetails.setItem(item);
            this.layoutParkingVehicleDetails.setItem(item);
        }
        // Runs pending bindings in both children right away, even when this tile had no dirty bits
        // of its own.
        executeBindingsOn(layoutParkingVehicleDetails);
        executeBindingsOn(layoutParkingTimingDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutParkingVehicleDetails
        flag 1 (0x2L): layoutParkingTimingDetails
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
