/*
 * Connects the parking_vehicle_unavailable_item layout to a ParkingTileModel held in mItem, with
 * no views of its own exposed as fields. The inflate and bind factories resolve
 * R.layout.parking_vehicle_unavailable_item through ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default component. A subclass implements setItem to store the
 * model and schedule a rebind, and getItem reads back the stored value, null until one is set.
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
import com.jalrovia.parking.viewmodel.ParkingTileModel;

public abstract class ParkingVehicleUnavailableItemBinding extends ViewDataBinding {
  @Bindable
  protected ParkingTileModel mItem;

  /**
   * Only the local field count is passed on, because this layout exposes no typed views.
   */
  protected ParkingVehicleUnavailableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ParkingTileModel item);

  @Nullable
  public ParkingTileModel getItem() {
    return mItem;
  }

  @NonNull
  public static ParkingVehicleUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingVehicleUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view only takes layout params from root; the caller adds it.
    return ViewDataBinding.<ParkingVehicleUnavailableItemBinding>inflateInternal(inflater, R.layout.parking_vehicle_unavailable_item, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingVehicleUnavailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingVehicleUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<ParkingVehicleUnavailableItemBinding>inflateInternal(inflater, R.layout.parking_vehicle_unavailable_item, null, false, component);
  }

  public static ParkingVehicleUnavailableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingVehicleUnavailableItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParkingVehicleUnavailableItemBinding)bind(component, view, R.layout.parking_vehicle_unavailable_item);
  }
}
