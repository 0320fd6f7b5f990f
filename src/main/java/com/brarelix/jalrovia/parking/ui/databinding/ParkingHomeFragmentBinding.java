/*
 * Declares the home screen's page dots, menu list and plate carousel, plus a ParkingHomeViewModel
 * slot, along with static factories that inflate parking_home_fragment or attach to an existing
 * view from it. Each factory without a component argument calls
 * DataBindingUtil.getDefaultComponent, then passes null as the component to its deprecated
 * overload, which casts ViewDataBinding's result to this type. The view fields are handed out
 * as-is, so callers set up the carousel, dots and list themselves.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.brarelix.jalrovia.design.view.WrapHeightViewPager;
import com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel;
import com.brarelix.jalrovia.parking.ui.R;

@SuppressWarnings("unchecked")
public abstract class ParkingHomeFragmentBinding extends ViewDataBinding {
  /**
   * The three view fields are final and set once in the constructor, so they always point at the
   * views of this inflated layout.
   */
  @NonNull
  public final TabLayout dots;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final WrapHeightViewPager plateCarousel;

  /**
   * Exposed through getModel; setModel is abstract, so whether storing a model changes any view
   * depends on the subclass.
   */
  @Bindable
  protected ParkingHomeViewModel mModel;

  protected ParkingHomeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout dots, RecyclerView menuRecyclerView,
      WrapHeightViewPager plateCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dots = dots;
    this.menuRecyclerView = menuRecyclerView;
    this.plateCarousel = plateCarousel;
  }

  @NonNull
  public static ParkingHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The overload below receives null as its component, not the value fetched above.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ParkingHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root comes back detached.
    return (ParkingHomeFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.parking_home_fragment, null, false, component);
  }

  public static ParkingHomeFragmentBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ParkingHomeFragmentBinding bind(View view, @Nullable Object component) {
    // The view must belong to this layout, because the returned binding is cast without a check.
    return (ParkingHomeFragmentBinding)ViewDataBinding.bind(component, view, R.layout.parking_home_fragment);
  }

  @NonNull
  public static ParkingHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ParkingHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so with attachToRoot true the view is added
    // to root.
    return (ParkingHomeFragmentBinding)ViewDataBinding.<ParkingHomeFragmentBinding>inflateInternal(inflater, R.layout.parking_home_fragment, root, attachToRoot, component);
  }

  @Nullable
  public ParkingHomeViewModel getModel() {
    return mModel;
  }

  /**
   * Implementations must assign mModel for getModel to return it.
   */
  public abstract void setModel(@Nullable ParkingHomeViewModel model);
}
