/*
 * Binds a valet view model to a tile that holds an included vehicle-details layout and a CTA
 * button. setItem and invalidateAll set dirty bits under the instance lock and request a rebind.
 * executeBindings copies those bits, reads the label, the visibility and the LiveData enabled flag
 * from the item, and writes only the button properties whose inputs changed. The enabled LiveData
 * is observed as local field 0, so a new value comes back in through onFieldChange. Clicks go
 * through a callback object into _internalCallbackOnClick, which passes them on to the item.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brarelix.jalrovia.parking.ui.BR;

import adapters.BindingAdapters;

public class ParkingTileItemValetBindingImpl extends ParkingTileItemValetBinding implements com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the button at 1 and the included vehicle-details binding at
        // 2, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_parking_vehicle_details"},
            new int[] {2},
            new int[] {com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_vehicle_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @Nullable
    private final com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ParkingTileItemValetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParkingTileItemValetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the LiveData for the CTA enabled state, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        this.valetCTAbutton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x4 is set; because both the 0x7 and 0x6 tests include
                // it, the next pass recomputes every button property and attaches the click
                // listener again.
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
        // Work is also pending when the included vehicle binding has unbound changes.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item as changed, which refreshes the label, the visibility, the
            // child item and the enabled flag on the next pass.
            mDirtyFlags |= 0x2L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeItemValetCTAEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Runs when the observed enabled LiveData reports a change; bit 0x1 falls only within 0x7, so
     * the enabled state is written again but the label and visibility are not.
     */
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when item is null: no label text, visibility 0 (View.VISIBLE) and a
        // disabled button.
        boolean itemValetCTAEnabledGetValue = false;
        java.lang.CharSequence itemValetCTALabelValetCTALabelGetRootGetContextJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemValetCTAEnabled = null;
        com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel item = mItem;
        int itemValetCTAVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // The label and visibility are read only when the item itself changed or on a full
            // refresh, not when just the enabled LiveData fired.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.valetCTALabel(getRoot().getContext())
                    itemValetCTALabelValetCTALabelGetRootGetContextJavaLangObjectNull = item.valetCTALabel(getRoot().getContext());
                    // read item.valetCTAVisibility()
                    itemValetCTAVisibility = item.valetCTAVisibility();
                }
            }

            if (item != null) {
                // read item.getValetCTAEnabled()
                itemValetCTAEnabled = item.getValetCTAEnabled();
            }
            // Registers field 0 again on each pass, which moves the observer to the item's current
            // LiveData or clears it when there is none.
            updateLiveDataRegistration(0, itemValetCTAEnabled);


            if (itemValetCTAEnabled != null) {
                // read item.getValetCTAEnabled().getValue()
                itemValetCTAEnabledGetValue = safeUnbox(itemValetCTAEnabled.getValue());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setItem(item);
            // After setItem the mask is 0x2, and 0x2 & 0x6 is nonzero, so the child item, label
            // and visibility are updated; 0x2 & 0x7 is also nonzero, so the enabled state is
            // written too.
            BindingAdapters.setText(this.valetCTAbutton, itemValetCTALabelValetCTALabelGetRootGetContextJavaLangObjectNull);
            this.valetCTAbutton.setVisibility(itemValetCTAVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.valetCTAbutton.setEnabled(itemValetCTAEnabledGetValue);
        }
        // The listener is set only on a full refresh (bit 0x4), which the constructor's
        // invalidateAll makes sure happens at least once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.valetCTAbutton.setOnClickListener(mCallback1);
        }
        // The child's pending work runs on every pass.
        executeBindingsOn(mboundView0);
    }
    // click on the valet button forwards to the item
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // A null item makes the click do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.onValetCTAClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.valetCTAEnabled
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
