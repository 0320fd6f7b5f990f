/*
 * Declares the binding type for the dark parking tile, which holds two included bindings for
 * timing details and vehicle details plus one parking session item variable. The static `inflate`
 * and `bind` overloads resolve to `ViewDataBinding` calls with `R.layout.parking_tile_item_dark`.
 * The overloads without a component pass null. The subclass implements `setItem` and passes the
 * item down to both included bindings.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.R;
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel;

public abstract class ParkingTileItemDarkBinding extends ViewDataBinding {
    /**
     * Included bindings are exposed as binding objects rather than views, so callers can reach
     * their inner views and variables.
     */
    public final LayoutParkingTimingDetailsBinding layoutParkingTimingDetails;
    public final LayoutParkingVehicleDetailsBinding layoutParkingVehicleDetails;
    /**
     * Stays null until `setItem` is called. `getItem` returns this field directly.
     */
    protected ParkingSessionViewModel mItem;

    /**
     * Stores the two included bindings in the order given. The subclass takes them from the slots
     * its layout mapping assigns.
     */
    protected ParkingTileItemDarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutParkingTimingDetailsBinding layoutParkingTimingDetails,
        LayoutParkingVehicleDetailsBinding layoutParkingVehicleDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutParkingTimingDetails = layoutParkingTimingDetails;
        this.layoutParkingVehicleDetails = layoutParkingVehicleDetails;
    }

    /**
     * The implementation forwards the item to both included bindings on the next bind.
     */
    public abstract void setItem(ParkingSessionViewModel item);

    public ParkingSessionViewModel getItem() {
        return mItem;
    }

    public static ParkingTileItemDarkBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The default component lookup's result is discarded. The null component passed on stands
        // for the default.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ParkingTileItemDarkBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ParkingTileItemDarkBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ParkingTileItemDarkBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // `inflateInternal` inflates the dark tile layout and returns its binding. Attaching
        // follows the `attachToRoot` flag.
        return ViewDataBinding.<ParkingTileItemDarkBinding>inflateInternal(inflater, R.layout.parking_tile_item_dark, root, attachToRoot, component);
    }

    @Deprecated
    public static ParkingTileItemDarkBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.<ParkingTileItemDarkBinding>inflateInternal(inflater, R.layout.parking_tile_item_dark, null, false, component);
    }

    @Deprecated
    public static ParkingTileItemDarkBinding bind(View view, Object component) {
        // The cast assumes `view` is the root of the dark tile layout.
        return (ParkingTileItemDarkBinding)bind(component, view, R.layout.parking_tile_item_dark);
    }
}
