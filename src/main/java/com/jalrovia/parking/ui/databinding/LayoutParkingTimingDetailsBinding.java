/*
 * Declares the view holder for the parking timing details layout. It exposes the free-parking
 * progress bar, the reminder label, the reminder switch and the valet button as public final
 * fields, and keeps the bound ParkingSessionViewModel in mItem. Instances come from an inflate
 * overload, which creates the layout, or from bind, which wraps an existing view. The short
 * overloads add the default binding component. A subclass implements setItem and fills the view
 * fields.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.R;
import com.jalrovia.parking.viewmodel.ParkingSessionViewModel;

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
   * Holds the last model passed to setItem. Both the binding pass and the valet click callback
   * read it, and it stays null until set.
   */
  protected ParkingSessionViewModel mItem;

  protected LayoutParkingTimingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar freeParkingProgress, AppCompatTextView reminder,
      SwitchCompat reminderSwitch, Button valetCTAbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeParkingProgress = freeParkingProgress;
    this.reminder = reminder;
    this.reminderSwitch = reminderSwitch;
    this.valetCTAbutton = valetCTAbutton;
  }

  /**
   * The implementation records the model, marks it dirty and schedules a rebind. Views update on
   * the next binding pass.
   */
  public abstract void setItem(@Nullable ParkingSessionViewModel item);

  @Nullable
  public ParkingSessionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component. This is the common way to inflate into a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller attaches the
    // returned root view itself.
    return ViewDataBinding.<LayoutParkingTimingDetailsBinding>inflateInternal(inflater, R.layout.layout_parking_timing_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutParkingTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and has no container layout
    // parameters.
    return ViewDataBinding.<LayoutParkingTimingDetailsBinding>inflateInternal(inflater, R.layout.layout_parking_timing_details, null, false, component);
  }

  public static LayoutParkingTimingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutParkingTimingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from layout_parking_timing_details. The cast depends
    // on that layout.
    return (LayoutParkingTimingDetailsBinding)bind(component, view, R.layout.layout_parking_timing_details);
  }
}
