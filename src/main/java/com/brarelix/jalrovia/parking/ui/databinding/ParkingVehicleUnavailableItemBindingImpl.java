/*
 * Binds a tile model to a layout whose root LinearLayoutCompat includes only the vehicle-details
 * layout, and passes the item straight on to that child binding. It observes no fields of its own,
 * so its dirty mask changes only through setItem and invalidateAll. executeBindings passes the
 * item on when either bit is set and then runs the child's pending bindings.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brarelix.jalrovia.parking.ui.BR;

public class ParkingVehicleUnavailableItemBindingImpl extends ParkingVehicleUnavailableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the included vehicle-details binding at 1, matching the
        // casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_parking_vehicle_details"},
            new int[] {1},
            new int[] {com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_vehicle_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @Nullable
    private final com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding mboundView0;

    public ParkingVehicleUnavailableItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ParkingVehicleUnavailableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit 0x2 and also invalidates the child, so the child
                // rebinds in full as well.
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item, possibly null, which the next pass hands to the child.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
        com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel item = mItem;

        // 0x3 covers item (0x1) and full refresh (0x2); the constructor's invalidateAll leaves
        // 0x2, so the first pass passes on the current item, or null if none is set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setItem(item);
        }
        // The child's pending work runs on every pass, whether or not the item changed.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
