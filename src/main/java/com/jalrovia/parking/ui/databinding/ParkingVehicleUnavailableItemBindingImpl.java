/*
 * Runs the vehicle-unavailable tile by forwarding its ParkingTileModel to the one included
 * vehicle-details binding. setItem sets bit 0x1 and invalidateAll sets 0x2, and each then requests
 * a rebind. executeBindings copies and clears the mask under the lock, passes the item down if
 * either bit is set, and then always lets the child run its pending bindings. Nothing else is
 * observed: the field count is zero and onFieldChange always returns false, so updates arrive only
 * through setItem or invalidateAll.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;

public class ParkingVehicleUnavailableItemBindingImpl extends ParkingVehicleUnavailableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root LinearLayoutCompat at 0 and the included vehicle-details binding at
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_parking_vehicle_details"},
            new int[] {1},
            new int[] {com.jalrovia.parking.ui.R.layout.layout_parking_vehicle_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @NonNull
    private final com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding mboundView0;

    public ParkingVehicleUnavailableItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ParkingVehicleUnavailableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is registered and onFieldChange is never given work.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        // setRootTag links the root view back to this binding; clearing the root's own tag first
        // removes the marker that mapBindings used to find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It replaces the mask, and the child is invalidated
                // too so its own views are re-applied.
                mDirtyFlags = 0x2L;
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
        // The child's pending work counts as pending here, so callers see the state of the whole
        // tile.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.item returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setItem((com.jalrovia.parking.viewmodel.ParkingTileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalrovia.parking.viewmodel.ParkingTileModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovia.parking.viewmodel.ParkingTileModel item = mItem;

        // 0x3 covers both flags. Example: after the constructor's invalidateAll the mask is 0x2,
        // 0x2 & 0x3 = 0x2, and the item, null at that point, is passed to the child.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setItem(item);
        }
        // Runs even when no flag was set, so changes that are pending only inside the child still
        // reach its views.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
