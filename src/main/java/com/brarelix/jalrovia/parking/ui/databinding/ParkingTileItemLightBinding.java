/*
 * Declares the binding type for the light parking tile layout. It exposes the included
 * timing-details binding as `details`, the vehicle-details binding as `vehicle`, and a parking
 * session item variable. The static `inflate` and `bind` overloads resolve to `ViewDataBinding`
 * calls with `R.layout.parking_tile_item_light`, using a null component unless one is given.
 * `setItem` is left to a concrete subclass.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.R;
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel;

public abstract class ParkingTileItemLightBinding extends ViewDataBinding {
    /**
     * Timing details binding for the include whose id is `details`. The field names follow the
     * include ids in the light layout, unlike the names used in the dark tile.
     */
    public final LayoutParkingTimingDetailsBinding details;
    /**
     * Vehicle details binding for the include whose id is `vehicle`.
     */
    public final LayoutParkingVehicleDetailsBinding vehicle;
    /**
     * Null until `setItem` is called. `getItem` returns this field as it is.
     */
    protected ParkingSessionViewModel mItem;

    /**
     * Stores both included bindings unchanged after the base constructor sets up the local field
     * slots.
     */
    protected ParkingTileItemLightBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LayoutParkingTimingDetailsBinding details,
        LayoutParkingVehicleDetailsBinding vehicle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.details = details;
        this.vehicle = vehicle;
    }

    /**
     * A concrete subclass stores the item and schedules the rebind that hands it to the included
     * bindings.
     */
    public abstract void setItem(ParkingSessionViewModel item);

    public ParkingSessionViewModel getItem() {
        return mItem;
    }

    /**
     * Passes a null component, which the four-argument overload takes as the default.
     */
    public static ParkingTileItemLightBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ParkingTileItemLightBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ParkingTileItemLightBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ParkingTileItemLightBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the light tile layout through `inflateInternal` and returns its binding.
        // `attachToRoot` controls whether the root is added to `root`.
        return ViewDataBinding.<ParkingTileItemLightBinding>inflateInternal(inflater, R.layout.parking_tile_item_light, root, attachToRoot, component);
    }

    @Deprecated
    public static ParkingTileItemLightBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.<ParkingTileItemLightBinding>inflateInternal(inflater, R.layout.parking_tile_item_light, null, false, component);
    }

    @Deprecated
    public static ParkingTileItemLightBinding bind(View view, Object component) {
        // Binds existing views. The cast assumes `view` is the root of the light tile layout.
        return (ParkingTileItemLightBinding)bind(component, view, R.layout.parking_tile_item_light);
    }
}
