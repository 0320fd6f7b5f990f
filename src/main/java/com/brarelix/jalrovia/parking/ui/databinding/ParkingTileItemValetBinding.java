/*
 * Abstract binding for the valet tile layout; it exposes the CTA button and holds the valet view
 * model as the bindable item, and the concrete subclass supplies setItem. Every static factory
 * ends in ViewDataBinding.inflateInternal or bind with the parking_tile_item_valet layout id, and
 * the overloads without a component pass null for it.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel;

public abstract class ParkingTileItemValetBinding extends ViewDataBinding {
  @NonNull
  public final Button valetCTAbutton;

  /**
   * Holds the bound valet view model; getItem returns it, which is null until setItem runs or
   * after null was set.
   */
  @Bindable
  protected ParkingValetViewModel mItem;

  protected ParkingTileItemValetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button valetCTAbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valetCTAbutton = valetCTAbutton;
  }

  public abstract void setItem(@Nullable ParkingValetViewModel item);

  @Nullable
  public ParkingValetViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ParkingTileItemValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ParkingTileItemValetBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ParkingTileItemValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates parking_tile_item_valet through ViewDataBinding, which creates the concrete binding
    // for that layout; with attachToRoot true the view is added to root.
    return ViewDataBinding.<ParkingTileItemValetBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.parking_tile_item_valet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ParkingTileItemValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParkingTileItemValetBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.parking_tile_item_valet, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one; the cast expects
   * the view to come from parking_tile_item_valet.
   */
  public static ParkingTileItemValetBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ParkingTileItemValetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ParkingTileItemValetBinding)bind(component, view, com.brarelix.jalrovia.parking.ui.R.layout.parking_tile_item_valet);
  }
}
