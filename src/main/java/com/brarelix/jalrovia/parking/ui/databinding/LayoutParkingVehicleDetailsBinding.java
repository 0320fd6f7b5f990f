/*
 * Declares the view handles and the bound ParkingTileModel for the vehicle details tile, plus
 * static factories that either inflate layout_parking_vehicle_details or attach to a view already
 * inflated from it. Each factory without a component argument fetches DataBindingUtil's default
 * component and forwards to its deprecated overload, which casts whatever ViewDataBinding returns
 * to this type. getItem returns the stored model directly, while setItem is left abstract so the
 * subclass decides how a new model reaches the views.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.R;
import com.brarelix.jalrovia.parking.viewmodel.ParkingTileModel;

@SuppressWarnings("unchecked")
public abstract class LayoutParkingVehicleDetailsBinding extends ViewDataBinding {
  /**
   * The seven view fields are final and assigned once in the constructor, so a caller can hold
   * them for the binding's whole life without re-querying the layout.
   */
  @NonNull
  public final AppCompatImageView backgroundImg;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView reEntryConditions;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView vehicleType;

  /**
   * Null until setItem supplies a model, and null again after setItem(null); getItem hands back
   * this field unchanged.
   */
  @Bindable
  protected ParkingTileModel mItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the views arrive in the order the
   * subclass pulls them from its mapped view array.
   */
  protected LayoutParkingVehicleDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImg, AppCompatTextView description,
      ImageView icon, AppCompatTextView reEntryConditions, AppCompatTextView status,
      AppCompatTextView title, AppCompatTextView vehicleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImg = backgroundImg;
    this.description = description;
    this.icon = icon;
    this.reEntryConditions = reEntryConditions;
    this.status = status;
    this.title = title;
    this.vehicleType = vehicleType;
  }

  @NonNull
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched and passed to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and no parent
   * layout params are applied to it.
   */
  @NonNull
  @Deprecated
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutParkingVehicleDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_parking_vehicle_details, null, false, component);
  }

  public static LayoutParkingVehicleDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutParkingVehicleDetailsBinding bind(View view,
      @Nullable Object component) {
    // The view passed in must come from this same layout, because the result is cast to this
    // binding type without a check.
    return (LayoutParkingVehicleDetailsBinding)ViewDataBinding.bind(component, view, R.layout.layout_parking_vehicle_details);
  }

  /**
   * root and attachToRoot are passed through unchanged, so with attachToRoot true the inflated
   * view is added to root as LayoutInflater does.
   */
  @NonNull
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutParkingVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutParkingVehicleDetailsBinding)ViewDataBinding.<LayoutParkingVehicleDetailsBinding>inflateInternal(inflater, R.layout.layout_parking_vehicle_details, root, attachToRoot, component);
  }

  @Nullable
  public ParkingTileModel getItem() {
    return mItem;
  }

  /**
   * Implementations must store the model in mItem so getItem sees it.
   */
  public abstract void setItem(@Nullable ParkingTileModel item);
}
