/*
 * Gives typed access to the progress bar, reminder text, reminder switch and valet button of the
 * parking timing details layout, and holds the ParkingSessionViewModel they display. The static
 * inflate and bind helpers create the concrete binding from
 * R.layout.layout_parking_timing_details. setItem is abstract so the subclass can mark the item
 * dirty and rebind.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel;

public abstract class LayoutParkingTimingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar freeParkingProgress;

  @NonNull
  public final AppCompatTextView reminder;

  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final Button valetCTAbutton;

  /**
   * The session view model, or null before setItem. The subclass reads it when binding and when
   * the valet button is clicked.
   */
  @Bindable
  protected ParkingSessionViewModel mItem;

  /**
   * Views arrive already cast by the subclass. _localFieldCount is the number of LiveData slots
   * the subclass observes.
   */
  protected LayoutParkingTimingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar freeParkingProgress, AppCompatTextView reminder,
      SwitchCompat reminderSwitch, Button valetCTAbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeParkingProgress = freeParkingProgress;
    this.reminder = reminder;
    this.reminderSwitch = reminderSwitch;
    this.valetCTAbutton = valetCTAbutton;
  }

  public abstract void setItem(@Nullable ParkingSessionViewModel item);

  @Nullable
  public ParkingSessionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded, and a null component is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutParkingTimingDetailsBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_timing_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<LayoutParkingTimingDetailsBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_timing_details, null, false, component);
  }

  public static LayoutParkingTimingDetailsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutParkingTimingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the timing details layout.
    return (LayoutParkingTimingDetailsBinding)bind(component, view, com.brarelix.jalrovia.parking.ui.R.layout.layout_parking_timing_details);
  }
}
