/*
 * Runs the light parking tile binding, which forwards one ParkingSessionViewModel to its two
 * included bindings and keeps a bitmask, mDirtyFlags, of what changed. setItem, invalidateAll and
 * change callbacks from either child set bits and request a rebind. executeBindings then reads and
 * clears the mask under the object's lock and pushes the item to both children only when the item
 * bit or the full-refresh bit is set. Both children run their own pending bindings on every pass.
 * This binding sets no view property itself; all display work happens in the children.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;

public class ParkingTileItemLightBindingImpl extends ParkingTileItemLightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots match the mapBindings count below, and the include entry on slot 0 says the
        // root holds vehicle details in slot 1 and timing details in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_parking_vehicle_details", "layout_parking_timing_details"},
            new int[] {1, 2},
            new int[] {com.jalrovia.parking.ui.R.layout.layout_parking_vehicle_details,
                com.jalrovia.parking.ui.R.layout.layout_parking_timing_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ParkingTileItemLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array by walking the inflated tree: root layout at 0,
        // vehicle binding at 1, timing binding at 2, the order the private constructor casts
        // expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParkingTileItemLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field ids, matching the cases 0 (details) and 1 (vehicle) in onFieldChange.
        super(bindingComponent, root, 2
            , (com.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding) bindings[2]
            , (com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings hands the item to both children
        // even when it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh flag, and it replaces any earlier bits rather than
                // adding to them, since everything is re-applied anyway.
                mDirtyFlags = 0x8L;
        }
        vehicle.invalidateAll();
        details.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in either child counts, so a caller waiting for a settled view
            // sees the whole tree.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vehicle.hasPendingBindings()) {
            return true;
        }
        if (details.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, so a caller can tell an unknown
        // variable was ignored.
        if (BR.item == variableId) {
            setItem((com.jalrovia.parking.viewmodel.ParkingSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalrovia.parking.viewmodel.ParkingSessionViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 marks the item; notifying BR.item and requesting a rebind schedules
            // executeBindings to pass it down.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vehicle.setLifecycleOwner(lifecycleOwner);
        details.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 goes to the details binding and case 1 to the vehicle binding; any other id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((com.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding) object, fieldId);
            case 1 :
                return onChangeVehicle((com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetails(com.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding Details, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Bits 0x1 and 0x2 fall outside the 0xc
        // mask below, so they lead only to the children running their own bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicle(com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding Vehicle, int fieldId) {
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
        // Copying and clearing inside the lock means a setItem from another thread during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovia.parking.viewmodel.ParkingSessionViewModel item = mItem;

        // 0xc is 0x4 or 0x8. Example: after setItem alone, dirtyFlags is 0x4 and 0x4 & 0xc = 0x4,
        // so the item is pushed. After only a details change, 0x1 & 0xc = 0, so it is not pushed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.details.setItem(item);
            this.vehicle.setItem(item);
        }
        executeBindingsOn(vehicle);
        executeBindingsOn(details);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): vehicle
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
