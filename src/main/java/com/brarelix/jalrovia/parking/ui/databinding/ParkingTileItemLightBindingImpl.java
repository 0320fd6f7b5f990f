/*
 * Binds one parking-session view model to a tile whose root ConstraintLayout includes a
 * vehicle-details layout and a timing-details layout, each with its own child binding. setItem and
 * invalidateAll set bits in a shared dirty mask under the instance lock and then request a rebind.
 * executeBindings later copies and clears that mask, passes the item to both children when the
 * item or full-refresh bit is set, and then runs the children's own pending bindings. The
 * lifecycle owner and invalidation are also passed on to both children, so they stay in step with
 * this tile.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brarelix.jalrovia.parking.ui.BR;

public class ParkingTileItemLightBindingImpl extends ParkingTileItemLightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has three slots: index 0 is the root, and indexes 1 and 2 hold the vehicle and
        // timing include bindings, matching the casts of bindings[1] and bindings[2] in the
        // private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_parking_vehicle_details", "layout_parking_timing_details"},
            new int[] {1, 2},
            new int[] {com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_vehicle_details,
                com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_timing_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ParkingTileItemLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a three-entry array (the root view plus
        // the two included bindings), which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParkingTileItemLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is details and field 1 is vehicle,
        // as onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding) bindings[2]
            , (com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) bindings[1]
            );
        // Registering each include as a contained binding lets this binding drive its children and
        // hear their changes; the closing invalidateAll schedules the first full bind.
        setContainedBinding(this.details);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.vehicle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR-ed, so only the full-refresh bit 0x8 is set;
                // executeBindings treats it like an item change because its 0xc test covers both
                // bits.
                mDirtyFlags = 0x8L;
        }
        vehicle.invalidateAll();
        details.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if either child still has
            // unbound changes.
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
        // Only the item variable is accepted; any other id leaves the state untouched and returns
        // false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 marks the item as changed; notifyPropertyChanged informs listeners on this
            // binding and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vehicle.setLifecycleOwner(lifecycleOwner);
        details.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding) object, fieldId);
            case 1 :
                return onChangeVehicle((com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all from the timing child by setting bit 0x1, and onChangeVehicle does
     * the same with bit 0x2; neither bit is in the 0xc test in executeBindings, so such changes
     * only make the children's own bindings run again.
     */
    private boolean onChangeDetails(com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding Details, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicle(com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding Vehicle, int fieldId) {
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
            // Copying and then zeroing the mask inside the lock means a change that arrives during
            // binding sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel item = mItem;

        // 0xc is item (0x4) plus full refresh (0x8); after setItem the mask is 0x4, and 0x4 & 0xc
        // is nonzero, so both children receive the same item, which may be null.
        if ((dirtyFlags & 0xcL) != 0) {
                details.setItem(item);
                vehicle.setItem(item);
        }
        // The children's pending work runs on every pass, even when only their bits 0x1 or 0x2
        // were set.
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
