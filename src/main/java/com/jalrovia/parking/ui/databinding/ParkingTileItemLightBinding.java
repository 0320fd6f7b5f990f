/*
 * Connects the parking_tile_item_light layout to a ParkingSessionViewModel and exposes its two
 * included sub-layouts, timing details and vehicle details, as typed bindings. Every static
 * inflate and bind factory ends in ViewDataBinding with R.layout.parking_tile_item_light, and the
 * overloads without a component pass DataBindingUtil's default component. A subclass supplies
 * setItem, which must store into mItem and schedule a rebind, while getItem only reads the field
 * back.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.R;
import com.jalrovia.parking.viewmodel.ParkingSessionViewModel;

public abstract class ParkingTileItemLightBinding extends ViewDataBinding {
  @NonNull
  public final LayoutParkingTimingDetailsBinding details;

  @NonNull
  public final LayoutParkingVehicleDetailsBinding vehicle;

  @Bindable
  protected ParkingSessionViewModel mItem;

  protected ParkingTileItemLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutParkingTimingDetailsBinding details, LayoutParkingVehicleDetailsBinding vehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
    // Registering each included binding as contained makes this binding its container, so the
    // child's rebind requests go through this one.
    setContainedBinding(this.details);
    this.vehicle = vehicle;
    setContainedBinding(this.vehicle);
  }

  public abstract void setItem(@Nullable ParkingSessionViewModel item);

  @Nullable
  public ParkingSessionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ParkingTileItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingTileItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view takes layout params from root but is not added to it,
    // so the caller must add it.
    return ViewDataBinding.<ParkingTileItemLightBinding>inflateInternal(inflater, R.layout.parking_tile_item_light, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingTileItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingTileItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout params.
    return ViewDataBinding.<ParkingTileItemLightBinding>inflateInternal(inflater, R.layout.parking_tile_item_light, null, false, component);
  }

  public static ParkingTileItemLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingTileItemLightBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParkingTileItemLightBinding)bind(component, view, R.layout.parking_tile_item_light);
  }
}
