/*
 * Binds a ParkingTileModel to the vehicle details layout. It fills four text views, plus the
 * vehicle type's content description, from methods on the model that take the root view's Context.
 * Nothing is observed, so the texts refresh only after setItem (bit 0x1) or invalidateAll (bit
 * 0x2) marks the binding dirty and executeBindings runs. With a null model every text is set to
 * null.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;
import com.jalrovia.parking.ui.R;

public class LayoutParkingVehicleDetailsBindingImpl extends LayoutParkingVehicleDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon and background image are id-only views with no bindings. They sit in slots 5
        // and 6, after the root and the four bound text views.
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.background_img, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutParkingVehicleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, title 1, vehicle type 2, status 3, description 4, icon 5,
        // background image 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutParkingVehicleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: values are read as plain method results, so changes inside the
        // model do not refresh the views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.status.setTag(null);
        this.title.setTag(null);
        this.vehicleType.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings fills every text, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment instead of OR. Any bit inside 0x3 refreshes the same single
                // group.
                mDirtyFlags = 0x2L;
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
        // Only the item variable is recognised. Other ids return false to show they were ignored.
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
            // Both 0x1 and 0x2 fall inside the 0x3 mask, so setting a model refreshes every text
            // at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so no notification can set bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.CharSequence itemDescriptionGetContext = null;
        java.lang.String itemStatusGetContext = null;
        com.jalrovia.parking.viewmodel.ParkingTileModel itemValue = mItem;
        java.lang.String itemTitleGetContext = null;
        java.lang.String itemVehicleTypeContentDescriptionGetContext = null;
        java.lang.String itemVehicleTypeGetContext = null;

        synchronized(this) {
            // The mask is copied and cleared under the lock. Bits set during the pass are kept for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if (dirtyFlags != 0) {
            // All texts form one group with no finer tracking, so any dirty bit recomputes all
            // five values.
            if ((dirtyFlags & 0x3L) != 0) {

                // Each getter receives the root view's Context. With a null model all five values
                // stay null.
                if(itemValue != null) {
                    // read item.vehicleType(context)
                    itemVehicleTypeGetContext = itemValue.vehicleType(getRoot().getContext());
                }
                if(itemValue != null) {
                    // read item.vehicleTypeContentDescription(context)
                    itemVehicleTypeContentDescriptionGetContext = itemValue.vehicleTypeContentDescription(getRoot().getContext());
                }
                if(itemValue != null) {
                    // read item.status(context)
                    itemStatusGetContext = itemValue.status(getRoot().getContext());
                }
                if(itemValue != null) {
                    // read item.description(context)
                    itemDescriptionGetContext = itemValue.description(getRoot().getContext());
                }
                if(itemValue != null) {
                    // read item.title(context)
                    itemTitleGetContext = itemValue.title(getRoot().getContext());
                }
            }
        }
        // Null values clear the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescriptionGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, itemStatusGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitleGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleType, itemVehicleTypeGetContext);
            // The content description is applied only when the build SDK level reported by the
            // binding is at least 4. Otherwise the view keeps its current description.
            if (getBuildSdkInt() >= 4) {
                this.vehicleType.setContentDescription(itemVehicleTypeContentDescriptionGetContext);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
