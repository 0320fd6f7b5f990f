/*
 * Abstract binding for the vehicle-unavailable tile layout; it has no public view fields and holds
 * a tile model as its bindable item, and the concrete subclass supplies setItem. Its static
 * factories inflate or bind views of parking_vehicle_unavailable_item through
 * ViewDataBinding.inflateInternal or bind, and the overloads without a component pass null for it.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel;

public abstract class ParkingVehicleUnavailableItemBinding extends ViewDataBinding {

  /**
   * Holds the bound tile model; getItem returns it, which is null until setItem stores a value.
   */
  @Bindable
  protected ParkingTileModel mItem;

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
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ParkingVehicleUnavailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ParkingVehicleUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates parking_vehicle_unavailable_item through ViewDataBinding, which creates the
    // concrete binding; with attachToRoot true the view is added to root.
    return ViewDataBinding.<ParkingVehicleUnavailableItemBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.parking_vehicle_unavailable_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ParkingVehicleUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParkingVehicleUnavailableItemBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.parking_vehicle_unavailable_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout; the cast in the component overload
   * expects that layout.
   */
  public static ParkingVehicleUnavailableItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ParkingVehicleUnavailableItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParkingVehicleUnavailableItemBinding)bind(component, view, com.brarelix.jalrovia.parking.ui.R.layout.parking_vehicle_unavailable_item);
  }
}
