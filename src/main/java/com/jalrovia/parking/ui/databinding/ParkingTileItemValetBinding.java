/*
 * Connects the parking_tile_item_valet layout, whose call-to-action Button is exposed as
 * valetCTAbutton, to a ParkingValetViewModel kept in mItem. The static inflate and bind factories
 * resolve R.layout.parking_tile_item_valet through ViewDataBinding, and the overloads without a
 * component fall back to DataBindingUtil's default component. A subclass implements setItem to
 * store the model and schedule a rebind, and getItem returns whatever was last stored.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.R;
import com.jalrovia.parking.viewmodel.ParkingValetViewModel;

public abstract class ParkingTileItemValetBinding extends ViewDataBinding {
  @NonNull
  public final Button valetCTAbutton;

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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingTileItemValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view only takes layout params from root, and the caller must add
    // it.
    return ViewDataBinding.<ParkingTileItemValetBinding>inflateInternal(inflater, R.layout.parking_tile_item_valet, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingTileItemValetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingTileItemValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<ParkingTileItemValetBinding>inflateInternal(inflater, R.layout.parking_tile_item_valet, null, false, component);
  }

  public static ParkingTileItemValetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingTileItemValetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParkingTileItemValetBinding)bind(component, view, R.layout.parking_tile_item_valet);
  }
}
