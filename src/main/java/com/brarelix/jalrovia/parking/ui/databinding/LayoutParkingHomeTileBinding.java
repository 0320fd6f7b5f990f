/*
 * Holds the HomeParkingTileViewModel for the home parking tile layout. It exposes no view fields,
 * only the bound item. The static inflate and bind helpers create the concrete binding from
 * R.layout.layout_parking_home_tile, and the subclass implements setItem to trigger a rebind.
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

import com.brarelix.jalrovia.parking.viewmodel.HomeParkingTileViewModel;

public abstract class LayoutParkingHomeTileBinding extends ViewDataBinding {
  /**
   * The view model being shown, or null before setItem. The subclass reads it on every binding
   * pass.
   */
  @Bindable
  protected HomeParkingTileViewModel mItem;

  /**
   * No view references are passed because the layout's only bound view is its root, which the
   * subclass keeps.
   */
  protected LayoutParkingHomeTileBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeParkingTileViewModel item);

  @Nullable
  public HomeParkingTileViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutParkingHomeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded, and a null component is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutParkingHomeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the tile layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutParkingHomeTileBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_home_tile, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutParkingHomeTileBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutParkingHomeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutParkingHomeTileBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_home_tile, null, false, component);
  }

  public static LayoutParkingHomeTileBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutParkingHomeTileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the home tile layout.
    return (LayoutParkingHomeTileBinding)bind(component, view, com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_home_tile);
  }
}
