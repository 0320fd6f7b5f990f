/*
 * Declares the view holder for the parking vehicle details layout. It exposes a background image,
 * an icon and four text views as public final fields, and keeps the bound ParkingTileModel in
 * mItem. Instances come from an inflate overload, which creates the layout, or from bind, which
 * wraps an existing view. The short overloads add the default binding component and call the long
 * ones. A subclass implements setItem and passes in the resolved views.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.R;
import com.jalrovia.parking.viewmodel.ParkingTileModel;

public abstract class LayoutParkingVehicleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImg;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView vehicleType;

  /**
   * Holds the last model passed to setItem. The binding pass reads it, and it is null until set.
   */
  protected ParkingTileModel mItem;

  protected LayoutParkingVehicleDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImg, AppCompatTextView description,
      ImageView icon, AppCompatTextView status, AppCompatTextView title,
      AppCompatTextView vehicleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImg = backgroundImg;
    this.description = description;
    this.icon = icon;
    this.status = status;
    this.title = title;
    this.vehicleType = vehicleType;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so the texts
   * change on the next binding pass.
   */
  public abstract void setItem(@Nullable ParkingTileModel item);

  @Nullable
  public ParkingTileModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component. This is the common way to inflate into a parent view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller attaches the
    // returned root view.
    return ViewDataBinding.<LayoutParkingVehicleDetailsBinding>inflateInternal(inflater, R.layout.layout_parking_vehicle_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return ViewDataBinding.<LayoutParkingVehicleDetailsBinding>inflateInternal(inflater, R.layout.layout_parking_vehicle_details, null, false, component);
  }

  public static LayoutParkingVehicleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutParkingVehicleDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from layout_parking_vehicle_details. The cast
    // depends on that layout.
    return (LayoutParkingVehicleDetailsBinding)bind(component, view, R.layout.layout_parking_vehicle_details);
  }
}
