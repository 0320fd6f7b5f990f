/*
 * Declares the two text views and the AddPlateViewModel for the add-plate list item, plus static
 * factories that inflate parking_add_plate_item or attach to an existing view from it. Each
 * factory without a component argument calls DataBindingUtil.getDefaultComponent and then forwards
 * a null component to its deprecated overload, which casts ViewDataBinding's result to this type.
 * getViewModel returns the stored model, and setViewModel is left abstract for the subclass.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.R;
import com.brarelix.jalrovia.parking.viewmodel.AddPlateViewModel;

@SuppressWarnings("unchecked")
public abstract class ParkingAddPlateItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addPlateMessage;

  @NonNull
  public final AppCompatTextView addPlateTitle;

  /**
   * Null until setViewModel is called; the subclass reads it to fill the title and message.
   */
  @Bindable
  protected AddPlateViewModel mViewModel;

  protected ParkingAddPlateItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addPlateMessage, AppCompatTextView addPlateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlateMessage = addPlateMessage;
    this.addPlateTitle = addPlateTitle;
  }

  @NonNull
  public static ParkingAddPlateItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The overload below receives null as its component argument, not the value fetched on the
    // line above.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ParkingAddPlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached.
    return (ParkingAddPlateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.parking_add_plate_item, null, false, component);
  }

  public static ParkingAddPlateItemBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ParkingAddPlateItemBinding bind(View view, @Nullable Object component) {
    // The view must be the root of this layout, since the returned binding is cast without a
    // check.
    return (ParkingAddPlateItemBinding)ViewDataBinding.bind(component, view, R.layout.parking_add_plate_item);
  }

  @NonNull
  public static ParkingAddPlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot pass straight through, while the component is again null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ParkingAddPlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ParkingAddPlateItemBinding)ViewDataBinding.<ParkingAddPlateItemBinding>inflateInternal(inflater, R.layout.parking_add_plate_item, root, attachToRoot, component);
  }

  @Nullable
  public AddPlateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the model in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable AddPlateViewModel viewModel);
}
